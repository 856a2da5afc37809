/*
 * Captures ArrayList<CategoryListItem> as a runtime Type so Gson keeps element types.
 */
package app.hsi.util;

import com.pritavex.hsi.model.CategoryListItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CategoryListItemListToken extends TypeToken<ArrayList<CategoryListItem>> {}
