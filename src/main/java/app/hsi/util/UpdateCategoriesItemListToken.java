package app.hsi.util;

import com.pritavex.hsi.model.commonmodel.UpdateCategoriesitems;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Element type is commonmodel.UpdateCategoriesitems, spelled with lowercase "items" as the class
 * itself is.
 */
public final class UpdateCategoriesItemListToken extends a_2<List<UpdateCategoriesitems>> {}
