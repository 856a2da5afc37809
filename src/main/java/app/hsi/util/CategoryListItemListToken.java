package app.hsi.util;

import com.pritavex.hsi.model.CategoryListItem;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * The superclass type argument ArrayList<CategoryListItem> is kept at runtime, unlike a plain
 * generic variable.
 */
public final class CategoryListItemListToken extends a_2<ArrayList<CategoryListItem>> {}
