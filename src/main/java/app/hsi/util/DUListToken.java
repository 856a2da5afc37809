package app.hsi.util;

import com.pritavex.hsi.model.DU;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Captures List<DU> in the superclass signature; the element type survives erasure this way.
 */
public final class DUListToken extends a_2<List<DU>> {}
