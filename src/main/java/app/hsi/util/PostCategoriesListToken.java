package app.hsi.util;

import com.pritavex.hsi.model.postassessmentmodel.Categories;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * Categories here comes from postassessmentmodel, not the getassessmentmodel class in
 * AssessmentCategoriesListToken.
 */
public final class PostCategoriesListToken extends a_2<ArrayList<Categories>> {}
