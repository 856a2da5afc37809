/*
 * Shows one help article chosen from a list of articles passed in the starting Intent, using the
 * "H" extra for the list and "I" for the index. The title and description go into text views, and
 * Picasso loads the article image.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Article;

import app.base.BaseActivity;
import app.util.AppUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class HowtoSDetailsActivity extends BaseActivity {
    public ImageView resourceImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_howto_sdetails;
    }

    @Override
    public void bindViews() {
        resourceImage = findViewIfNonZero(R.id.imgresources);
        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing "H" extra makes articles null and the next line throws; an "I" outside the
        // list's range throws as well.
        ArrayList<Article> articles = getIntent().getParcelableArrayListExtra("H");
        // Defaults to the first article when no index is passed.
        int pos = getIntent().getIntExtra("I", 0);
        Article article = articles.get(pos);
        if (article != null) {
            TextView textViewTitle = findViewIfNonZero(R.id.txttitle);
            // StringBuilder.append writes a null title as the text "null" rather than failing.
            textViewTitle.setText(new StringBuilder("").append(article.title).toString());

            TextView textViewDes = findViewIfNonZero(R.id.txtdes);
            textViewDes.setText(new StringBuilder("").append(article.description).toString());

            RequestCreator imageRequest = Picasso.get().load(article.image);
            imageRequest.into(resourceImage, null);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideDownTransition(this);
    }
}
