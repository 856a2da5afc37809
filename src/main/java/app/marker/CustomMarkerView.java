package app.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.pritavex.hsi.R;

import java.util.Locale;

/**
 * Marker of the progress charts: shows the tapped point's date, which the charts attach to each
 * entry as its data, above its score.
 */
public class CustomMarkerView extends MarkerView {
    public TextView txtMarker;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        txtMarker = (TextView) findViewById(R.id.txtmarker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        txtMarker.setText(e.getData() + "\n" + String.format(Locale.getDefault(), "%.1f", e.getY()));
        super.refreshContent(e, highlight);
    }
}
