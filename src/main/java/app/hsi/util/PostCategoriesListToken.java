package app.hsi.util;

import com.pritavex.hsi.model.postassessmentmodel.Categories;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Categories here comes from postassessmentmodel, not the getassessmentmodel class in
 * AssessmentCategoriesListToken.
 */
public final class PostCategoriesListToken extends TypeToken<ArrayList<Categories>> {}
