package app.data;

import com.pritavex.hsi.model.friendassessmentmodel.friendRolesList;

import d.b.c.b0.a_2;

import java.util.ArrayList;

// Utility class to get the object type of a list of friend roles
public final class FriendRoleListToken extends a_2<ArrayList<friendRolesList>> {
}
