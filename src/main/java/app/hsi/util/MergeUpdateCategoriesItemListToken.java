package app.hsi.util;

import com.pritavex.hsi.model.commonmodel.MergeUpdateCategoriesitems;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Captures List<MergeUpdateCategoriesitems> from commonmodel, kept separate from the plain
 * UpdateCategoriesitems token.
 */
public final class MergeUpdateCategoriesItemListToken extends a_2<List<MergeUpdateCategoriesitems>> {}
