package app.hsi.util;

import com.pritavex.hsi.model.UserList;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ArrayList<UserList> in the superclass signature so the list's element type survives
 * erasure.
 */
public final class UserListListToken extends TypeToken<ArrayList<UserList>> {}
