/*
 * Shows a dashboard built from the first offline assessment model held in PrefsStore: a ring chart
 * of the current score against its remainder, a line chart of scores over a week, month or year
 * window, and a list of category items sorted by weight. bindViews configures the charts and list
 * and flattens the model's templates into EditUpdateCategoriesItem rows saved back to PrefsStore;
 * onResume calls loadDashboard, which draws all three for the Week window, and the buttons wired
 * in loadData redraw only the line for another window. Merged models take their scores from
 * Scorelist and go through loadMergedLineData; other models use the default template's
 * mhiScoreList through loadTimeRangeLineData. onSizeChanged looks a tapped item up in the saved
 * rows and opens its details screen. loadDashboard and loadData read the views that bindViews
 * assigns, so bindViews must have run first.
 */
package com.pritavex.hsi.fragment.dashboard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogFocusFacterInfo;
import com.pritavex.hsi.dialog.DialogOpportunityGapInfo;
import com.pritavex.hsi.dialog.DialogProgressHistoryInfo;
import com.pritavex.hsi.dialog.DialogVideoInfo;
import com.pritavex.hsi.hsi.AssessmentDetailsActivity;
import com.pritavex.hsi.linechart.LineChart;
import com.pritavex.hsi.model.LineModel;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.getassessmentmodel.Scorelist;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.shareList;
import com.pritavex.hsi.piechart.PieChart;
import com.pritavex.hsi.videoplayer.PlayerActivity;

import app.adapter.FocusFactorsAdapter;
import app.base.BaseFragment;
import app.data.ChartStyle;
import app.data.PrefsStore;
import app.common.enums.FormatType;
import app.common.enums.TimePeriod;
import app.common.enums.ViewMode;
import app.dashboard.callbacks.DashAxisFormatter;
import app.dashboard.callbacks.ScoreDateComparator;
import app.hsi.listener.SizeListener;
import app.net.NetworkUtils;
import app.util.AppUtils;
import app.vimeo.VimeoClient;
import app.vimeo.VideoResponse;
import app.vimeo.VideoConfigCallback;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.XAxis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to FocusFactorsAdapter as the SizeListener for the item list; the chart-selection
 * callbacks at the end of the class have empty bodies.
 */
public class DashFragment extends BaseFragment implements OnChartValueSelectedListener, SizeListener
{

    /**
     * Ring chart of score versus remainder; stays null when bindViews runs without an activity or
     * root view.
     */
    public PieChart focusChart;
    public LineChart progressChart;

    public TextView yearButton;
    public TextView monthButton;
    public TextView weekButton;
    /**
     * Caption under the line chart naming the current window; only the per-template path updates
     * it.
     */
    public TextView lastInfoText;
    /**
     * Source of the offline assessment list and the place where derived rows, the template
     * position, the parent index and notification items are written.
     */
    public PrefsStore dataManager;
    public TextView errorText;
    public RecyclerView focusList;

