/*
 * ListView adapter that draws one row per assessment history entry and reuses row views through an
 * AssessmentHistoryViewHolder stored in each view's tag. While binding a row it works out the
 * entry's arrow mode by comparing its gap with the next entry's gap. It then fills the icon,
 * title, score and date text. Friend-shared entries use icon mode 2 instead of the derived mode.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.AssessmentHistory;

import app.common.enums.FormatType;
import app.util.AppUtils;

import java.text.ParseException;
import java.util.List;

public class AssessmentHistoryAdapter extends BaseAdapter {
    public Context context;
    public List<AssessmentHistory> histories;
    public AssessmentHistoryAdapter(Context context, List<AssessmentHistory> histories) {
        this.context = context;
        this.histories = histories;
    }
    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a row slot rather than a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        AssessmentHistoryViewHolder mViewHolder = null;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder kept
        // in the tag is reused, so every row view must carry one.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.assesment_history_list, parent, false);
            mViewHolder = new AssessmentHistoryViewHolder(this, view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (AssessmentHistoryViewHolder) view.getTag();
        }
        AssessmentHistory history = histories.get(position);
        // The last entry has no successor to compare with and gets mode 0. Otherwise mode 1 means
        // this gap is strictly greater than the next one: gaps 7.5 then 6.0 give mode 1, and equal
        // gaps give 0. The mode is written onto the shared model object, so it stays set after
        // binding.
        if (position == histories.size()-1) {
            history.mode = 0;
        }
        else {
            AssessmentHistory p = histories.get(position+1);
            if (history.gap > p.gap)
                history.mode = 1;
            else history.mode = 0;
        }
        if (history != null) {
            try {
                // formatDate can throw ParseException. That sends control to the catch below
                // before any text is set on the row.
                String OnDate = AppUtils.formatDate(history.createdOn, FormatType.FORMATE1);
                if (history.isFriendShare) {
                    AppUtils.setArrowIcon(mViewHolder.statusIcon, 2);
                    mViewHolder.titleView.setText("Shared with your");
                    mViewHolder.scoreView.setText(String.valueOf(AppUtils.formatOneDecimal(history.gap)));
                    mViewHolder.timeView.setText("" + OnDate);
                }
                else {
                    AppUtils.setArrowIcon(mViewHolder.statusIcon, history.mode);

                    mViewHolder.titleView.setText("Score updated to");
                    mViewHolder.scoreView.setText(String.valueOf(AppUtils.formatOneDecimal(history.gap)));
                    mViewHolder.timeView.setText("" + OnDate);
                }

            }
            catch (java.text.ParseException ex) {
                // If the date fails to parse, the row's icon is set for this entry and its text is
                // cleared.
                AppUtils.setArrowIcon(mViewHolder.statusIcon, history.isFriendShare ? 2 : history.mode);
                mViewHolder.titleView.setText("");
                mViewHolder.scoreView.setText("");
                mViewHolder.timeView.setText("");
                ex.printStackTrace();
            }
        }
        return view;
    }
}
