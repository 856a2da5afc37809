package app.hsi.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<Integer>; a raw List would lose the Integer element type entirely.
 */
public final class IntegerListToken extends TypeToken<List<Integer>> {}
