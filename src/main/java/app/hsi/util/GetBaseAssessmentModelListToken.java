package app.hsi.util;

import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * Keeps ArrayList<GetBaseAssessmentModel> in the generic superclass, where runtime reflection can
 * still read it.
 */
public final class GetBaseAssessmentModelListToken extends a_2<ArrayList<GetBaseAssessmentModel>> {}
