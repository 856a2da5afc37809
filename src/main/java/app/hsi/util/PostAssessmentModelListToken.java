package app.hsi.util;

import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps List<PostAssessmentModel> in the superclass signature so the element type survives erasure
 * at runtime.
 */
public final class PostAssessmentModelListToken extends TypeToken<List<PostAssessmentModel>> {}
