package app.hsi.util;

import com.pritavex.hsi.model.getassessmentmodel.Categories;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Categories here comes from getassessmentmodel, not the postassessmentmodel class in
 * PostCategoriesListToken.
 */
public final class AssessmentCategoriesListToken extends a_2<List<Categories>> {}
