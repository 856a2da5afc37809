/*
 * Caches a row's title and description TextViews, each looked up once by id. If the row is null,
 * both stay null. The adapter argument is not stored.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.ArticleListAdapter;

public class ArticleViewHolder {
    public TextView titleView;
    public TextView descriptionView;

    public ArticleViewHolder(ArticleListAdapter adapter, View row) {
        super();
        if(row != null) {
            this.titleView = ((TextView)row.findViewById(R.id.txttitle));
            this.descriptionView = ((TextView)row.findViewById(R.id.txtdes));
        }

    }
}
