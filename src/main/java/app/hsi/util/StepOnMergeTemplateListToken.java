package app.hsi.util;

import com.pritavex.hsi.model.StepOnMergeTemplate;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps ArrayList<StepOnMergeTemplate> in the generic superclass so it remains readable after
 * erasure.
 */
public final class StepOnMergeTemplateListToken extends TypeToken<ArrayList<StepOnMergeTemplate>> {}
