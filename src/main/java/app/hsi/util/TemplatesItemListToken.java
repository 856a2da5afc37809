package app.hsi.util;

import com.pritavex.hsi.model.TemplatesItem;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * The subclass records ArrayList<TemplatesItem> as its superclass type argument, readable at
 * runtime.
 */
public final class TemplatesItemListToken extends a_2<ArrayList<TemplatesItem>> {}
