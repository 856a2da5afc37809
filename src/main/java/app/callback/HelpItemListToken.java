/*
 * Gson type token whose generic supertype lets Gson recover the element type ArrayList<HelpItem>
 * at runtime despite type erasure.
 */
package app.callback;

import com.pritavex.hsi.model.HelpItem;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class HelpItemListToken extends TypeToken<ArrayList<HelpItem>> {
    public HelpItemListToken(HelpRequestsCallback helpRequestsCallback) {
    }
}
