/*
 * Captures List<currentFriends> as a runtime Type so Gson can deserialize into it.
 */
package app.hsi.util;

import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CurrentFriendsListToken extends TypeToken<List<currentFriends>> {}
