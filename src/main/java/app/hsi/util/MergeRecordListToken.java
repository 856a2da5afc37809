package app.hsi.util;

import com.pritavex.hsi.model.getmerge.C;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * The element type C is the getmerge class of that name, not a type variable.
 */
public final class MergeRecordListToken extends a_2<ArrayList<C>> {}
