/*
 * Shows one assessment item, picked from a flat item list by the store's parent index, as a line
 * chart of its gap scores over the last week, month or year, and offers help, share, note,
 * edit-score and article actions for that item. On resume the flat list is rebuilt from the
 * offline assessment data by matching template ids to templates and walking each template's
 * categories and items. Then the Week label is highlighted and the week chart and privacy switch
 * are set. The help and share actions fetch the user from the server, flag the friends already in
 * the item's help or share list, store that list, and open a dialog that reports back through
 * ConfirmListener. Notes saved through onMessage are written both to the flat list and to the
 * nested offline data, using positions recorded when the list was built.
 */
package com.pritavex.hsi.fragment.assessment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogGetHelp;
import com.pritavex.hsi.dialog.DialogNote;
import com.pritavex.hsi.dialog.DialogShareFriends;
import com.pritavex.hsi.hsi.EditScoreActivity;
import com.pritavex.hsi.linechart.LineChart;
import com.pritavex.hsi.model.LineModel;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.friendassessmentmodel.ShareThisItems;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.shareList;

import app.base.BaseFragment;
import app.common.enums.FormatType;
import app.common.enums.TimePeriod;
import app.common.enums.ViewMode;
import app.assessment.details.DetailsAxisMinimumFormatter;
import app.assessment.details.DetailsCategoryCheckListener;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.listener.ConfirmListener;
import app.hsi.listener.MessageListener;
import app.network.RequestCallback;
import app.util.AppUtils;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Chart selection callbacks are empty. MessageListener receives text from the note dialog, and
 * ConfirmListener lets the help and share dialogs show or hide the progress dialog.
 */
