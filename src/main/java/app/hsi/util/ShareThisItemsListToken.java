package app.hsi.util;

import com.pritavex.hsi.model.friendassessmentmodel.ShareThisItems;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<ShareThisItems> in the generic superclass, where erasure cannot
 * remove it.
 */
public final class ShareThisItemsListToken extends TypeToken<ArrayList<ShareThisItems>> {}
