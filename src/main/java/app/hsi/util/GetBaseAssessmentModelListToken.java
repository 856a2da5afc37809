/*
 * Captures ArrayList<GetBaseAssessmentModel> as a runtime Type so Gson can deserialize lists of
 * it.
 */
package app.hsi.util;

import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class GetBaseAssessmentModelListToken extends TypeToken<ArrayList<GetBaseAssessmentModel>> {}