    /**
     * Assigns every view field, styles the ring chart, then rebuilds the saved
     * EditUpdateCategoriesItem rows from the offline data.
     */
    @Override
    public void bindViews(View view)
    {
        errorText = (TextView) findRootViewById(R.id.txterrormessage);

        // A fresh PrefsStore is created on every bind, so all later reads and writes in this
        // fragment go through this instance.
        dataManager = new PrefsStore(getActivity());


        //setup pie chart
        focusChart = getActivity() != null && view != null ? (PieChart) view.findViewById(R.id.chart1) : null;

        // Styling runs only under the same condition that made focusChart non-null.
        if (getActivity() != null && view != null) {
            // The two slice values passed to setPieData already add up to 100, so they are drawn
            // as given rather than converted to percentages.
            focusChart.setUsePercentValues(false);
            focusChart.getDescription().setEnabled(false);

            focusChart.setDrawHoleEnabled(true);
            focusChart.setDrawCenterText(true);
            focusChart.setRotationEnabled(true);
            focusChart.setDrawEntryLabels(false);
            // Taps do not highlight slices, and any existing highlight is cleared on the next
            // line.
            focusChart.setHighlightPerTapEnabled(false);
            focusChart.highlightValues(null);
            focusChart.setExtraLeftOffset(0);
            focusChart.setExtraTopOffset(0);
            // Extra room on the right, the side where the vertical legend is placed below.
            focusChart.setExtraRightOffset(20);
            focusChart.setExtraBottomOffset(0);
            focusChart.setDragDecelerationFrictionCoef(0.95f);

            focusChart.setCameraDistance(20.0F);
            focusChart.setHoleColor(Color.TRANSPARENT);

            focusChart.setTransparentCircleColor(Color.WHITE);
            // A zero-alpha, zero-radius translucent circle means only the hole and the ring are
            // drawn.
            focusChart.setTransparentCircleAlpha(0);

            // A 75 percent hole leaves a thin ring.
            focusChart.setHoleRadius(75.0F);
            focusChart.setTransparentCircleRadius(0.0F);

            focusChart.setRotationAngle(0);

            // animate the chart's Y phase from 0 to 1 over 1400 ms
            focusChart.animateY(1400, Easing.EaseInOutQuad);

            // The legend is the only place the values can be read, because setPieData puts each
            // value into its entry label and draws the slice values in a transparent color.
            focusChart.getLegend().setForm(LegendForm.CIRCLE);
            focusChart.getLegend().setFormSize(10F);
            focusChart.getLegend().setTextColor(Color.BLACK);
            focusChart.getLegend().setTextSize(14.0F);
            focusChart.getLegend().setVerticalAlignment(LegendVerticalAlignment.CENTER);
            focusChart.getLegend().setHorizontalAlignment(LegendHorizontalAlignment.RIGHT);
            focusChart.getLegend().setOrientation(LegendOrientation.VERTICAL);
        }

        // Line chart setup is delegated to AppUtils with the dashboard mode; setLineData later
        // gives it data and axis ranges.
        progressChart = AppUtils.setupLineChart(getActivity(), view, R.id.linechart, ViewMode.DASHBOARDMODE);


        //Time range buttons like year, week, month.
        yearButton = (TextView) findRootViewById(R.id.txtyear);
        monthButton = (TextView) findRootViewById(R.id.txtmonth);
        weekButton = (TextView) findRootViewById(R.id.txtweek);
        lastInfoText = (TextView) findRootViewById(R.id.chart_info_last);


        // Looked up on the passed view rather than through findRootViewById, unlike the other
        // widgets.
        focusList = (RecyclerView) view.findViewById(R.id.listviewfocusfactors);

        if (focusList != null) {
            // With nested scrolling off, the list scrolls together with its scrolling parent
            // instead of on its own.
            focusList.setNestedScrollingEnabled(false);
            focusList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }

        try
        {
            // Only the first model in the stored list is used; an empty list throws
            // IndexOutOfBoundsException, which the generic catch below absorbs, leaving the
            // earlier saved rows as they were.
            List<GetBaseAssessmentModel> offlineMHIModel = dataManager.getOfflineAssessmentData();
            if (offlineMHIModel != null)
            {
                GetBaseAssessmentModel baseAssessmentModel = offlineMHIModel.get(0);

                // Rows are rebuilt only when both the template id list and the templates exist;
                // otherwise nothing is written and the previous saved rows stay.
                if (baseAssessmentModel != null && baseAssessmentModel.TemplateIds != null && baseAssessmentModel.templates != null)
                {
                    ArrayList<EditUpdateCategoriesItem> rowItems = new ArrayList<EditUpdateCategoriesItem>();

                    // Rows come out in TemplateIds order, then category order, then item order; a
                    // template whose id is not in TemplateIds adds nothing, and an id listed twice
                    // adds that template's rows twice.
                    for (int i = 0; i < baseAssessmentModel.TemplateIds.size(); i++)
                    {
                        for (int j = 0; j < baseAssessmentModel.templates.size(); j++)
                        {
                            if (baseAssessmentModel.TemplateIds.get(i) == baseAssessmentModel.templates.get(j).Templateid)
                            {
                                if (baseAssessmentModel.templates.get(j).UserselectedCategories != null)
                                {
                                    for (int usc = 0; usc < baseAssessmentModel.templates.get(j).UserselectedCategories.size(); usc++)
                                    {
                                        UserselectedCategories userselectedCategoriesObject = baseAssessmentModel.templates.get(j).UserselectedCategories.get(usc);
                                        // Null categories, null item lists and null items are
                                        // skipped one level at a time, so one bad entry does not
                                        // stop the rest of the walk.
                                        if (userselectedCategoriesObject != null)
                                        {
                                            if (userselectedCategoriesObject.Categoriesitems != null)
                                            {
                                                for (int v = 0; v < userselectedCategoriesObject.Categoriesitems.size(); v++)
                                                {
                                                    Categoriesitems categoriesitemsObject = userselectedCategoriesObject.Categoriesitems.get(v);

                                                    if (categoriesitemsObject != null)
                                                    {
                                                        boolean isNew = categoriesitemsObject.isnew;
                                                        int ItemId = categoriesitemsObject.ItemId;
                                                        List<helpList> helpList = categoriesitemsObject.helpList;
                                                        boolean IsAllFriends = categoriesitemsObject.IsAllFriends;
                                                        boolean IsAssist = categoriesitemsObject.IsAssist;
                                                        String Url = categoriesitemsObject.Url;
                                                        boolean IsPrivate = categoriesitemsObject.IsPrivate;
                                                        String improvementFlag = categoriesitemsObject.improvementFlag;
                                                        double relevance = categoriesitemsObject.relevance;
                                                        String Comments = categoriesitemsObject.Comments;
                                                        List<historyList> historyList = categoriesitemsObject.historyList;
                                                        int currentState = categoriesitemsObject.currentState;
                                                        String ItemDescription = categoriesitemsObject.ItemDescription;
                                                        boolean IsShare = categoriesitemsObject.IsShare;
                                                        int ItemOrder = categoriesitemsObject.ItemOrder;
                                                        List<CScoreList> scoreList = categoriesitemsObject.scoreList;
                                                        List<shareList> shareList = categoriesitemsObject.shareList;
                                                        boolean IsEdit = categoriesitemsObject.IsEdit;
                                                        boolean noShow = categoriesitemsObject.noShow;
                                                        int CategoryId = categoriesitemsObject.CategoryId;
                                                        double GapScorePercentage = categoriesitemsObject.GapScorePercentage;
                                                        boolean selected = categoriesitemsObject.selected;
                                                        boolean IsCloseFriends = categoriesitemsObject.IsCloseFriends;
                                                        String Notes = categoriesitemsObject.Notes;
                                                        boolean IsDeleted = categoriesitemsObject.IsDeleted;
                                                        double Weight = categoriesitemsObject.Weight;
                                                        String ItemName = categoriesitemsObject.ItemName;
                                                        String Version = categoriesitemsObject.Version;
                                                        String IconUrl = categoriesitemsObject.IconUrl;

                                                        String category = userselectedCategoriesObject.category;

                                                        // The template id and the three loop indices record
                                                        // where the source item sits in templates,
                                                        // UserselectedCategories and Categoriesitems.
                                                        int TemplateId = baseAssessmentModel.templates.get(j).Templateid;
                                                        int templatePosition = j;
                                                        int categoryPosition = usc;
                                                        int itemsPosition = v;


                                                        // Every field of the source item is copied by value
                                                        // into the row, together with its category name and
                                                        // its position.
                                                        EditUpdateCategoriesItem editUpdateCategoriesItemObject = new EditUpdateCategoriesItem(isNew,
                                                                ItemId,
                                                                helpList,
                                                                IsAllFriends,
                                                                IsAssist,
                                                                Url,
                                                                IsPrivate,
                                                                improvementFlag,
                                                                relevance,
                                                                Comments,
                                                                historyList,
                                                                currentState,
                                                                ItemDescription,
                                                                IsShare,
                                                                ItemOrder,
                                                                scoreList,
                                                                shareList,
                                                                IsEdit,
                                                                noShow,
                                                                CategoryId,
                                                                GapScorePercentage,
                                                                selected,
                                                                IsCloseFriends,
                                                                Notes,
                                                                IsDeleted,
                                                                Weight,
                                                                ItemName,
                                                                Version,
                                                                IconUrl,
                                                                category,
                                                                true,
                                                                TemplateId,
                                                                templatePosition,
                                                                categoryPosition,
                                                                itemsPosition
                                                        );

                                                        rowItems.add(editUpdateCategoriesItemObject);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Replaces the whole saved list; onSizeChanged later searches this list by
                    // ItemId.
                    dataManager.setEditUpdateCategoryItems(rowItems);
                }
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Resets the dashboard to the Week window, then fills the ring, the line and the item list
     * from the first offline model, picking the merged or the per-template source.
     */
    public final void loadDashboard()
    {


        TimePeriod period = TimePeriod.Week;
        // The selected window is shown in black and the other two in gray; the button handlers in
        // loadData follow the same pattern.
        weekButton.setTextColor(Color.BLACK);
        monthButton.setTextColor(Color.GRAY);
        yearButton.setTextColor(Color.GRAY);

        try
        {
            List<GetBaseAssessmentModel> offlineMHIModel = dataManager.getOfflineAssessmentData();

            if (offlineMHIModel != null)
            {
                GetBaseAssessmentModel baseAssessmentModel = offlineMHIModel.get(0);

                if (baseAssessmentModel != null)
                {
                    ArrayList<Categoriesitems> rowItems = null;
                    // Merged models take their scores from the model-level Scorelist and their
                    // items from every template named in TemplateIds.
                    if (baseAssessmentModel.IsMerged)
                    {
                        List<Scorelist> chartData = baseAssessmentModel.Scorelist;
                        if (chartData != null)
                            setPieData(100 - chartData.get(0).mhi, chartData.get(0).mhi);
                        loadMergedLineData(period, baseAssessmentModel);

                        rowItems = new ArrayList<Categoriesitems>();

                        // Unlike bindViews there are no null checks here, so a null template list,
                        // category or item list throws, the outer catch prints it, and the list
                        // adapter and notification items are left unchanged.
                        for (int i = 0; i < baseAssessmentModel.TemplateIds.size(); i++)
                        {
                            for (int j = 0; j < baseAssessmentModel.templates.size(); j++)
                            {
                                templates templatesObject = baseAssessmentModel.templates.get(j);

                                if (templatesObject.Templateid == baseAssessmentModel.TemplateIds.get(i))
                                {
                                    for (int k = 0; k < templatesObject.UserselectedCategories.size(); k++)
                                    {
                                        UserselectedCategories userselectedCategoriesObject = templatesObject.UserselectedCategories.get(k);
                                        for (int l = 0; l < userselectedCategoriesObject.Categoriesitems.size(); l++)
                                        {
                                            Categoriesitems categoriesitemsObject = userselectedCategoriesObject.Categoriesitems.get(l);
                                            rowItems.add(categoriesitemsObject);
                                        }
                                    }
                                }
                            }
                        }

                        List<helpList> helpList = new ArrayList<>();
                        List<historyList> historyList = new ArrayList<>();
                        // Both branches order items with the shared weight comparator before
                        // handing them to the adapter.
                        Collections.sort(rowItems, Categoriesitems.sortbyweight);
                        // The fragment is passed as the adapter's listener so item taps reach
                        // onSizeChanged.
                        FocusFactorsAdapter adapter = new FocusFactorsAdapter(getActivity(), rowItems, this);

                        focusList.setAdapter(adapter);

                    } else
                    {


                        //set default index
                        for (int i = 0; i < offlineMHIModel.get(0).templates.size(); i++)
                        {
                            // If several templates match, the last match wins; if none matches,
                            // the position saved earlier is kept and used below.
                            if (offlineMHIModel.get(0).defaultTemplateId == offlineMHIModel.get(0).templates.get(i).Templateid)
                            {
                                dataManager.setTemplatePositionId(i);
                            }
                        }

                        // A null score list throws here and skips the rest of this branch; an
                        // empty one just leaves the ring unchanged.
                        List<MHIScoreList> templateScores = offlineMHIModel.get(0).templates.get(dataManager.getTemplatePositionId()).mhiScoreList;
                        if (!templateScores.isEmpty())
                        {
                            // Per-template models chart hhi, while merged models chart mhi.
                            double score = templateScores.get(0).hhi;
                            setPieData(100 - score, score);
                        }
                        // The line load has its own catch so that a bad date or missing list there
                        // still lets the item list be built.
                        try
                        {


                            loadTimeRangeLineData(period);
                        }  catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        rowItems = new ArrayList<Categoriesitems>();


                        // Only the default template's categories are listed on this path.
                        for (int i = 0; i < offlineMHIModel.get(0).templates.get(dataManager.getTemplatePositionId()).UserselectedCategories.size(); i++)
                        {
                            UserselectedCategories userselectedCategoriesObject = offlineMHIModel.get(0).templates.get(dataManager.getTemplatePositionId()).UserselectedCategories.get(i);
                            for (int j = 0; j < userselectedCategoriesObject.Categoriesitems.size(); j++)
                            {
                                Categoriesitems categoriesitemsObject = userselectedCategoriesObject.Categoriesitems.get(j);
                                rowItems.add(categoriesitemsObject);

                            }
                        }


                        List<helpList> helpList = new ArrayList<>();
                        List<historyList> historyList = new ArrayList<>();
                        Collections.sort(rowItems, Categoriesitems.sortbyweight);

                        FocusFactorsAdapter adapter = new FocusFactorsAdapter(getActivity(), rowItems, this);
                        focusList.setAdapter(adapter);


                    }

                    // Both branches save the same sorted items as notification items.
                    dataManager.setNotification(rowItems);

                }
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Draws the ring with value1 as the first slice and value2 as the second, labelling each entry
     * with its label and value so the legend carries the numbers.
     */
    public final void setPieData(double value1, double value2)
    {


        // Values are narrowed to float for the chart entries.
        float[] temp = new float[]{(float) value1, (float) value2};
        // used as the entries' data and as the value text color
        Integer transparent = Color.TRANSPARENT;


        Chart chartBase = focusChart;
        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
        for (int i = 0; i < 2; i++) {

            // Labels cycle through ChartStyle.chartLabels by index, so a single-label array would
            // repeat it for both slices.
            String label = ChartStyle.chartLabels[i % ChartStyle.chartLabels.length];
            // One decimal in the default locale: 27.54 gives "27.5", and in locales with a comma
            // separator "27,5".
            String value = String.format("%.1f", temp[i]);
            yVals1.add(new PieEntry(temp[i], label + " - " + value + "%", transparent));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0.0F);
        // No gap between slices and no outward shift on selection.
        dataSet.setSelectionShift(0.0F);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The first two ChartStyle colors are used, in slice order.
        colors.add(ChartStyle.chartColors[0]);
        colors.add(ChartStyle.chartColors[1]);
        dataSet.setColors(colors);
        ChartData data = null;
        PieChart chart = focusChart;
        Context context = getActivity();
        // Without a chart or an activity, data stays null and the chart is given null data.
        if (chart != null && context != null) {
            data = new PieData(dataSet);
            // Value text is transparent, so the percent formatter and typeface only affect
            // invisible labels; the legend carries the values.
            PercentFormatter formatter = new PercentFormatter(chart, true);
            data.setValueFormatter(formatter);
            data.setValueTextSize(14.0F);
            data.setDrawValues(true);
            data.setValueTextColor(transparent);

            // The font is loaded from assets on every call.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "l_bold.ttf");
            data.setValueTypeface(tf);

        }
        // chartBase is the same object as focusChart, typed as the base chart class.
        chartBase.setData(data);

        focusChart.invalidate();

    }

    /**
     * Replaces the line chart's data with the given points; count sets the x range, and str is
     * shown in place of the chart when there are no points.
     */
    public final void setLineData(List<LineModel> chartData, String str, int count) throws ParseException
    {
        // Clears any child views the chart holds as a view group before the new data is set.
        progressChart.removeAllViews();
        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < chartData.size(); i++)
        {
            LineModel line = chartData.get(i);
            // Each entry keeps its formatted date as the entry's data object.
            values.add(new Entry(line.x, line.y, AppUtils.formatDate(line.date, FormatType.FORMATE2)));
        }
        if (chartData.size() != 0)
        {
            progressChart.setVisibility(View.VISIBLE);
            XAxis chartXAxis = progressChart.getXAxis();
            // With count 0 only the minimum is set to 0 and the previous maximum is kept;
            // otherwise the axis runs from 1 to count, for example 1 to 7 for Week.
            if (count == 0)
                chartXAxis.setAxisMinimum(count);
            else
            {
                chartXAxis.setAxisMaximum(count);
                progressChart.getXAxis().setAxisMinimum(1);
            }
            // Scores are plotted on a fixed 0 to 100 scale.
            progressChart.getAxisLeft().setAxisMaximum(100.0F);
            errorText.setVisibility(View.GONE);

        } else
        {
            progressChart.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("" +
                    str);
        }

        // The data set is built even with no points, so an empty window still replaces the old
        // line.
        LineDataSet d1 = new LineDataSet(values, "");
        d1.setDrawIcons(true);
        d1.setHighlightEnabled(true);
        d1.setValues(values);
        // Highlight color 0 is fully transparent, so the highlight lines are invisible.
        d1.setHighLightColor(0);
        d1.setMode(LineDataSet.Mode.CUBIC_BEZIER); // curved line
        d1.setAxisDependency(AxisDependency.LEFT);
        d1.setDrawHorizontalHighlightIndicator(true);

        d1.setColor(Color.parseColor("#0C6ED0"));
        d1.setCircleColor(Color.parseColor("#0C6ED0"));
        d1.setLineWidth(2.0F);

        d1.setDrawValues(false);
        d1.setCircleRadius(4.0F);
        d1.setDrawCircleHole(true);
        d1.setFormLineWidth(1.0F);

        d1.setFormSize(15.0F);
        d1.setValueTextSize(9.0F);
        d1.setDrawFilled(true);
        // The fill area is bounded by the value that DashAxisFormatter returns for this fragment.
        d1.setFillFormatter(new DashAxisFormatter(this));

        // Gradient drawable fills need API 18 or later, so older versions get a plain black fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            d1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_red));
        } else
        {
            d1.setFillColor(Color.BLACK);
        }
        List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(d1);
        LineData data = new LineData(dataSets);

        progressChart.setData(data);
    }


    /**
     * Per-template line data: keeps one score per day, or per month for Year, within the window,
     * turns each into a step count from the window start, and pads a last point so the line
     * reaches the right edge.
     */
    public final void loadTimeRangeLineData(TimePeriod period) throws ParseException
    {
        TimePeriod month = TimePeriod.Month;
        TimePeriod year = TimePeriod.Year;

        // The default template position is recomputed here as in loadDashboard, so the button
        // handlers can call this method on its own.
        List<GetBaseAssessmentModel> offlineMHI = dataManager.getOfflineAssessmentData();
        //set default index
        for (int i = 0; i < offlineMHI.get(0).templates.size(); i++) {
            if (offlineMHI.get(0).defaultTemplateId == offlineMHI.get(0).templates.get(i).Templateid) {
                dataManager.setTemplatePositionId(i);
            }
        }
        List<MHIScoreList> scoreList = offlineMHI.get(0).templates.get(dataManager.getTemplatePositionId()).mhiScoreList;


        String dateFormat = "yyyy-MM-dd";
        // Parsing stops after the date part, so a timestamp that continues past the date parses to
        // midnight of that date.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        Date endDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);

        // The window ends now and starts the same clock time one month, seven days or one year
        // earlier; any other period leaves the start equal to the end.
        if (month == period) {
            calendar.add(Calendar.MONTH, -1);
            lastInfoText.setText(getString(R.string.last_month));
        } else if (TimePeriod.Week == period) {
            lastInfoText.setText(getString(R.string.last_week));
            calendar.add(Calendar.DATE, -7);
        } else if (year == period) {
            lastInfoText.setText(getString(R.string.last_year));
            calendar.add(Calendar.YEAR, -1);
        }

        Date startDate = calendar.getTime();

        ArrayList<MHIScoreList> mhiScoreList = new ArrayList<MHIScoreList>();

        for (MHIScoreList score : scoreList) {

            Date convertedCreatedOnDate = sdf.parse(score.createdOn);

            // Because dates parse to midnight and the window starts at the current clock time, a
            // score dated on the start day falls before the start and is dropped, while today's
            // scores are kept.
            if (convertedCreatedOnDate.before(startDate) || convertedCreatedOnDate.after(endDate)) {
                continue;
            }

            mhiScoreList.add(score);
        }

        // ScoreDateComparator defines the order that decides which score wins when duplicates are
        // collapsed below.
        Collections.sort(mhiScoreList, new ScoreDateComparator(this, sdf));

        // For Year one score is kept per calendar month, and the later score in sorted order
        // overwrites the earlier; the start month of last year and the current month share a month
        // number, so their scores collapse into one.
        if (period.equals(year)) {

            Map<Integer, MHIScoreList> uniqueItems = new HashMap<Integer, MHIScoreList>();

            for (MHIScoreList score : mhiScoreList) {
                Calendar convertedCalender = Calendar.getInstance();
                convertedCalender.setTime(sdf.parse(score.createdOn));

                uniqueItems.put(convertedCalender.get(Calendar.MONTH), score);
            }

            // HashMap values come back in no date order, which is why the list is sorted again
            // below.
            mhiScoreList = new ArrayList<MHIScoreList>(uniqueItems.values());

        }

        ArrayList<MHIScoreList> chartDataList = new ArrayList<MHIScoreList>();

        ArrayList<String> uniqueDate = new ArrayList<String>();


        for (MHIScoreList scoreItem : mhiScoreList) {

            // Keeps the first score for each date prefix; createdOn must be at least ten
            // characters or substring throws.
            if (!uniqueDate.contains(scoreItem.createdOn.substring(0, 10))) {
                chartDataList.add(scoreItem);
                uniqueDate.add(scoreItem.createdOn.substring(0, 10));
            }
        }

        Collections.sort(chartDataList, new ScoreDateComparator(this, sdf));

        ArrayList<LineModel> pointX = new ArrayList<LineModel>();

        // x is the number of one-day (or, for Year, one-month) steps from the window start until
        // the day of month (or month) matches the score's: with a window starting on the 10th, a
        // score on the 13th stops after steps to the 11th, 12th and 13th, giving x 3.
        for (MHIScoreList item : chartDataList) {

            Calendar startCalender = Calendar.getInstance();
            startCalender.setTime(startDate);

            Date convertedDate = sdf.parse(item.createdOn);

            Calendar itemCalendar = Calendar.getInstance();

            itemCalendar.setTime(convertedDate);

            int counter = 0;
            // The loop condition never changes inside the loop, so each point is produced only
            // when its break is reached.
            while (convertedDate.before(endDate)) {
                counter = counter + 1;

                if (period.equals(year)) {
                    startCalender.add(Calendar.MONTH, 1);
                    if (itemCalendar.get(Calendar.MONTH) == startCalender.get(Calendar.MONTH)) {
                        pointX.add(new LineModel(counter, (float) item.hhi, item.createdOn));
                        break;
                    }
                } else {
                    startCalender.add(Calendar.DATE, 1);

                    if (itemCalendar.get(Calendar.DATE) == startCalender.get(Calendar.DATE)) {
                        pointX.add(new LineModel(counter, (float) item.hhi, item.createdOn));
                        break;
                    }
                }

            }
        }

        try
        {
            // With no points in the period, its message is shown in place of the line.
            if (pointX.isEmpty()) {
                setLineData(pointX, "No data available for " + period.name().toLowerCase() + ".", 0);
                return;
            }
            // The last point is repeated just past the axis maximum so the line runs flat to the
            // right edge.
            LineModel lastField = pointX.get(pointX.size() - 1);
            double lastFieldxValue = lastField.x;

            int count;
            String str;

            // The last x is truncated to an int for comparison with count.
            int cx = (int) Float.valueOf((float) lastFieldxValue).intValue();


            if (month == period) {

                // The calendar still holds the window start, so count is the length of the
                // previous month; with last x 20 and 31 days the padding point sits at x 32.
                count = calendar.getActualMaximum(Calendar.DATE);

                if (cx < count) {
                    pointX.add(new LineModel(count + 1, lastField.y, lastField.date));
                }

                str = "No data available for month.";
            } else if (year == period) {
                // A year axis has twelve monthly slots, and the padding point goes at 13 when the
                // last score is before slot 12.
                count = 12;

                if (cx < 12) {
                    pointX.add(new LineModel(13, lastField.y, lastField.date));
                }

                str = "No data available for year.";

            } else {
                // The Week axis has seven daily slots, and the padding point goes at 8 when the
                // last score is before day 7.
                count = 7;

                if (cx < 7) {
                    pointX.add(new LineModel(8, lastField.y, lastField.date));
                }

                str = "No data available for week.";
            }



            setLineData(pointX, str, count);

        } catch (ParseException e)
        {
            e.printStackTrace();
        }  catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Line data for merged assessments. As on the per-template path, x is how many days (twelfths
     * of a year, for Year) the score falls after the window start, so it lies on the axis.
     */
    public final void loadMergedLineData(TimePeriod period, GetBaseAssessmentModel mhi)
    {
        TimePeriod year = TimePeriod.Year;
        TimePeriod month = TimePeriod.Month;


        // A null model leaves the chart as it was; this path also never changes lastInfoText.
        if (mhi != null)
        {
            List<Scorelist> chartData = mhi.Scorelist;

            String dateFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

            Date endDate = new Date();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);

            // Same window rule as the per-template path: now minus one month, seven days or one
            // year.
            if (month == period)
                calendar.add(Calendar.MONTH, -1);
            else if (TimePeriod.Week == period)
                calendar.add(Calendar.DATE, -7);
            else if (year == period)
                calendar.add(Calendar.YEAR, -1);

            Date startDate = calendar.getTime();

            ArrayList<LineModel> values = new ArrayList<LineModel>();
            for (int i = 0; i < chartData.size(); i++)
            {
                Scorelist item = chartData.get(i);

                try
                {
                    Date convertedDate = sdf.parse(item.createdOn
                            .toString());
                    // Both window ends are inclusive, but since the score date parses to midnight,
                    // a score on the start day still falls before the start.
                    if (startDate != null && convertedDate.compareTo(startDate) >= 0 && convertedDate.compareTo(endDate) <= 0)
                    {
                        // Days since the start are divided by the unit and rounded up: for Week
                        // with the start at 15:00 and a score at midnight four days later, 3.375
                        // days gives x 4; for Year the unit is 30.5 days, so 100 days gives 3.28
                        // and x 4.
                        double unit = year == period ? 366 / 12.0 : 1;
                        // Every in-window score becomes a point; unlike the per-template path,
                        // several scores on one day are all kept and no padding point is added.
                        values.add(new LineModel((float) Math.ceil((convertedDate.getTime() - startDate.getTime()) / 86400000.0 / unit), (float) item.mhi, item.createdOn));
                    }
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }

            // The chart needs its points in rising x.
            Collections.sort(values, Collections.reverseOrder(LineModel.asosorter));
            try
            {
                // For Month, calendar holds the window start, so count is that month's day count.
                if (month == period)
                    setLineData(values, "No data available for month.", calendar.getActualMaximum(Calendar.DATE));
                else if (year == period)
                    setLineData(values, "No data available for year.", 12);
                else
                    setLineData(values, "No data available for week.", 7);
            } catch (ParseException e)
            {
                e.printStackTrace();
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the tapped item's row in the saved EditUpdateCategoriesItem list by ItemId, stores
     * that row index and opens the details screen; the pos argument is not read.
     */
    @Override
    public void onSizeChanged(int pos, int ItemId)
    {
        try
        {
            if (dataManager.getEditUpdateCategoryItems() != null)
            {
                // The progress dialog is shown and hidden around a search that runs on the calling
                // thread.
                showProgressDialog();
                //find position EditUpdateCategoriesItems
                int parentRowIndex = 0;
                // The first row with a matching ItemId wins; if none matches, index 0 is stored
                // and the first row's details open.
                for (int lp = 0; lp < dataManager.getEditUpdateCategoryItems().size(); lp++)
                {
                    if (ItemId == dataManager.getEditUpdateCategoryItems().get(lp).ItemId)
                    {
                        parentRowIndex = lp;
                        break;
                    }
                }
                hideProgressDialog();
                // The parent index is written before the details screen is opened.
                dataManager.setParentIndex(parentRowIndex);
                //open activity
                openActivity(getActivity(), AssessmentDetailsActivity.class);
                AppUtils.slideUpTransition(getActivity());
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Wires the info icons, the video link and the three window buttons; the window buttons redraw
     * only the line chart, not the ring or the list.
     */
    @Override
    public void loadData()
    {

        // Each info icon only constructs its dialog; the object is not kept or used further here.
        findRootViewById(R.id.imgfocusinfo).setOnClickListener(new View.OnClickListener() { // descriptor info pop up
            @Override
            public void onClick(View view) {
                DialogFocusFacterInfo d1 = new DialogFocusFacterInfo(getActivity());
            }
        });

        findRootViewById(R.id.imgvideoinfo).setOnClickListener(new View.OnClickListener() { // descriptor info pop up
            @Override
            public void onClick(View view) {
                DialogVideoInfo d1 = new DialogVideoInfo(getActivity());
            }
        });
        findRootViewById(R.id.imgopportunityinfo).setOnClickListener(new View.OnClickListener() { // descriptor info pop up
            @Override
            public void onClick(View view) {
                DialogOpportunityGapInfo d1 = new DialogOpportunityGapInfo(getActivity());
            }
        });

        findRootViewById(R.id.imgprogresshistroinfo).setOnClickListener(new View.OnClickListener() { // descriptor info pop up
            @Override
            public void onClick(View view) {
                DialogProgressHistoryInfo d1 = new DialogProgressHistoryInfo(getActivity());
            }
        });

        findRootViewById(R.id.llGoToVideos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection a toast is shown and no request is made.
                if(NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    // Fetches the stream configuration for one fixed video and plays its 540p
                    // stream.
                    VimeoClient.getInstance().fetchVideo("https://vimeo.com/596052917", null, new VideoConfigCallback() {
                        @Override
                        public void onConfigLoaded(VideoResponse video) {
                            try
                            {
                                // A missing 540p stream gives null and a NullPointerException,
                                // which the catch below prints; a blank URL is silently skipped.
                                String video_url = video.streams.get("540p");
                                if(!video_url.trim().equals(""))
                                {
                                    startActivity(PlayerActivity.createIntent(getActivity(),video_url,"Instructional", R.drawable.ic_play_button));
                                    AppUtils.slideLeftTransition(getActivity());
                                }
                            } catch (NullPointerException e)
                            {
                                e.printStackTrace();
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void onError(Throwable throwable) {
                            // Request failures are only logged.
                            Log.d("Response",throwable.toString());
                        }
                    });
                }else
                {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });

        // Handlers for the three buttons differ only in the period and in which button turns
        // black.
        monthButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                TimePeriod period = TimePeriod.Month;
                monthButton.setTextColor(Color.BLACK);
                weekButton.setTextColor(Color.GRAY);
                yearButton.setTextColor(Color.GRAY);


                try
                {
                    // Reads the first stored model again on each tap; a null or empty list throws
                    // and is printed by the catches.
                    GetBaseAssessmentModel mhi = dataManager.getOfflineAssessmentData().get(0);

                    if (mhi != null)
                    {
                        // Merged models use the model-level score list; others use the default
                        // template's scores.
                        if (mhi.IsMerged) {
                            loadMergedLineData(period, mhi);
                        } else {
                            loadTimeRangeLineData(period);
                        }
                    }
                } catch (NullPointerException e)
                {
                    e.printStackTrace();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });

        // Selects the Week window, the same one loadDashboard starts with.
        weekButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                TimePeriod period = TimePeriod.Week;
                weekButton.setTextColor(Color.BLACK);
                yearButton.setTextColor(Color.GRAY);
                monthButton.setTextColor(Color.GRAY);


                try
                {
                    GetBaseAssessmentModel mhi = dataManager.getOfflineAssessmentData().get(0);

                    if (mhi != null)
                    {
                        if (mhi.IsMerged)
                        {
                            loadMergedLineData(period, mhi);

                        } else
                        {
                            loadTimeRangeLineData(period);
                        }
                    }
                } catch (NullPointerException e)
                {
                    e.printStackTrace();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


        // Selects the Year window, which the line paths plot in monthly slots.
        yearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                TimePeriod period = TimePeriod.Year;
                yearButton.setTextColor(Color.BLACK);
                weekButton.setTextColor(Color.GRAY);
                monthButton.setTextColor(Color.GRAY);


                try
                {
                    GetBaseAssessmentModel mhi = dataManager.getOfflineAssessmentData().get(0);

                    if (mhi != null)
                    {
                        if (mhi.IsMerged) {
                            loadMergedLineData(period, mhi);
                        } else {
                            loadTimeRangeLineData(period);
                        }
                    }
                } catch (NullPointerException e)
                {
                    e.printStackTrace();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dash;
    }


    /**
     * Every resume rebuilds the whole dashboard from stored data and resets the line to the Week
     * window.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            loadDashboard();
        } catch (NullPointerException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Chart selection changes nothing on this dashboard.
     */
    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }
}
