package com.pritavex.hsi.relevanceandimportancepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.hsi.listener.ProgressListener;

import java.util.List;

/**
 * Horizontal picker for a factor's relevance. Each value is a narrow page, so several show at once;
 * the current item is the picked value and a tapped value is reported to the adapter's
 * ProgressListener.
 */
public class RelevanceController extends ViewPager {

    public RelevanceController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One value of the picker. */
    public interface Item {
        String getText();
    }

    /** A value shown as its text. */
    public static class TextItem implements Item {

        public final String text;

        public TextItem(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    /**
     * Builds one page per item: a LinearLayout tagged with its position whose first child is the
     * item's TextView, grey until the callers colour the current item. selected is the index the
     * caller starts the picker at.
     */
    public static class ViewAdapter extends PagerAdapter {

        public final Context context;
        public final List<Item> items;
        public final int selected;
        public final ProgressListener listener;

        public ViewAdapter(Context context, List<Item> items, int selected, ProgressListener listener) {
            this.context = context;
            this.items = items;
            this.selected = selected;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /** Five values share the pager's width. */
        @Override
        public float getPageWidth(int position) {
            return 0.2f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            LinearLayout page = new LinearLayout(context);
            page.setGravity(Gravity.CENTER);
            page.setTag(position);
            TextView textView = new TextView(context);
            textView.setText(items.get(position).getText());
            textView.setTextColor(Color.GRAY);
            page.addView(textView);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValueTapped(position);
                }
            });
            container.addView(page);
            return page;
        }

        /** Reports a tapped value to the listener. */
        protected void onValueTapped(int position) {
            if (listener != null) {
                listener.onProgress(position);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
