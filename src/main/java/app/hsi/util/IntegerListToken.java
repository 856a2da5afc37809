package app.hsi.util;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Captures List<Integer>; a raw List would lose the Integer element type entirely.
 */
public final class IntegerListToken extends a_2<List<Integer>> {}
