package app.hsi.util;

import com.pritavex.hsi.model.getmerge.T;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * The element type T is the getmerge class of that name, not a type variable.
 */
public final class MergeEntryListToken extends a_2<ArrayList<T>> {}
