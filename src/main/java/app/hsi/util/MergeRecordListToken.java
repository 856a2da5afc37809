package app.hsi.util;

import com.pritavex.hsi.model.getmerge.AssessmentCategory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The element type C is the getmerge class of that name, not a type variable.
 */
public final class MergeRecordListToken extends TypeToken<ArrayList<AssessmentCategory>> {}
