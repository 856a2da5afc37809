/*
 * Captures List<DU> as a runtime Type so Gson keeps element types.
 */
package app.hsi.util;

import com.pritavex.hsi.model.DU;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DUListToken extends TypeToken<List<DU>> {}
