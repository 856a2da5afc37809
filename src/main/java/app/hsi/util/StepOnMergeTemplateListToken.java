package app.hsi.util;

import com.pritavex.hsi.model.StepOnMergeTemplate;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * Keeps ArrayList<StepOnMergeTemplate> in the generic superclass so it remains readable after
 * erasure.
 */
public final class StepOnMergeTemplateListToken extends a_2<ArrayList<StepOnMergeTemplate>> {}
