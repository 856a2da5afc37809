package app.hsi.util;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Captures List<String>; getStringList passes this token's b field to the Gson call.
 */
public final class StringListToken extends a_2<List<String>> {}
