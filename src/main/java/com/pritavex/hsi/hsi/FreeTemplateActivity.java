/*
 * Lists free templates from a server response, lets the user pick up to two, and posts them as a
 * purchase. When online, onResume shows progress and calls ApiRequests.registerAppVersion with
 * this activity as the callback. onSuccess treats the answer as a paid-template list, stores it in
 * PrefsStore and shows the first group's names. The get-started button maps recorded rows back to
 * that stored list and posts the purchase; on success it fetches user templates through
 * FreeTemplatePaymentCallback. openCustomization and openHome are the LifecycleListener exits, to
 * StepOneCustomizeActivity or to a fresh HomeActivity task.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.buytemplates.Templates;
import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;
import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.listener.LifecycleListener;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.transform.RoundedTransformation;
import app.callback.FreeTemplatePaymentCallback;
import app.util.AppUtils;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class FreeTemplateActivity extends Base implements RequestCallback, LifecycleListener {

    public PrefsStore presenter;
    public ListView lvTamplets;
    public ImageView ivBackground;
    /**
     * Counts distinct rows tapped, including those past the second, which are checked in the list
     * but not recorded.
     */
    public int selectionCount;
    /**
     * Row positions of the first two distinct taps, in tap order; these are the only rows sent in
     * a purchase.
     */
    public List<Integer> selectedPositionList = new ArrayList<>();
    public final static int defaultIndex = 0;

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_free_tamplate;
    }

    @Override
    public void initViews() {

        presenter = new PrefsStore(this);
        lvTamplets = (ListView) findView(R.id.addtamplatelist);
        ivBackground = (ImageView) findView(R.id.imground);

        // The gradient is drawn through Picasso with RoundedTransformation and no fade. When the
        // layout lacks the view, this step is skipped.
        if (ivBackground != null) {
            RequestCreator request = Picasso.get()
                    .load(R.drawable.background_gradient);

            request.transform(new RoundedTransformation(20, 15));
            request.noFade();
            request.into(ivBackground, null);
        }

    }

    @Override
    public void initData() {
        findView(R.id.txtgetstarted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                List<Templates> jsonDataArray = new ArrayList();

                // Walks the stored group 0 by index and keeps each template whose index was
                // recorded, so the output follows list order, not tap order. For example, recorded
                // [5, 2] yields template 2 then template 5, each as id plus price text. With
                // nothing recorded the array is empty and is still posted.
                for (int i = 0; i < ((PaidTemplateList) presenter.getFreeTemplates().get(defaultIndex)).Templates.size(); i++) {
                    TemplatesItem selectedTemplate = ((PaidTemplateList) presenter.getFreeTemplates().get(defaultIndex)).Templates.get(i);

                    for (int j = 0; j < selectedPositionList.size(); j++) {

                        if (selectedPositionList.get(j) == i)
                            jsonDataArray.add(new Templates(selectedTemplate.Templateid, String.valueOf(selectedTemplate.Price)));

                    }
                }

                Gson gson = new Gson();
                final String json = gson.toJson(jsonDataArray);
                System.out.println(json);
                // The same purchase JSON is built twice from the stored id and date, once for this
                // log line and once for the post.
                Log.d("Response", AppUtils.buildPurchaseJson(presenter.getId(), presenter.getDate(), jsonDataArray, true, "", "", true).toString());

                // When offline, the click ends here with no request and no message.
                if (AppUtils.isConnected(FreeTemplateActivity.this)) {
                    showProgress();

                    RequestCallback callback = new RequestCallback() {

                        @Override
                        public void onSuccess(String response) {
                            if (ResponseParser.parseStatus(response, FreeTemplateActivity.this)) {

                                // On an accepted status a user-template fetch starts, with
                                // FreeTemplatePaymentCallback wrapping this activity. The spinner
                                // is hidden here only on the offline branch or on a rejected
                                // status.
                                if (AppUtils.isConnected(FreeTemplateActivity.this))
                                    ApiRequests.fetchUserTemplates(FreeTemplateActivity.this, new FreeTemplatePaymentCallback(FreeTemplateActivity.this));
                                else {
                                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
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
                    };

                new ApiClient(FreeTemplateActivity.this)
                        .postAuthenticatedJson(ApiEndpoints.templatePurchaseUrl, AppUtils.buildPurchaseJson(presenter.getId(), presenter.getDate(), jsonDataArray, true, "", "", true), callback);

                }


            }


        });

        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        if (lvTamplets != null) {

            lvTamplets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Counts taps on rows not yet recorded; a repeat tap on a recorded row is
                    // ignored. Example: taps on rows 3, 3, 5 record [3, 5].
                    if (selectedPositionList.contains(position))
                        return;
                    selectionCount++;


                    // only the first two selections are recorded
                    if (selectionCount == 1 || selectionCount == 2) {
                        lvTamplets.setItemChecked(position, true);
                        selectedPositionList.add(position);
                    } else {
                        lvTamplets.setItemChecked(position, true);
                    }
                }

            });
        }

    }

    @Override
    public void onSuccess(String response) {

        // Progress is hidden before parsing, so a rejected status or a parse failure leaves the
        // list empty with no spinner. Only group 0's names are shown, one row per template; an
        // empty result throws on get(0) and is caught.
        hideProgress();
        if (ResponseParser.parseStatus(response, this)) {


            try {
                List<PaidTemplateList> items;
                ArrayAdapter<String> arrayAdapter;
                ArrayList<String> templatesList = new ArrayList<>();
                items = ResponseParser.parsePaidTemplates(response);
                for (int i = 0; i < items.get(defaultIndex).Templates.size(); i++) {
                    templatesList.add(items.get(defaultIndex).Templates.get(i).Template);
                }
                // The full parsed list is stored so the get-started click can map row positions
                // back to template ids and prices.
                presenter.setFreeTemplates(items);
                arrayAdapter = new ArrayAdapter<>(FreeTemplateActivity.this, R.layout.single_choice_mode_items, R.id.txttitle, templatesList);

                lvTamplets.setAdapter(arrayAdapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        hideProgress();
    }


    @Override
    public void openCustomization() {

        try {
            startActivity(new Intent(this, StepOneCustomizeActivity.class));
            AppUtils.slideLeftTransition(this);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openHome() {

        try {
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity in the current task, so pressing back
            // from home does not return to this flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            AppUtils.slideInFromLeft(this);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen while online requests the list again.
        // selectionCount and selectedPositionList are not reset.
        if (AppUtils.isConnected(this)) {
            showProgress();
            ApiRequests.registerAppVersion(this, this);
        }
    }
}
