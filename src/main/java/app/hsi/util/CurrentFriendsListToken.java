package app.hsi.util;

import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Element type is friendassessmentmodel.currentFriends, distinct from CurrentFriendsItem in
 * CurrentFriendsItemListToken above.
 */
public final class CurrentFriendsListToken extends a_2<List<currentFriends>> {}
