package app.data;

import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import d.b.c.b0.a_2;

import java.util.List;

// Utility class to get the object type of a list of template items
public final class TemplateItemListToken extends a_2<List<TemplatesItem>> {
}
