package app.hsi.util;

import com.pritavex.hsi.model.CurrentFriendsItem;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * Keeps ArrayList<CurrentFriendsItem> in the superclass signature, so the element type survives
 * erasure.
 */
public final class CurrentFriendsItemListToken extends a_2<ArrayList<CurrentFriendsItem>> {}
