package app.contact.callbacks;

import com.pritavex.hsi.model.UserList;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Type token for deserializing the user list. */
public class UserListTypeToken extends TypeToken<ArrayList<UserList>> {
    /**
     * The listener argument is not stored or used.
     */
    public UserListTypeToken(ProfileResponseListener listener) {
    }
}
