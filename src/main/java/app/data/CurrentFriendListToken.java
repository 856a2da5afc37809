package app.data;

import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import d.b.c.b0.a_2;

import java.util.ArrayList;

// Utility class to get the object type of a list of current friends
public final class CurrentFriendListToken extends a_2<ArrayList<currentFriends>> {
}
