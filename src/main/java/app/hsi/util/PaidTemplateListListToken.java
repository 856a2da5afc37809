package app.hsi.util;

import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Uses List rather than ArrayList of PaidTemplateList; changing it changes the captured type.
 */
public final class PaidTemplateListListToken extends TypeToken<List<PaidTemplateList>> {}