public class DetailsFragment extends BaseFragment implements OnChartValueSelectedListener, MessageListener, ConfirmListener {
    /**
     * Index of the element read from the share items list and from the offline assessment list;
     * both handlers and onMessage only ever use that element.
     */
    public static final int DEFAULT_INDEX = 0;
    public LineChart mChart;
    public Switch action;
    public TextView txtWeek, txtMonth, txtYear, txtError;
    /**
     * Created only in loadData. Every handler and loader reads the flat item list, parent index,
     * share items and offline data through it, so those methods depend on loadData having run.
     */
    public PrefsStore assessmentManager;
    /**
     * Set to this fragment in bindViews and handed to the help and share dialogs, so their confirm
     * and cancel reach onAccept and cancel below.
     */
    public ConfirmListener callback;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_details;
    }

    /**
     * Finds the labels, switch and chart and attaches every click handler. The handlers read
     * assessmentManager only when clicked, not while they are attached here.
     */
    @Override
    public void bindViews(View root) {
        txtError = (TextView) findRootViewById(R.id.txterrormessage);
        txtYear = (TextView) findRootViewById(R.id.txtyear);
        txtMonth = (TextView) findRootViewById(R.id.txtmonth);
        txtWeek = (TextView) findRootViewById(R.id.txtweek);
        action = (Switch) findRootViewById(R.id.switchchanger);
        // The chart is built by AppUtils in assessment mode, and the result is kept for drawChart.
        mChart = AppUtils.setupLineChart(getActivity(), root, R.id.linechart, ViewMode.ASSESSMENTMODE);
        callback = this;

        findRootViewById(R.id.lngethelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast is shown and no request is sent.
                if (AppUtils.isConnected(getActivity())) {
                    showProgressDialog();
                    // The user is fetched by the stored id; the progress dialog shown above stays
                    // up until one of the callbacks hides it.
                    ApiRequests.fetchUserById(getActivity(), assessmentManager.getId(), new RequestCallback() {
                        @Override
                        public void onError(VolleyError error) {
                            // A failed request only logs the error and hides the progress dialog,
                            // and no help dialog opens.
                            Log.d("Response", error.toString());

                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(String responseBody) {
                            try {
                                // A response whose status does not parse as success skips every
                                // step below and ends at the hide after the if.
                                if (ResponseParser.parseStatus(responseBody, getActivity())) {
                                    // The parsed share items are stored first, so every later
                                    // getShareWithItems call in this callback reads the fresh
                                    // friends list.
                                    assessmentManager.setShareWithItems(getActivity(), ResponseParser.parseShareItems(responseBody));
                                    // The current item is the flat list element at the parent
                                    // index. An index outside the list throws, the catch below
                                    // logs it, and the progress dialog is then hidden.
                                    EditUpdateCategoriesItem updateCategoriesItem = assessmentManager.getEditUpdateCategoryItems().get(assessmentManager.getParentIndex());
                                    if (updateCategoriesItem != null) {

                            /* ToSet the Help friends in dialog */
                                        List<helpList> finalList = updateCategoriesItem.helpList;
                                        // Only the first share item's friends are considered.
                                        List<currentFriends> fList = assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends();
                                        if (fList != null) {
                                            // With a null help list nothing is flagged, nothing is
                                            // stored and no dialog opens.
                                            if (finalList != null) {
                                                // Each friend whose id equals any help entry's
                                                // friendId is flagged as help. For example, friends
                                                // with ids 5, 7 and 9 and a help list holding only 9
                                                // flag the third friend alone. Flags are only set,
                                                // never cleared here.
                                                for (int i = 0; i < fList.size(); i++) {
                                                    for (int j = 0; j < finalList.size(); j++) {
                                                        // The friend at position i is read again from the
                                                        // store rather than from fList, so both must list
                                                        // friends in the same order.
                                                        if (assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends().get(i).getFriendId().equals(finalList.get(j).friendId)) {
                                                            currentFriends list1 = fList.get(i);
                                                            list1.setIsHelp(true);
                                                            fList.set(i, list1);
                                                        }
                                                    }
                                                }

                                                // The flagged friends are written back into share
                                                // item 0 and stored, so the dialog below reads the
                                                // flagged list from the store.
                                                List<ShareThisItems> tItems = assessmentManager.getShareWithItems(getActivity());
                                                ShareThisItems items = tItems.get(0);
                                                items.setCurrentFriends(fList);
                                                tItems.set(DEFAULT_INDEX, items);
                                                assessmentManager.setShareWithItems(getActivity(), tItems);
                                                hideProgressDialog();

                                                // The help dialog gets the flagged friends, the
                                                // item's id and the callback for confirm and cancel.
                                                new DialogGetHelp(getActivity(), assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends(), updateCategoriesItem.ItemId, callback);
                                            }
                                        } else {
                                            // With no friends list the dialog still opens, given
                                            // whatever friends the store now returns, with nothing
                                            // flagged.
                                            hideProgressDialog();

                                            new DialogGetHelp(getActivity(), assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends(), updateCategoriesItem.ItemId, callback);
                                        }
                                    }
                                }
                                // A normal pass hides the progress dialog here, also when no dialog
                                // opens, and skips the hideProgressDialog below. That call runs
                                // only after a caught exception.
                                hideProgressDialog();
                                return;
                            } catch (NullPointerException ne) {
                                ne.printStackTrace();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        }
                    });
                } else {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });

        // note popup
        findRootViewById(R.id.lnnote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note listener is this fragment, so text saved in the note dialog arrives at
                // onMessage.
                MessageListener listener = DetailsFragment.this;
                if (listener != null) {
                    try {
                        showNoteDialog(DetailsFragment.this, listener);
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        /* Click Listener for Edit score popup*/
        findRootViewById(R.id.lneditscore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                // Opens the score editor and then runs the slide-up transition on the activity.
                openActivity(context, EditScoreActivity.class);
                AppUtils.slideUpTransition(getActivity());
            }
        });


        /* Click Listener for Share popup*/
        findRootViewById(R.id.lnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the help handler, but friends are matched against the item's share
                // list and flagged as shared data instead of help.
                if (AppUtils.isConnected(getActivity())) {
                    showProgressDialog();
                    // The user is fetched by the stored id; the progress dialog stays up until a
                    // callback hides it.
                    ApiRequests.fetchUserById(getActivity(), assessmentManager.getId(), new RequestCallback() {
                        @Override
                        public void onError(VolleyError error) {
                            // A failed request logs the error and hides the progress dialog, and
                            // no share dialog opens.
                            Log.d("Response", error.toString());

                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(String responseBody) {
                            try {
                                // The raw response body is logged before parsing.
                                Log.d("Response", responseBody);
                                if (ResponseParser.parseStatus(responseBody, getActivity())) {
                                    // Storing the parsed items first makes the reads below see the
                                    // fresh friends list.
                                    assessmentManager.setShareWithItems(getActivity(), ResponseParser.parseShareItems(responseBody));
                                    // The current item comes from the flat list at the parent
                                    // index; an out-of-range index is caught below.
                                    EditUpdateCategoriesItem updateCategoriesItem = assessmentManager.getEditUpdateCategoryItems().get(assessmentManager.getParentIndex());
                                    if (updateCategoriesItem != null) {


                                /* set the share friends in dialog */
                                        List<shareList> tList1 = updateCategoriesItem.shareList;
                                        List<currentFriends> flst = assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends();
                                        if (flst != null) {
                                            // With a null share list nothing is flagged and no
                                            // share dialog opens.
                                            if (tList1 != null) {
                                                // The outer loop runs over friends and the inner
                                                // over share entries. Any friend whose id equals
                                                // some share entry's friendId is flagged, and a
                                                // friend matched twice is simply flagged again.
                                                for (int j = 0; j < flst.size(); j++) {
                                                    for (int i = 0; i < tList1.size(); i++) {
                                                        if (assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends().get(j).getFriendId().equals(tList1.get(i).friendId)) {

                                                            currentFriends list1 = flst.get(j);
                                                            list1.setUserShareData(true);
                                                            flst.set(j, list1);
                                                        }
                                                    }
                                                }
                                                // The flagged friends replace share item 0's list,
                                                // and the whole list is stored before the dialog
                                                // reads it.
                                                List<ShareThisItems> shareWithItems = assessmentManager.getShareWithItems(getActivity());
                                                ShareThisItems items = shareWithItems.get(DEFAULT_INDEX);
                                                items.setCurrentFriends(flst);
                                                shareWithItems.set(DEFAULT_INDEX, items);
                                                assessmentManager.setShareWithItems(getActivity(), shareWithItems);
                                                hideProgressDialog();
                                                // The share dialog gets the stored friends, the
                                                // item's id and the confirm callback.
                                                new DialogShareFriends(getActivity(), assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends(), updateCategoriesItem.ItemId, callback);
                                            }
                                        } else {
                                            // With no friends list the dialog still opens with
                                            // what the store returns, unflagged.
                                            hideProgressDialog();
                                            new DialogShareFriends(getActivity(), assessmentManager.getShareWithItems(getActivity()).get(DEFAULT_INDEX).getCurrentFriends(), updateCategoriesItem.ItemId, callback);
                                        }
                                    }
                                }
                                // Reaching here hides the progress dialog, also when no dialog
                                // opens, and skips the hideProgressDialog below; that call runs
                                // only after a caught exception.
                                hideProgressDialog();
                                return;
                            } catch (NullPointerException ne) {
                                ne.printStackTrace();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hideProgressDialog();
                        }
                    });
                } else {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });

        /* Click Listener for article*/
        findRootViewById(R.id.lnarticle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article needs a connection; offline only a toast is shown.
                if (AppUtils.isConnected(getActivity())) {
                    try {
                        // Any exception from opening the article is printed and the click does
                        // nothing more.
                        openArticle(DetailsFragment.this);
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });


        /* Click Listener for week*/
        txtWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen period's label turns black and the others gray before the chart is
                // redrawn for that period; the month and year handlers follow the same pattern.
                txtWeek.setTextColor(Color.BLACK);
                txtYear.setTextColor(Color.GRAY);
                txtMonth.setTextColor(Color.GRAY);
                loadChartForPeriod(TimePeriod.Week);
            }
        });

        /* Click Listener for month*/
        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights Month and redraws the chart for the last month.
                txtMonth.setTextColor(Color.BLACK);
                txtWeek.setTextColor(Color.GRAY);
                txtYear.setTextColor(Color.GRAY);
                loadChartForPeriod(TimePeriod.Month);
            }
        });

        /* Click Listener for year*/
        txtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights Year and redraws the chart for the last year.
                txtYear.setTextColor(Color.BLACK);
                txtWeek.setTextColor(Color.GRAY);
                txtMonth.setTextColor(Color.GRAY);
                loadChartForPeriod(TimePeriod.Year);
            }
        });
    }

    /**
     * Reads the current item from the flat list and opens a note dialog holding its note, with the
     * given listener receiving what the user saves. A missing item or a failure while opening is
     * only logged.
     */
    public static void showNoteDialog(DetailsFragment fragment, MessageListener listener) {
        try {
            EditUpdateCategoriesItem updateCategoriesItem = fragment.assessmentManager.getEditUpdateCategoryItems().get(fragment.assessmentManager.getParentIndex());
            if (updateCategoriesItem != null) {
                // The note is shown trimmed. A null Notes shows as an empty note.
                new DialogNote(fragment.getActivity(), listener).setNote(updateCategoriesItem.Notes == null ? "" : updateCategoriesItem.Notes.trim());
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the current item's article. New items and items without a Url open the general
     * website, and other items open their Url with a view intent. Exceptions are logged, so a
     * failed open does nothing visible.
     */
    public static void openArticle(DetailsFragment fragment) {
        try {
            EditUpdateCategoriesItem updateCategoriesItem = fragment.assessmentManager.getEditUpdateCategoryItems().get(fragment.assessmentManager.getParentIndex());
            if (updateCategoriesItem != null) {
                // New items and items with a null or empty Url open the general website.
                if (updateCategoriesItem.isnew || updateCategoriesItem.Url == null || updateCategoriesItem.Url.equals("")) {
                    AppUtils.openWebsite(fragment.getActivity());
                } else {
                    Context context = fragment.getActivity();
                    String url = updateCategoriesItem.Url;
                    // A fragment that is no longer attached has no activity, and then nothing is
                    // started.
                    if (context != null) {
                        // If no installed app can handle the view intent, startActivity throws and
                        // the catch below logs it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        // This is the only place the store is created, so every other method relies on this
        // running first.
        assessmentManager = new PrefsStore(getActivity());

        // The switch's change listener is given this fragment; setting the switch in initPrivacy
        // can trigger it.
        action.setOnCheckedChangeListener(new DetailsCategoryCheckListener(this));
    }


    /**
     * Draws the week chart and then sets the privacy switch from the current item's IsPrivate.
     * Chart errors are caught inside loadChartForPeriod, so the switch is still set after a failed
     * draw.
     */
    public final void initPrivacy() {
        try {
            loadChartForPeriod(TimePeriod.Week);
            EditUpdateCategoriesItem updateCategoriesItem = assessmentManager.getEditUpdateCategoryItems().get(assessmentManager.getParentIndex());
            if (updateCategoriesItem != null) {
                // setChecked fires the listener attached in loadData whenever the state actually
                // changes.
                action.setChecked(updateCategoriesItem.IsPrivate);
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the first offline assessment into one list of editable items and stores it. Items
     * come out in TemplateIds order, then category order within each template, then item order
     * within each category. For example, TemplateIds 4 then 2, with template 2 at index 0 and
     * template 4 at index 1, puts template 4's items first with template position 1.
     */
    public final void buildCategoryItems() {
        try {
            List<GetBaseAssessmentModel> model = assessmentManager.getOfflineAssessmentData();
            if (model != null) {
                GetBaseAssessmentModel baseAssessmentModel = model.get(DEFAULT_INDEX);
                if (baseAssessmentModel != null) {
                    // If either TemplateIds or templates is null, nothing is stored and the
                    // previously stored list stays in use.
                    if (baseAssessmentModel.TemplateIds != null) {
                        if (baseAssessmentModel.templates != null) {
                            ArrayList<EditUpdateCategoriesItem> items1 = new ArrayList<>();
                            for (int i = 0; i < baseAssessmentModel.TemplateIds.size(); i++) {
                                for (int j = 0; j < baseAssessmentModel.templates.size(); j++) {
                                    // An id appearing twice in TemplateIds adds that template's
                                    // items twice. A template that no id matches is left out
                                    // entirely.
                                    if (baseAssessmentModel.TemplateIds.get(i).intValue() == baseAssessmentModel.templates.get(j).Templateid) {
                                        if (baseAssessmentModel.templates.get(j).UserselectedCategories != null) {
                                            for (int k = 0; k < baseAssessmentModel.templates.get(j).UserselectedCategories.size(); k++) {
                                                UserselectedCategories cList = baseAssessmentModel.templates.get(j).UserselectedCategories.get(k);
                                                // Null categories and null items are skipped, so
                                                // list positions and the recorded k and l can differ
                                                // by the number skipped.
                                                if (cList != null) {
                                                    if (cList.Categoriesitems != null) {
                                                        for (int l = 0; l < cList.Categoriesitems.size(); l++) {
                                                            Categoriesitems ci = cList.Categoriesitems.get(l);
                                                            if (ci != null) {
                                                                // Each item copies the offline item's fields plus
                                                                // its category, the template id and the template,
                                                                // category and item positions j, k and l, which
                                                                // onMessage later uses to find the nested item.
                                                                EditUpdateCategoriesItem item = new EditUpdateCategoriesItem(ci.isnew,
                                                                        ci.ItemId,
                                                                        ci.helpList,
                                                                        ci.IsAllFriends,
                                                                        ci.IsAssist,
                                                                        ci.Url,
                                                                        ci.IsPrivate,
                                                                        ci.improvementFlag,
                                                                        ci.relevance,
                                                                        ci.Comments,
                                                                        ci.historyList,
                                                                        ci.currentState,
                                                                        ci.ItemDescription,
                                                                        ci.IsShare,
                                                                        ci.ItemOrder,
                                                                        ci.scoreList,
                                                                        ci.shareList,
                                                                        ci.IsEdit,
                                                                        ci.noShow,
                                                                        ci.CategoryId,
                                                                        ci.GapScorePercentage,
                                                                        ci.selected,
                                                                        ci.IsCloseFriends,
                                                                        ci.Notes,
                                                                        ci.IsDeleted,
                                                                        ci.Weight,
                                                                        ci.ItemName,
                                                                        ci.Version,
                                                                        ci.IconUrl,
                                                                        cList.category,
                                                                        true,
                                                                        baseAssessmentModel.templates.get(j).Templateid,
                                                                        j,
                                                                        k,
                                                                        l);
                                                                items1.add(item);
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The new list fully replaces the stored one, which also drops any
                            // note edits made only to the flat list.
                            assessmentManager.setEditUpdateCategoryItems(items1);

                        }
                    }
                }
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            buildCategoryItems();
            txtWeek.setTextColor(Color.BLACK);
            txtYear.setTextColor(Color.GRAY);
            txtMonth.setTextColor(Color.GRAY);
            initPrivacy();
        } catch (NullPointerException ne) {
            ne.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one smooth, filled line from the given points and puts it on the chart, or hides the
     * chart and shows the warning when there are none. Each entry's x is its position in the given
     * list, so points sit at 0 to n-1 whatever dates they carry. Its data is the date formatted by
     * AppUtils.
     */
    public final void drawChart(List<LineModel> line, String warningMessage) throws ParseException {
        // Child views of the chart are removed before new data is set.
        mChart.removeAllViews();
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            LineModel model = line.get(i);
            /* Attaching the formatted date as label after x and y. */
            values.add((new Entry(i, model.y, AppUtils.formatDate(model.date, FormatType.FORMATE2))));
        }
        if (line.size() != 0) {
            // The x axis ends at the last point's index, one less than the point count. A single
            // point sets the minimum, 0, instead.
            int dataSize = line.size() - 1;
            mChart.setVisibility(View.VISIBLE);
            XAxis xAxis1 = mChart.getXAxis();
            if (dataSize == 0) {
                xAxis1.setAxisMinimum(dataSize);
            } else {
                xAxis1.setAxisMaximum(dataSize);
            }
            txtError.setVisibility(View.GONE);
        } else {
            mChart.setVisibility(View.GONE);
            txtError.setVisibility(View.VISIBLE);
            // String concatenation turns a null warning into the text null rather than failing.
            txtError.setText("" + warningMessage);
        }


        // The data set is built and set even for an empty list, so a hidden chart still holds
        // empty data.
        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setDrawIcons(true);
        set1.setHighlightEnabled(true);
        set1.setValues(values);
        // A highlight color of 0 is fully transparent in ARGB, so the highlight lines do not show.
        set1.setHighLightColor(0);
        // Cubic Bezier mode draws a smooth curve through the points instead of straight segments.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setAxisDependency(AxisDependency.LEFT);
        set1.setDrawHorizontalHighlightIndicator(true);
        set1.setColor(Color.parseColor("#0C6ED0"));
        set1.setCircleColor(Color.parseColor("#0C6ED0"));
        set1.setLineWidth(2f);
        set1.setDrawValues(false);
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15f);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        // The fill boundary comes from a formatter that is given this fragment.
        set1.setFillFormatter(new DetailsAxisMinimumFormatter(this));

        // API 18 and later fill with the drawable resource; older versions use a plain black fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_red));
        } else {
            set1.setFillColor(Color.BLACK);
        }

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // The single data set is wrapped in LineData and handed to the chart.
        LineData data = new LineData(dataSets);
        mChart.setData(data);

    }

    /**
     * Keeps the current item's scores created between a start moment and now and charts them in
     * list order. The start is one month, seven days or one year before now, depending on the
     * period. The warning text for an empty result names the period.
     */
    public final void loadChartForPeriod(TimePeriod chartDate) {
        TimePeriod week = TimePeriod.Week;
        TimePeriod month = TimePeriod.Month;
        List<CScoreList> lineModels;
        try {
            EditUpdateCategoriesItem updateCategoriesItem = assessmentManager.getEditUpdateCategoryItems().get(assessmentManager.getParentIndex());
            if (updateCategoriesItem != null) {

                lineModels = updateCategoriesItem.scoreList;
                // The pattern reads only a leading year-month-day, so text after the date, such as
                // a time part, is ignored and each date becomes midnight.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Now carries the time of day, so a score dated today, parsed as midnight, falls
                // before it and is kept.
                Date currentDate = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);

                if (month == chartDate) {
                    calendar.add(Calendar.MONTH, -1);
                } else if (week == chartDate) {
                    // The start keeps the current time of day, so for Week a score dated seven
                    // days back, parsed as midnight, falls before the start and is dropped. A
                    // score three days back is kept.
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                } else if (TimePeriod.Year == chartDate) {
                    calendar.add(Calendar.YEAR, -1);
                }
                Date previousDate = calendar.getTime();
                ArrayList<LineModel> models = new ArrayList<>();
                LineModel modelsa;
                // A null score list throws here and the outer catch logs it, so nothing is drawn.
                for (int i = 0; i < lineModels.size(); i++) {
                    CScoreList tLineModel = lineModels.get(i);
                    if (tLineModel != null) {
                        try {
                            // A createdOn that does not parse is skipped by the inner catch, and
                            // the remaining scores are still checked.
                            Date fromDate = format.parse(tLineModel.createdOn.toString());
                            if (previousDate != null) {
                                // Both bounds are inclusive.
                                if (fromDate.compareTo(previousDate) >= 0 && fromDate.compareTo(currentDate) <= 0) {
                                    //Score lies within the selected period, add it to the list
                                    modelsa = new LineModel();
                                    modelsa.date = tLineModel.createdOn;
                                    // x records the position in the full score list, while
                                    // drawChart places points by their order in the filtered list.
                                    modelsa.x = i;
                                    // The gap value becomes the point's height.
                                    modelsa.y = (float) tLineModel.gap;
                                    models.add(modelsa);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Year's text is the default and is replaced only for week or month.
                String warningMessage = "No data available for year.";
                if (week == chartDate) {
                    warningMessage = "No data available for week.";
                } else if (month == chartDate) {
                    warningMessage = "No data available for month.";
                }
                // drawChart is called for an empty result too, so the chart is hidden and the
                // warning shown.
                drawChart(models, warningMessage);
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chart value selections are not acted on.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Clearing a chart selection is not acted on either.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Shows the progress dialog and leaves hiding it to cancel.
     */
    @Override
    public void onAccept() {
        showProgressDialog();

    }

    @Override
    public void cancel() {
        // Hides the progress dialog shown by onAccept or by a click handler.
        hideProgressDialog();
    }

    /**
     * Saves the note text in two places: the flat list gets it with a leading space and the nested
     * offline item gets it as given. For example, saving ok stores a space before ok in the flat
     * list, which the trimming in showNoteDialog then shows as ok.
     */
    @Override
    public void onMessage(String msg) {
        try {
            List<EditUpdateCategoriesItem> tList = assessmentManager.getEditUpdateCategoryItems();
            if (tList != null) {
                // A null item at the parent index makes the next line throw; the catch logs it and
                // nothing is saved.
                EditUpdateCategoriesItem item = tList.get(assessmentManager.getParentIndex());
                item.Notes = " " + msg;
                tList.set(assessmentManager.getParentIndex(), item);
                // The flat list is stored before the nested update, so a failure further down
                // still leaves the flat note saved.
                assessmentManager.setEditUpdateCategoryItems(tList);

                List<GetBaseAssessmentModel> model = assessmentManager.getOfflineAssessmentData();
                if (model != null) {
                    GetBaseAssessmentModel data = model.get(DEFAULT_INDEX);
                    if (data != null) {
                        List<templates> tList1 = model.get(DEFAULT_INDEX).templates;
                        if (tList1 != null) {
                            // The template, category and item positions stored on the flat item
                            // locate the nested item; a position outside its list throws and is
                            // caught below.
                            templates model1 = tList1.get(item.templateposition);
                            if (model1 != null) {
                                List<UserselectedCategories> models1 = model1.UserselectedCategories;
                                if (models1 != null) {
                                    UserselectedCategories data1 = models1.get(item.parentposition);
                                    if (data1 != null) {
                                        List<Categoriesitems> mLst = data1.Categoriesitems;
                                        if (mLst != null) {
                                            Categoriesitems data3 = mLst.get(item.childposition);
                                            if (data3 != null) {
                                                // The nested note gets the message without the
                                                // leading space used in the flat list.
                                                data3.Notes = "" + msg;
                                                mLst.set(item.childposition, data3);
                                                data1.Categoriesitems = mLst;
                                                models1.set(item.parentposition, data1);
                                                model1.UserselectedCategories = models1;
                                                tList1.set(item.templateposition, model1);
                                                data.templates = tList1;
                                                model.set(DEFAULT_INDEX, data);
                                                // The whole first assessment, with the updated note,
                                                // is written back to offline storage.
                                                assessmentManager.setOfflineAssessmentData(model);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
