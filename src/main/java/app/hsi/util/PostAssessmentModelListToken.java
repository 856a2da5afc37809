package app.hsi.util;

import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Keeps List<PostAssessmentModel> in the superclass signature so the element type survives erasure
 * at runtime.
 */
public final class PostAssessmentModelListToken extends a_2<List<PostAssessmentModel>> {}
