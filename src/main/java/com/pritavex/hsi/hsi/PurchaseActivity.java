/*
 * Shows the user's purchase history as a vertical list. When online, initViews fetches the user
 * data; a reply with a good status is mapped by Gson onto PurchaseHistory, stored in the session
 * and turned into rows: a "Charter Membership" row built from the pro detail, followed by the
 * returned templates. Both the row list and the adapter are read back from the session rather than
 * from the parsed model. Offline, no request is made and the list stays empty.
 */
package com.pritavex.hsi.hsi;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.PurchaseHistoryAdapter;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.ProDetail;
import com.pritavex.hsi.model.PurchaseHistory;
import com.pritavex.hsi.model.TemplatesItem;

import com.android.volley.VolleyError;
import app.data.ApiRequests;
import app.data.ResponseParser;
import app.data.PrefsStore;
import app.network.RequestCallback;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/********
 *
 * *********PURCHASE HISTORY SCREEN************
 */
public class PurchaseActivity extends Base {

    /**
     * Holds the parsed history and the built row list; the adapter gets its rows from this stored
     * copy.
     */
    public PrefsStore session;
    public RecyclerView historyList;
    public static final int defaultCode = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public void initViews() {
        session = new PrefsStore(this);
        historyList = (RecyclerView) findView(R.id.recylerviewpurchasehistroy);
        historyList.setNestedScrollingEnabled(true);
        historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Offline, no progress is shown and the list is left without an adapter.
        if (AppUtils.isConnected(this)) {
            showProgress();
            ApiRequests.fetchUserSettings(this, new RequestCallback() {
                @Override
                public void onSuccess(String responses) {
                    Log.d("Response", responses);
                    // parseStatus gates all parsing; a failed status only hides progress.
                    if (ResponseParser.parseStatus(responses, PurchaseActivity.this)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            // Building a JSONObject first sends text that is not a JSON object
                            // into the JSONException catch; the object is then turned back into a
                            // string for Gson.
                            PurchaseHistory historyModel = new Gson().fromJson(jsonObject.toString(), PurchaseHistory.class);
                            if (historyModel != null) {
                                if (!historyModel.equals("")) {

                                    // Stored before the rows are built, because the steps below
                                    // read the history back from the session.
                                    session.setPurchaseHistory(historyModel);
                                    if (historyList != null) {
                                        ArrayList<TemplatesItem> templatesItemList = new ArrayList<>();
                                        ProDetail proDetail = session.getPurchaseHistory().getProDetail();
                                        // Without a pro detail no rows are shown at all, not even
                                        // the templates.
                                        if (proDetail != null) {
                                            TemplatesItem item = new TemplatesItem();
                                            item.setTemplate("Charter Membership");
                                            // A price of "49.99" gives 49.99; a null or
                                            // non-numeric price throws, lands in the catch blocks
                                            // and leaves the list empty.
                                            item.setTemplatePrice(Double.parseDouble(proDetail.getPrice()));
                                            item.setCreatedDate(proDetail.getCreatedDate());
                                            templatesItemList.add(item);

                                            // Templates follow the membership row, so it always
                                            // comes first: two templates give three rows. A null
                                            // template list throws here and is caught below.
                                            templatesItemList.addAll(session.getPurchaseHistory().getTemplates());
                                            session.setPurchaseTemplate(templatesItemList);
                                            // The adapter is set only on this path; every other
                                            // outcome just hides progress.
                                            historyList.setAdapter(new PurchaseHistoryAdapter(PurchaseActivity.this, session.getPurchaseTemplate()));
                                            hideProgress();
                                        } else {
                                            hideProgress();
                                        }

                                    }
                                } else {
                                    hideProgress();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgress();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            hideProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgress();
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    Log.d("Response", error.toString());
                    hideProgress();
                }
            });
        }

    }

    @Override
    public void initData() {
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Plays the slide-in transition as the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }
}
