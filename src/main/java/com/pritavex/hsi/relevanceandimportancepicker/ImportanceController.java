package com.pritavex.hsi.relevanceandimportancepicker;

import android.content.Context;
import android.util.AttributeSet;

import app.hsi.listener.IndexListener;
import app.hsi.listener.ProgressListener;

import java.util.List;

/**
 * Horizontal picker for a factor's importance, built like RelevanceController (its items and pages):
 * the current item is the picked value and a tapped value is reported to the adapter's IndexListener.
 */
public class ImportanceController extends RelevanceController {

    public ImportanceController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages of RelevanceController, reporting a tapped value to an IndexListener. */
    public static class ViewAdapter extends RelevanceController.ViewAdapter {

        public final IndexListener indexListener;

        public ViewAdapter(Context context, List<Item> items, int selected, IndexListener listener) {
            super(context, items, selected, (ProgressListener) null);
            this.indexListener = listener;
        }

        @Override
        protected void onValueTapped(int position) {
            if (indexListener != null) {
                indexListener.onIndexSelected(position);
            }
        }
    }
}
