package app.contact.callbacks;

import com.pritavex.hsi.model.UserList;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/** Type token for deserializing the list of all users. */
public class AllUsersTypeToken extends a_2<ArrayList<UserList>> {
    /**
     * The listener argument is not stored or used.
     */
    public AllUsersTypeToken(AllUsersResponseListener listener) {}
}
