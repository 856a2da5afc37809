package app.data;

import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Utility class to get the object type of a list of current friends
public final class CurrentFriendListToken extends TypeToken<ArrayList<currentFriends>> {
}
