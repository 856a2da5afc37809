/*
 * Captures the generic type List<Categories> so Gson can deserialize into it.
 */
package app.hsi.util;

import com.pritavex.hsi.model.getassessmentmodel.Categories;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AssessmentCategoriesListToken extends TypeToken<List<Categories>> {}
