package app.hsi.util;

import com.pritavex.hsi.model.commonmodel.MergeUpdateCategoriesitems;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<MergeUpdateCategoriesitems> from commonmodel, kept separate from the plain
 * UpdateCategoriesitems token.
 */
public final class MergeUpdateCategoriesItemListToken extends TypeToken<List<MergeUpdateCategoriesitems>> {}
