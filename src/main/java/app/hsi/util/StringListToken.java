package app.hsi.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String>; getStringList passes this token's b field to the Gson call.
 */
public final class StringListToken extends TypeToken<List<String>> {}
