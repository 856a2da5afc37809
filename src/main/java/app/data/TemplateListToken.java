package app.data;

import com.pritavex.hsi.model.getassessmentmodel.templates;

import d.b.c.b0.a_2;

import java.util.ArrayList;

// Utility class to get the object type of a list of templates
public final class TemplateListToken extends a_2<ArrayList<templates>> {
}
