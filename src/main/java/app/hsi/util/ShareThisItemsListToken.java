package app.hsi.util;

import com.pritavex.hsi.model.friendassessmentmodel.ShareThisItems;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<ShareThisItems> in the generic superclass, where erasure cannot
 * remove it.
 */
public final class ShareThisItemsListToken extends a_2<ArrayList<ShareThisItems>> {}
