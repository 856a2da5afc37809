package app.data;

import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Utility class to get the object type of a list of template items
public final class TemplateItemListToken extends TypeToken<List<TemplatesItem>> {
}
