/*
 * Holds the four views of one assessment history row. They are looked up by id once, when the row
 * is inflated, so AssessmentHistoryAdapter can refill them on reuse.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavex.hsi.R;

public class AssessmentHistoryViewHolder {
    
    public TextView timeView;
    public ImageView statusIcon;
    public TextView titleView;
    public TextView scoreView;

    public AssessmentHistoryViewHolder(AssessmentHistoryAdapter adapter, View v) {
        // With a null view every field stays null.
        if (v != null) {
            statusIcon = (ImageView) v.findViewById(R.id.imgstatus);
            titleView = (TextView) v.findViewById(R.id.txttitle);
            scoreView = (TextView) v.findViewById(R.id.txtscore);
            timeView = (TextView) v.findViewById(R.id.txttime);
        }
    }
}
