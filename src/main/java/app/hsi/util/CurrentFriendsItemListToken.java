/*
 * Captures ArrayList<CurrentFriendsItem> as a runtime Type so Gson keeps element types.
 */
package app.hsi.util;

import com.pritavex.hsi.model.CurrentFriendsItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CurrentFriendsItemListToken extends TypeToken<ArrayList<CurrentFriendsItem>> {}
