package app.data;

import com.pritavex.hsi.model.getassessmentmodel.templates;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Utility class to get the object type of a list of templates
public final class TemplateListToken extends TypeToken<ArrayList<templates>> {
}
