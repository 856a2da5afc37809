package app.hsi.util;

import com.pritavex.hsi.model.TemplatesItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The subclass records ArrayList<TemplatesItem> as its superclass type argument, readable at
 * runtime.
 */
public final class TemplatesItemListToken extends TypeToken<ArrayList<TemplatesItem>> {}
