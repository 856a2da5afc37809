package app.hsi.util;

import com.pritavex.hsi.model.commonmodel.UpdateCategoriesitems;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Element type is commonmodel.UpdateCategoriesitems, spelled with lowercase "items" as the class
 * itself is.
 */
public final class UpdateCategoriesItemListToken extends TypeToken<List<UpdateCategoriesitems>> {}
