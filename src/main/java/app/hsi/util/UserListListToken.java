package app.hsi.util;

import com.pritavex.hsi.model.UserList;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * Captures ArrayList<UserList> in the superclass signature so the list's element type survives
 * erasure.
 */
public final class UserListListToken extends a_2<ArrayList<UserList>> {}
