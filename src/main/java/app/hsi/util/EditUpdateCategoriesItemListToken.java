package app.hsi.util;

import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Captures List<EditUpdateCategoriesItem>; its spelling differs from the other commonmodel update
 * item classes.
 */
public final class EditUpdateCategoriesItemListToken extends a_2<List<EditUpdateCategoriesItem>> {}
