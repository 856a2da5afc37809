package app.dashboard.callbacks;

import android.view.View;
import android.widget.ExpandableListView;

import com.pritavex.hsi.fragment.dashboard.MyScroreFragment;

/** Group-click listener for MyScroreFragment that leaves the click to the default handling. */
public class MyScoreGroupClickListener implements ExpandableListView.OnGroupClickListener {

    /**
     * The fragment argument is not kept.
     */
    public MyScoreGroupClickListener(MyScroreFragment MyScoreFragment) {
    }

    /**
     * Returning false leaves the click unhandled, so the list still expands or collapses the group
     * as usual.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
