package app.callback;

import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity.ListAdapter;
import com.pritavex.hsi.model.CategoryListItem;

import java.util.ArrayList;

/**
 * Fixes the type argument ArrayList<CategoryListItem> and holds no state.
 */
public class CategoryListTypeToken extends d.b.c.b0.a_2<ArrayList<CategoryListItem>> {
    public CategoryListTypeToken(ListAdapter listAdapter) {
    }
}
