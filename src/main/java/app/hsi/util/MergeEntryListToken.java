package app.hsi.util;

import com.pritavex.hsi.model.getmerge.AssessmentTemplate;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The element type T is the getmerge class of that name, not a type variable.
 */
public final class MergeEntryListToken extends TypeToken<ArrayList<AssessmentTemplate>> {}
