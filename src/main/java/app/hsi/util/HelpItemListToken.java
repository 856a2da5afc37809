/*
 * Captures ArrayList<HelpItem> as a runtime Type so Gson keeps element types.
 */
package app.hsi.util;

import com.pritavex.hsi.model.HelpItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class HelpItemListToken extends TypeToken<ArrayList<HelpItem>> {}
