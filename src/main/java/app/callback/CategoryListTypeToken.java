/*
 * Gson type token that captures the generic type ArrayList<CategoryListItem>, so Gson can
 * deserialize a JSON array into that list.
 */
package app.callback;

import app.network.RequestCallback;
import com.pritavex.hsi.model.CategoryListItem;

import java.util.ArrayList;

public class CategoryListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<CategoryListItem>> {
    public CategoryListTypeToken(RequestCallback listAdapter) {
    }
}
