/*
 * Shows at most the first three Categoriesitems in a RecyclerView, highlights the top row, and
 * reports taps to the SizeListener with the row position and the item's ItemId. Every bind also
 * has side effects beyond the view. It rebuilds a bulleted list of the shown item names and stores
 * it under "AREAFOCUS" through HsiCacheStore. It then reschedules the daily and weekly alarms from
 * the cached hour, minute and weekday. These side effects repeat whenever any row is bound or
 * rebound, for example while scrolling.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.hsi.listener.SizeListener;
import app.hsi.util.HsiCacheStore;
import base.support.ui.window.DialogWindowHelper;
import app.util.AppUtils;

import java.util.List;

public class FocusFactorsAdapter extends RecyclerView.Adapter {

    /**
     * Holds the bulleted text from the latest bind; it is empty until the first row is bound.
     */
    public String focusNames = "";
    public LayoutInflater inflater;
    public List<Categoriesitems> items;
    public Context context = null;
    public SizeListener listener;

    public FocusFactorsAdapter(Context context, List<Categoriesitems> items_, SizeListener listener) {
        this.context = context;
        this.items = items_;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.focus_factores_list, parent, false);
        FocusFactorViewHolder viewHolder = new FocusFactorViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FocusFactorViewHolder viewHolder = (FocusFactorViewHolder) holder;

        if (viewHolder != null) {

            final Categoriesitems item = items.get(position);
            // Logs every bind at error level with the row position and item name.
            Log.e("FocusFactorsListAdapter", DialogWindowHelper.newBuilderWithInt("onBindViewHolder: item index ", position, " ").append(item.ItemName).toString());

            // Only the row at position 0 gets the highlight color. Other rows have it cleared.
            if (position == 0) {
                viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.medium_light_blue));
            } else {
                viewHolder.layout.setBackgroundColor(Color.TRANSPARENT);
            }
            // Prefixing an empty builder turns currentState into its string form.
            viewHolder.score.setText(DialogWindowHelper.newBuilder("").append(item.currentState).toString());


            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), item.ItemName, viewHolder.factorName);
            // A new listener is made on each bind so it captures this row's current position and
            // item.
            viewHolder.itemView.setOnClickListener(new FocusFactorClickListener(this, position, item));

            try {
                // focusNames is rebuilt from the shown items on every bind. Items A then B give "•
                // A\n• B".
                focusNames = "";
                // The loop runs up to getItemCount rather than items.size, so only the names of
                // the first three items can be listed.
                for (int i = 0; i < getItemCount(); i++) {
                    if (focusNames.length() > 0)
                        focusNames = focusNames + "\n" + "• " + items.get(i).ItemName;
                    else
                        focusNames = "• " + items.get(i).ItemName;
                }

                // The names are stored only when a context exists, so without one the cached text
                // is left as it was.
                if (context != null)
                    HsiCacheStore.putString2(context, "AREAFOCUS", focusNames);

                // Without a context the hour, minute and weekday fall back to 0, but both
                // scheduling calls still run.
                int hour = (context != null) ? HsiCacheStore.getInt2(context, "HOURGET") : 0;
                int minute = (context != null) ? HsiCacheStore.getInt2(context, "MINUTEGET") : 0;

                // The daily alarm is rescheduled only after the cached hour and minute have been
                // read.
                AppUtils.scheduleDailyAlarm(context, hour, minute);

                int weekDayInt = (context != null) ? HsiCacheStore.getInt2(context, "WEEKLYDAY") : 0;

                AppUtils.scheduleWeeklyAlarm(context, weekDayInt);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: five items give 3 rows, two items give 2.
        if (items.size() >= 3) {
            return 3;
        } else {
            return items.size();
        }
    }

    /**
     * Caches the name, score and background views of one row so a bind skips findViewById.
     */
    public class FocusFactorViewHolder extends RecyclerView.ViewHolder {
        public TextView factorName, score;
        public LinearLayout layout;

        public FocusFactorViewHolder(View itemView) {
            super(itemView);
            factorName = (TextView) itemView.findViewById(R.id.txtfocusfactorsname);
            score = (TextView) itemView.findViewById(R.id.txtscore);
            layout = (LinearLayout) itemView.findViewById(R.id.llFocusFactorsLayout);
        }
    }

    /**
     * Static listener that carries its adapter explicitly and reads the adapter's listener only
     * when a tap happens.
     */
    public static class FocusFactorClickListener implements View.OnClickListener {
        public final FocusFactorsAdapter adapter;
        public final Categoriesitems item;
        public final int position;

        public FocusFactorClickListener(FocusFactorsAdapter adapter, int i, Categoriesitems categoriesitems) {
            this.adapter = adapter;
            this.position = i;
            this.item = categoriesitems;
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener must be non-null when the row is tapped.
            this.adapter.listener.onSizeChanged(this.position, this.item.ItemId);
        }
    }
}
