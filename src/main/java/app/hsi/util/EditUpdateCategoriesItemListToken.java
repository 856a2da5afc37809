/*
 * Captures List<EditUpdateCategoriesItem> as a runtime Type so Gson can deserialize lists of it.
 */
package app.hsi.util;

import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class EditUpdateCategoriesItemListToken extends TypeToken<List<EditUpdateCategoriesItem>> {}
