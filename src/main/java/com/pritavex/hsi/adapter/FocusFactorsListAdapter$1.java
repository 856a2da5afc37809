package com.pritavex.hsi.adapter;

import android.view.View;

import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.adapter.FocusFactorsAdapter;

/**
 * Reports the tapped row's position and its item's ItemId to the adapter's listener.
 */
public class FocusFactorsListAdapter$1 implements View.OnClickListener {
    public final FocusFactorsAdapter adapter;
    public final Categoriesitems item;
    public final int position;

    public FocusFactorsListAdapter$1(FocusFactorsAdapter adapter, int i, Categoriesitems categoriesitems) {
        this.adapter = adapter;
        this.position = i;
        this.item = categoriesitems;
    }

    @Override
    public void onClick(View v) {
        // A null item throws NullPointerException on tap.
        this.adapter.listener.onSizeChanged(this.position, this.item.ItemId);
    }
}
