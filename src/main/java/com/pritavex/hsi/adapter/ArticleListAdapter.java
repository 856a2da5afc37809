/*
 * Backs a list of articles, filling each row from the article_list layout with the article's title
 * and description. getView reuses recycled rows through an ArticleViewHolder kept in the row's
 * tag. Tapping a row opens HowtoSDetailsActivity with the whole article list and the tapped index.
 */
package com.pritavex.hsi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.HowtoSDetailsActivity;
import com.pritavex.hsi.model.Article;

import app.adapter.ArticleViewHolder;
import base.support.ui.window.DialogWindowHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Article> articles;

    public ArticleListAdapter(Context context, ArrayList<Article> articles) {
        this.context = context;
        this.articles = articles;

    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than article identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no recycled view;
        // a recycled row gets its holder back from the tag, so that tag must always be an
        // ArticleViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.article_list, parent, false);
            holder = new ArticleViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        final Article article = (Article) articles.get(position);
        // A null entry leaves a recycled row showing its previous title and description.
        if (article != null) {
            TextView t = holder.titleView;
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), article.title, t);

            t = holder.descriptionView;
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), article.description, t);
        }


        // The listener is set again on every bind so the captured position matches the current
        // row; extra "H" carries the full list and "I" the tapped index.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent i = new Intent(context, HowtoSDetailsActivity.class);
                    i.putParcelableArrayListExtra("H", articles);
                    i.putExtra("I", position);
                    context.startActivity(i);
                    AppUtils.slideUpTransition(context);
                }
            }
        });

        return convertView;
    }
}
