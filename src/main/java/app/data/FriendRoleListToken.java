package app.data;

import com.pritavex.hsi.model.friendassessmentmodel.friendRolesList;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Utility class to get the object type of a list of friend roles
public final class FriendRoleListToken extends TypeToken<ArrayList<friendRolesList>> {
}
