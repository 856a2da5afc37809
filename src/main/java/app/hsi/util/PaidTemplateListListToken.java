package app.hsi.util;

import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Uses List rather than ArrayList of PaidTemplateList; changing it changes the captured type.
 */
public final class PaidTemplateListListToken extends a_2<List<PaidTemplateList>> {}
