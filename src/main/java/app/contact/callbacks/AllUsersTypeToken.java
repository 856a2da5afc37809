package app.contact.callbacks;

import com.pritavex.hsi.model.UserList;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Type token for deserializing the list of all users. */
public class AllUsersTypeToken extends TypeToken<ArrayList<UserList>> {
    /**
     * The listener argument is not stored or used.
     */
    public AllUsersTypeToken(AllUsersResponseListener listener) {}
}
