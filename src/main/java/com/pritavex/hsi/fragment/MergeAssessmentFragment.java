/*
 * Walks the user through every item of the templates named in the first stored offline assessment,
 * one item at a time, with one horizontal picker for the current-state value and one for the
 * relevance value. bindViews flattens each chosen template's categories into a list of merge
 * items. It overlays values from the user's previously selected categories and stores the list in
 * PrefsStore. The save, back and skip handlers set up in loadData then move currentIndex through
 * that stored list and mark items saved or unsaved. At the last item, submitAssessment turns the
 * saved items into a post model and queues it offline, then rewrites the stored assessment with
 * new history and score entries. finishAndGoHome then either syncs friends or returns to the home
 * screen. loadData needs bindViews to have run first, because it uses the buttons and pickers
 * bound there.
 */
package com.pritavex.hsi.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogImportancesInfo;
import com.pritavex.hsi.dialog.DialogScoreInfo;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.model.commonmodel.MergeUpdateCategoriesitems;
import com.pritavex.hsi.model.getassessmentmodel.Categories;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.Scorelist;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.scoreList;
import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;

import app.util.AppUtils;
import app.base.BaseFragment;
import app.assessment.callbacks.HighlightMergeImportanceTabTask;
import app.assessment.callbacks.MergeAssessmentSyncHandler;
import app.assessment.callbacks.MergeImportancePageListener;
import app.assessment.callbacks.MergePageChangeListener;
import app.assessment.callbacks.MergeTagColorRunnable;
import app.assessment.callbacks.SetCurrentImportanceTask;
import app.assessment.callbacks.SetCurrentPageTask;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.hsi.listener.IndexListener;
import app.hsi.listener.ProgressListener;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MergeAssessmentFragment extends BaseFragment implements
		ProgressListener, IndexListener {

	/**
	 * PrefsStore is the single place the merge-item list lives between steps; every handler
	 * re-reads it with getMergeUpdateCategoryItems rather than keeping a local copy.
	 */
	public PrefsStore dataManager;
	public RelevanceController relevancePicker;
	public ImportanceController importancePicker;
	public ProgressListener relevanceListener;
	public IndexListener importanceListener;
	public RelevanceController.ViewAdapter relevanceAdapter;
	public ImportanceController.ViewAdapter importanceAdapter;
	/**
	 * Current-state value of the item on screen. showItem copies it from the item and
	 * markItemSaved writes it back; it drives the relevance picker's page.
	 */
	public int currentState = 0;
	/**
	 * Relevance value of the item on screen, copied in by showItem and written back by
	 * markItemSaved; it drives the importance picker's page.
	 */
	public double relevance = 0.0d;
	/**
	 * Position in the stored merge-item list. The save, back and skip handlers keep it between 0
	 * and size - 1.
	 */
	public int currentIndex = DEFAULT_INDEX;
	public static final int DEFAULT_INDEX = 0;

	public TextView subcategoryTitle;
	public TextView subcategoryDescription;
	public TextView progressText;
	public TextView backButton;
	public TextView skipLabel;
	public TextView skipButton;
	public TextView saveButton;

	public ProgressBar progressBar;
	/**
	 * Set at the very start of submitAssessment, so later taps on save or skip at the last item do
	 * not build and queue a second post model.
	 */
	public boolean submitted = false;
	/**
	 * Confirmation dialog shown when skip reaches the end and no item has been saved; it is built
	 * once in bindViews and reused.
	 */
	public Dialog saveDialog;
	/**
	 * Arrow buttons that step the pickers one page at a time; their handlers are set in loadData.
	 */
	public ImageView relevanceLeftButton;
	public ImageView relevanceRightButton;
	public ImageView importanceLeftButton;
	public ImageView importanceRightButton;

	@Override
	public void bindViews(View v) {
		// Created first because the picker setup and the item loading below both read from it.
		dataManager = new PrefsStore(getContext());
		relevancePicker = (RelevanceController) findRootViewById(R.id.rvRelevance);
		
		ImageView img = (ImageView) findRootViewById(R.id.imgbanner); 
		if(img != null){  
			// Decodes the banner gradient downsampled toward 200 by 200; a null bitmap simply
			// leaves the banner unchanged.
			Bitmap bitmap = AppUtils.decodeSampledBitmap(getResources(), R.drawable.background_gradient, 200, 200);
			if(bitmap != null){
				img.setImageBitmap(bitmap);
			}
		} 
		
		findRootViewById(R.id.imgInfo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new DialogFindInformation(getActivity());
			}
		});

		if (relevancePicker != null) {
			// The fragment is passed to the adapter as its ProgressListener, so a choice made in
			// the adapter comes back through onProgress and moves this picker.
			relevanceListener = this;
			relevanceAdapter = new RelevanceController.ViewAdapter(getContext(),
					AppUtils.getRelevanceOptions(), 0, relevanceListener);
			relevancePicker.setAdapter(relevanceAdapter);
			relevancePicker.addOnPageChangeListener(new MergePageChangeListener(this));
		}
 
		importancePicker = (ImportanceController) findRootViewById(R.id.rvImportance);
		// View.post queues the task on the UI thread's message queue, so it runs after the pickers
		// have been attached and laid out rather than during binding.
		importancePicker.post(new HighlightMergeImportanceTabTask(this));
		relevancePicker.post(new MergeTagColorRunnable(this)); 
		if (importancePicker != null) {
			importanceListener = this;
			importanceAdapter = new ImportanceController.ViewAdapter(
					getContext(), AppUtils.getImportanceOptions(), 0,
					importanceListener);
			importancePicker.setAdapter(importanceAdapter);
			importancePicker.addOnPageChangeListener(new MergeImportancePageListener(this));
		}

		subcategoryTitle = (TextView) findRootViewById(R.id.tvSubcategoryTitle);
		subcategoryDescription = (TextView) findRootViewById(R.id.tvSubcategoryDescription);

		progressText = (TextView) findRootViewById(R.id.txtchildcount);
		skipLabel = (TextView) findRootViewById(R.id.txtskiplebel);
		backButton = (TextView) findRootViewById(R.id.tvBack);

		progressBar = (ProgressBar) findRootViewById(R.id.pb);

		// The save dialog is built once with no title bar, full width and centred. Touching
		// outside it or pressing its cancel text only dismisses it.
		saveDialog = new Dialog(getContext(), R.style.DialogSlideAnim);
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveDialog.setContentView(R.layout.dialog_saveassessment);
		DialogWindowHelper.setupWindow(0, saveDialog.getWindow());
		saveDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		saveDialog.getWindow().setGravity(Gravity.CENTER);
		saveDialog.setCanceledOnTouchOutside(true);

		TextView tv = (TextView) saveDialog.findViewById(R.id.txtcancel);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveDialog.cancel();

			}
		});

		saveButton = (TextView) findRootViewById(R.id.tvSave);
		skipButton = (TextView) findRootViewById(R.id.tvSkip);

		relevanceLeftButton = (ImageView) findRootViewById(R.id.ivRelevanceLeft);
		relevanceRightButton = (ImageView) findRootViewById(R.id.ivRelevanceRight);
		importanceLeftButton = (ImageView) findRootViewById(R.id.ivImportanceLeft);
		importanceRightButton = (ImageView) findRootViewById(R.id.ivImportanceRight);

		try {

			// Only the first stored assessment is used. An empty stored list throws here and is
			// caught at the bottom, so no items are loaded and the progress bar is never set up.
			GetBaseAssessmentModel model = dataManager
					.getOfflineAssessmentData().get(0);

			if (model != null) {
				List<MergeUpdateCategoriesitems> lstselected = new ArrayList<MergeUpdateCategoriesitems>();
				// First pass: for each id in TemplateIds, in order, find the matching template and
				// create one merge item per category item, tagged with its category and template.
				// For example, ids [A, B], where A has 2 categories of 3 items and B has 1 of 4,
				// give 10 items with A's six first.
				for (int i = 0; i < model.TemplateIds.size(); i++) {
					for (int t = 0; t < model.templates.size(); t++) {
						if (model.TemplateIds.get(i) == model.templates.get(t).Templateid) {
							for (int c = 0; c < model.templates.get(t).categories
									.size(); c++) {
								Categories obj = model.templates.get(t).categories
										.get(c);
								for (int child = 0; child < obj.categoriesItems
										.size(); child++) {
									MergeUpdateCategoriesitems res = null;

									res = createMergeItem(
											obj.categoriesItems.get(child),
											obj.CategoryId, obj.Category,
											model.templates.get(t).Templateid);
									lstselected.add(res);
								}
							}
						}

					}

				}

				// outer loop for intersections and merge primary assessments data
				for (int i = 0; i < lstselected.size(); i++) {
					// Second pass: for each merge item, search every user-selected category of the
					// chosen templates for the same ItemId and copy the user's earlier values over
					// the defaults. The loops do not stop at a match, so if an ItemId appears more
					// than once, the last match wins.
					for (int j = 0; j < model.TemplateIds.size(); j++) {
						for (int t = 0; t < model.templates.size(); t++) {
							if (model.TemplateIds.get(j) == model.templates
									.get(t).Templateid) {
								for (int c = 0; c < model.templates.get(t).UserselectedCategories
										.size(); c++) {
									UserselectedCategories obj = model.templates
											.get(t).UserselectedCategories
											.get(c);
									for (int child = 0; child < obj.Categoriesitems
											.size(); child++) {
										Categoriesitems oslectedchild = obj.Categoriesitems
												.get(child);
										if (lstselected.get(i).ItemId == oslectedchild.ItemId) {

											MergeUpdateCategoriesitems res = lstselected
													.get(i);

											if (res != null) {
												res.currentState = oslectedchild.currentState;
												res.relevance = oslectedchild.relevance;
												res.IsPrivate = oslectedchild.IsPrivate;
												res.isnew = oslectedchild.isnew;
												res.IsEdit = oslectedchild.IsEdit;
												res.IsDeleted = oslectedchild.IsDeleted;
												res.IsAllFriends = oslectedchild.IsAllFriends;
												res.noShow = oslectedchild.noShow;
												res.IsShare = oslectedchild.IsShare;
												res.IsAssist = oslectedchild.IsAssist;
												res.IsCloseFriends = oslectedchild.IsCloseFriends;
												res.IconUrl = oslectedchild.IconUrl;
												res.Version = oslectedchild.Version;
												res.ItemName = oslectedchild.ItemName;
												res.Notes = oslectedchild.Notes;
												res.ItemOrder = oslectedchild.ItemOrder;
												res.ItemDescription = oslectedchild.ItemDescription;
												res.GapScorePercentage = oslectedchild.GapScorePercentage;
												res.Comments = oslectedchild.Comments;
												res.Url = oslectedchild.Url;
												res.improvementFlag = oslectedchild.improvementFlag;
												res.Weight = oslectedchild.Weight;
												// Marks the item as previously assessed; showItem
												// hides the skip label for such items.
												res.selected = true;
												lstselected.set(i, res);
											}

										}
									}
								}
							}

						}

					}
				}
				// The merged list is persisted here, and every later step works from this stored
				// copy; the JSON dump below only prints it to standard output.
				dataManager
						.setMergeUpdateCategoryItems(lstselected);
				Gson g = new Gson();
				String json = g.toJson(lstselected);
				System.out.println(json);
			}
		
			// The bar's maximum is the item count, and updateProgress adds one to the index, so
			// the first item shows as step 1 of N.
			progressBar.setMax(dataManager
					.getMergeUpdateCategoryItems().size());
			updateProgress(DEFAULT_INDEX);
			List<MergeUpdateCategoriesitems> lst = dataManager
					.getMergeUpdateCategoryItems();
			// currentIndex starts at DEFAULT_INDEX, so binding always opens on the first item.
			int index = currentIndex;
			if (lst != null) {
				try {
					showItem(lst, index);
					updateProgress(index);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int index) {
		if (relevancePicker != null) {
			relevancePicker.setCurrentItem(index);
		}
	}

	@Override
	public void onIndexSelected(int index) {
		if (importancePicker != null) {
			importancePicker.setCurrentItem(index);
		}
	}

	@Override
	public void loadData() {

		// Save stores the picker values into the current item before moving on. For size 5 at
		// index 3, item 3 is saved and item 4 is shown. At index 4, item 4 is saved and the
		// assessment is submitted.
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int size = dataManager
						.getMergeUpdateCategoryItems().size();
				if (currentIndex < size - 1) {
					markItemSaved(MergeAssessmentFragment.this, currentIndex);
					currentIndex++;
					showItem(dataManager
							.getMergeUpdateCategoryItems(),
							currentIndex);
					if (currentIndex > 0) {
						backButton.setVisibility(View.VISIBLE);
					}

				} else {
					// At the last item the index is pinned to size - 1 before saving, so the save
					// always lands on the final item.
					currentIndex = size - 1;
					backButton.setVisibility(View.VISIBLE);
					markItemSaved(MergeAssessmentFragment.this, currentIndex);					
					// All three buttons are disabled before submitting, so no further navigation
					// can change the stored list while submitAssessment reads it.
					saveButton.setEnabled(false);
					skipButton.setEnabled(false);
					backButton.setEnabled(false);
					if (!submitted) {
						submitAssessment();
						
					}

				}
			}

		});
		// Going back unmarks the item being left and shows the previous one, which keeps its saved
		// state. From index 2, item 2 is unmarked and item 1 stays saved. From index 1, both item
		// 1 and item 0 end up unmarked, because landing on 0 also clears item 0.
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentIndex > 0) {
					markItemUnsaved(MergeAssessmentFragment.this, currentIndex);
					currentIndex--;
					showItem(dataManager
							.getMergeUpdateCategoryItems(),
							currentIndex);

					if (currentIndex == 0) {
						backButton.setVisibility(View.GONE);
						markItemUnsaved(MergeAssessmentFragment.this, currentIndex);
					} else {
						backButton.setVisibility(View.VISIBLE);
					}

				} else {
					currentIndex = 0;
					markItemUnsaved(MergeAssessmentFragment.this, 0);
					backButton.setVisibility(View.GONE);
				}
			}

		});

		// Skip advances without touching the current item's saved flag or values, so an item saved
		// earlier stays saved.
		skipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int size = dataManager
						.getMergeUpdateCategoryItems().size();
				if (currentIndex < size - 1) {
					currentIndex++;

					showItem(dataManager
							.getMergeUpdateCategoryItems(),
							currentIndex);
					if (currentIndex > 0) {
						backButton.setVisibility(View.VISIBLE);
					}
				} else {
					currentIndex = size - 1;
					// At the end, skip submits only if at least one item anywhere in the list is
					// saved; otherwise it shows the save dialog. This is why submitAssessment can
					// rely on at least one saved item.
					boolean hasassessment = false;
					for (int i = 0; i < dataManager
							.getMergeUpdateCategoryItems()
							.size(); i++) {
						MergeUpdateCategoriesitems obj = dataManager
								.getMergeUpdateCategoryItems()
								.get(i);
						if (obj.save) {
							hasassessment = true;
							break;

						}
					}

					if (hasassessment) {
						skipButton.setEnabled(false);
						saveButton.setEnabled(false);
						backButton.setEnabled(false);
						if (!submitted) {
							submitAssessment();	
						}

					} else {
						if (!saveDialog.isShowing()) {
							saveDialog.show();	
						}
					}

				}
			}

		});

		findRootViewById(R.id.llScoreInfo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						new DialogScoreInfo(getContext());
					}
				});


		findRootViewById(R.id.importanceInfo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						new DialogImportancesInfo(getContext());
					}
				});


		relevanceLeftButton.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View arg0) {
				// Each arrow moves its picker one page, kept within pages 0 through 10; a tap at
				// either bound does nothing.
				int currentState = relevancePicker.getCurrentItem(); 
				if(currentState > 0){
					relevancePicker.setCurrentItem(currentState - 1);	
				}

			}
		});


		relevanceRightButton.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View arg0) {
				int currentState = relevancePicker.getCurrentItem(); 
				if(currentState < 10){
					relevancePicker.setCurrentItem(currentState + 1);	
				}

			}
		});


		importanceLeftButton.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View arg0) {
				int currentState = importancePicker.getCurrentItem(); 
				if(currentState > 0){
					importancePicker.setCurrentItem(currentState - 1);	
				}

			}
		});


		importanceRightButton.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View arg0) {
				int currentState = importancePicker.getCurrentItem(); 
				if(currentState < 10){
					importancePicker.setCurrentItem(currentState + 1);	
				}

			}
		});
	}

	/**
	 * Builds an unsaved merge item from a template item. It copies the item's id, name,
	 * description, url, comments, version, icon and default relevance, and its default score cast
	 * to int, along with the given category and template ids. Every other flag, number and list
	 * starts as false, zero, an empty string or a new empty list.
	 */
	public final MergeUpdateCategoriesitems createMergeItem(
			com.pritavex.hsi.model.getassessmentmodel.Categoriesitems childobj,
			int categoryId, String category, int assesmentid) {
		MergeUpdateCategoriesitems obj = new MergeUpdateCategoriesitems(false,
				childobj.ItemId, new ArrayList<>(), false, false,
				childobj.Url, false, "Up", childobj.DefaultRelevance,
				childobj.Comments, new ArrayList<>(),
				(int) childobj.DefaultScore, childobj.Description, false, 0,
				new ArrayList<>(), new ArrayList<>(),
				false, false, categoryId, 0, false, false, "",
				false, 0, childobj.ItemName, childobj.Version, childobj.IconUrl,
				category, false, assesmentid);

		return obj;
	}

	/**
	 * Copies a merge item into the post model's item type, passing its values and its scoreList
	 * and giving fresh empty lists for the two other list arguments. submitAssessment calls it
	 * once per target list, so each list holds its own object.
	 */
	public final Categoriesitems toCategoryItem(MergeUpdateCategoriesitems obj) {
		Categoriesitems categoriesitems = new Categoriesitems(
				new ArrayList<>(), obj.IsAllFriends, obj.IsAssist,
				obj.Url, obj.IsPrivate, obj.improvementFlag, obj.relevance,
				obj.Comments, new ArrayList<>(), obj.currentState,
				obj.ItemDescription, obj.IsShare, obj.ItemOrder, obj.scoreList,
				new ArrayList<>(), obj.IsEdit, obj.noShow,
				obj.CategoryId, obj.GapScorePercentage, true,
				obj.IsCloseFriends, obj.isnew, obj.Notes, obj.IsDeleted,
				obj.Weight, obj.ItemName, obj.Version, obj.ItemId, obj.IconUrl);
		return categoriesitems;

	}

	/**
	 * Shows a 1-based position: index 0 of 12 sets the bar to 1 and the text to "1 out of 12". Any
	 * failure is printed and the display is left as it was.
	 */
	public final void updateProgress(int index) {
		try {
			progressBar.setProgress(index + 1);
			progressText.setText((index + 1) + " out of "
					+ dataManager.getMergeUpdateCategoryItems().size());
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the item's values into currentState and relevance before posting the picker tasks,
	 * because the posted tasks run later on the UI thread and must see the new values. An index
	 * outside the list throws, is caught and printed, and leaves the screen unchanged.
	 */
	public final void showItem(List<MergeUpdateCategoriesitems> lst, int index) {
		try {
			MergeUpdateCategoriesitems child = lst.get(index);
			if (child != null) {
				if (relevancePicker != null) {
					currentState = child.currentState;
					relevancePicker.post(new SetCurrentPageTask(this));
				}
				if (importancePicker != null) {
					relevance = child.relevance;
					importancePicker.post(new SetCurrentImportanceTask(this));
				}

				if (subcategoryTitle != null) {
					subcategoryTitle.setText(child.ItemName);
				}
				if (subcategoryDescription != null) {
					subcategoryDescription.setText("" + child.ItemDescription);
				}
 
				// Items matched to an earlier user selection hide the skip label; new items show
				// it.
				if (child.selected) {
					skipLabel.setVisibility(View.GONE);
				} else {
					skipLabel.setVisibility(View.VISIBLE);
				}
				updateProgress(index);

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Computes one weighted score for the list. Each item adds currentState × relevance to a sum
	 * and (int)(relevance × 10) to a weight total; for example, relevance 0.55 gives weight 5.
	 * AppUtils.average of the two totals is multiplied by 100 and stored as a float with today's
	 * date. An empty list, or a failure on any item, returns null.
	 */
	public final List<scoreList> buildScoreList(List<Categoriesitems> list) {
		try {
			if (list.size() > 0) {
				double[] itemsOverTime = new double[list.size()];
				int[] weightedOverTime = new int[list.size()];
				double sum = 0;
				int sumweight = 0;
				double average = 0;

				for (int i = 0; i < list.size(); i++) {
					try {
						Categoriesitems obj = list.get(i);
						double current = (obj.currentState);
						double relevance = obj.relevance;
						double overtime = current * relevance;

						itemsOverTime[i] = overtime;
						weightedOverTime[i] = (int) (obj.relevance * 10);

					} catch (NullPointerException e) {
						e.printStackTrace();
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

				}
				sum = AppUtils.sumDoubleArray(itemsOverTime, 0);
				sumweight = AppUtils.sumIntArray(weightedOverTime, 0);
				average = AppUtils.average(sum, sumweight);

				float perdayscore = (float) (average * 100.0);
				AppUtils.sumDoubleArray(itemsOverTime, 0);
				AppUtils.sumIntArray(weightedOverTime, 0);

				ArrayList<scoreList> localarray = new ArrayList<scoreList>();
				localarray.add(new scoreList(perdayscore, dataManager.getDate()));

				return localarray;
			} else {
				return null;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Runs the same calculation as buildScoreList but wraps the result in the stored assessment's
	 * Scorelist type, which is prepended to the assessment's score history.
	 */
	public final List<Scorelist> buildAssessmentScores(List<Categoriesitems> list) {
		try {
			if (list.size() > 0) {
				double[] itemsOverTime = new double[list.size()];
				int[] weightedOverTime = new int[list.size()];
				double sum = 0;
				int sumweight = 0;
				double average = 0;

				for (int i = 0; i < list.size(); i++) {
					try {
						Categoriesitems obj = list.get(i);
						double current = (obj.currentState);
						double relevance = obj.relevance;
						double overtime = current * relevance;

						itemsOverTime[i] = overtime;
						weightedOverTime[i] = (int) (obj.relevance * 10);

					} catch (NullPointerException e) {
						e.printStackTrace();
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

				}
				sum = AppUtils.sumDoubleArray(itemsOverTime, 0);
				sumweight = AppUtils.sumIntArray(weightedOverTime, 0);
				average = AppUtils.average(sum, sumweight);

				float perdayscore = (float) (average * 100.0);
				AppUtils.sumDoubleArray(itemsOverTime, 0);
				AppUtils.sumIntArray(weightedOverTime, 0);

				ArrayList<Scorelist> localarray = new ArrayList<Scorelist>();
				localarray.add(new Scorelist(perdayscore, dataManager.getDate()));

				return localarray;
			} else {
				return null;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Runs the same calculation as buildScoreList but wraps the result in the post model's
	 * MHIScoreList type, used when only one template is submitted.
	 */
	public final List<MHIScoreList> buildMhiScores(List<Categoriesitems> list) {
		try {
			if (list.size() > 0) {
				double[] itemsOverTime = new double[list.size()];
				int[] weightedOverTime = new int[list.size()];
				double sum = 0;
				int sumweight = 0;
				double average = 0;

				for (int i = 0; i < list.size(); i++) {
					try {
						Categoriesitems obj = list.get(i);
						double current = (obj.currentState);
						double relevance = obj.relevance;
						double overtime = current * relevance;

						itemsOverTime[i] = overtime;
						weightedOverTime[i] = (int) (obj.relevance * 10);

					} catch (NullPointerException e) {
						e.printStackTrace();
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

				}
				sum = AppUtils.sumDoubleArray(itemsOverTime, 0);
				sumweight = AppUtils.sumIntArray(weightedOverTime, 0);
				average = AppUtils.average(sum, sumweight);

				float perdayscore = (float) (average * 100.0);
				AppUtils.sumDoubleArray(itemsOverTime, 0);
				AppUtils.sumIntArray(weightedOverTime, 0);

				ArrayList<MHIScoreList> localarray = new ArrayList<MHIScoreList>();
				localarray.add(new MHIScoreList(perdayscore, dataManager
						.getDate()));

				return localarray;
			} else {
				return null;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	} 
 
	@Override
	public int getLayoutId() {
		
		return R.layout.fragment_merge_assessment;
	}

	/**
	 * Starts a post-model category with the source category's name and id and the owning template
	 * id. The remaining fields are blank, zero or false, and the item list is empty until
	 * submitAssessment fills it.
	 */
	public final com.pritavex.hsi.model.postassessmentmodel.Categories toPostCategory(
			Categories pendingcat, int templateId) {

		return new com.pritavex.hsi.model.postassessmentmodel.Categories("",
				pendingcat.Category, 0, false, pendingcat.CategoryId,
				false, 0, templateId, new ArrayList<Categoriesitems>());

	}

	// Builds the post model for the saved items and merges them into the stored assessment
	public final void submitAssessment() {
		try { 
			// Set before anything can fail, so even a submission that throws partway is not
			// retried by later taps.
			submitted = true;
			GetBaseAssessmentModel getbaseassessment = dataManager
					.getOfflineAssessmentData().get(0); 
			List<Integer> Categoriesids = new ArrayList<Integer>();
			List<Integer> TemplateIds = new ArrayList<Integer>();
			// Collects the category and template ids of every saved item;
			// AppUtils.removeDuplicates then reduces each list before the ids drive all later
			// loops.
			for (int i = 0; i < dataManager
					.getMergeUpdateCategoryItems().size(); i++) {
				MergeUpdateCategoriesitems obj = dataManager
						.getMergeUpdateCategoryItems().get(i);
				if (obj.isSave()) {
					Categoriesids.add(obj.getCategoryId());
					TemplateIds.add(obj.getTemplateid());
				}
			}
			
			Categoriesids = AppUtils.removeDuplicates(Categoriesids);
			TemplateIds = AppUtils.removeDuplicates(TemplateIds);
			List<com.pritavex.hsi.model.postassessmentmodel.Categories> categories = new ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories>();

			
			// For each collected category id and template id, finds that template's categories
			// with the same id and creates one post category. A category id shared by two chosen
			// templates therefore yields one post category per template.
			for (int i = 0; i < Categoriesids.size(); i++) {
				for (int t = 0; t < TemplateIds.size(); t++) {
					if (getbaseassessment.getTemplates() != null) {
						for (int k = 0; k < getbaseassessment.getTemplates()
								.size(); k++) {
							if (TemplateIds.get(t) == getbaseassessment
									.getTemplates().get(k).getTemplateid()) {
								for (int c = 0; c < getbaseassessment
										.getTemplates().get(k).getCategories()
										.size(); c++) {
									Categories obj = getbaseassessment
											.getTemplates().get(k)
											.getCategories().get(c);

									if (obj.getCategoryId() == Categoriesids
											.get(i)) 
									{ 
									
										categories.add(toPostCategory(
												getbaseassessment.getTemplates()
														.get(k)
														.getCategories().get(c),
												getbaseassessment
														.getTemplates().get(k)
														.getTemplateid()));

									}
								}
							}
						}
					}
				}
			}

			// Shown before the heavy work; it is hidden only on the failure paths below, because
			// success hands control to finishAndGoHome.
			showProgressDialog();

			// attach the saved items to their categories
			ArrayList<Categoriesitems> categoryitems = new ArrayList<Categoriesitems>();
			// Each post category receives every saved item with its category id, matched by
			// category id alone. categoryitems gathers the same items across all categories and is
			// used for the overall score.
			for (int c = 0; c < categories.size(); c++) {
				com.pritavex.hsi.model.postassessmentmodel.Categories cat = categories
						.get(c);
				ArrayList<Categoriesitems> catitems = new ArrayList<Categoriesitems>();
				for (int i = 0; i < dataManager
						.getMergeUpdateCategoryItems().size(); i++) {
					MergeUpdateCategoriesitems obj = dataManager
							.getMergeUpdateCategoryItems().get(i);
					if (obj.isSave() && cat.getCategoryId() == obj.getCategoryId()) {
						catitems.add(toCategoryItem(obj));
						categoryitems.add(toCategoryItem(obj));
					}
				}
				cat.setCategoriesitems(catitems);
			}
		
			boolean assessmentmerged;

			// Builds one post template per chosen template id, with an empty MHI score list,
			// today's date and the post categories whose template id matches.
			ArrayList<Templates> lstposttemplates = new ArrayList<Templates>();
			for (int i = 0; i < TemplateIds.size(); i++) {
				for (int k = 0; k < getbaseassessment.getTemplates().size(); k++) {
					if (TemplateIds.get(i) == getbaseassessment
							.getTemplates().get(k).getTemplateid()) {
						Templates template = new Templates();
						List<MHIScoreList> lstMHIScoreList = new ArrayList<MHIScoreList>();
						template.setMHIScoreList(lstMHIScoreList);
						template.setTemplateId(getbaseassessment.getTemplates()
								.get(k).getTemplateid());
						template.setSubCatgoryOrderChange(false);
						template.setCreatedOn(dataManager.getDate());
						ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories> catlist = new ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories>();
						for (int j = 0; j < categories.size(); j++) {
							com.pritavex.hsi.model.postassessmentmodel.Categories cat = categories
									.get(j);
							if (getbaseassessment.getTemplates().get(k)
									.getTemplateid() == cat.getTemplateid()) {
								catlist.add(cat);
							}
						}
						template.setCategories(catlist);
						lstposttemplates.add(template);
					}
				}
			} 
			
			PostAssessmentModel postAssessment = new PostAssessmentModel();
			// The queued post carries the stored assessment's sync version plus one.
			postAssessment.setSyncversion(getbaseassessment.getSyncversion() + 1);
			postAssessment.setUserId(dataManager.getId());
			postAssessment.setCreatedOn(dataManager.getDate());
			ArrayList<scoreList> list = new ArrayList<scoreList>();
			// More than one template marks the post as merged, with a single score on the
			// assessment. One template leaves it unmerged and puts the score in that template's
			// MHI list. lstposttemplates is non-empty here because submission only happens after
			// at least one item is saved.
			if (TemplateIds.size() > 1) { 
				// merged when more than one template is involved
				assessmentmerged = true;
				postAssessment.setIsMerged(assessmentmerged);
				postAssessment.setTemplateIds(TemplateIds);
				postAssessment.setTemplates(lstposttemplates);
				
				Collections.sort(categoryitems, Categoriesitems.sortbyweight);
				postAssessment.setScoreList(buildScoreList(categoryitems));
			} else {
				// if no merge is performed
				assessmentmerged = false; 
				postAssessment.setIsMerged(assessmentmerged);
				postAssessment.setTemplateIds(TemplateIds);

				Collections.sort(categoryitems, Categoriesitems.sortbyweight);
				Templates template = lstposttemplates.get(0);
				template.setMHIScoreList(buildMhiScores(categoryitems));
				lstposttemplates.set(0, template);
				postAssessment.setTemplates(lstposttemplates);
			}
			ArrayList<PostAssessmentModel> lstposttemplate = new ArrayList<PostAssessmentModel>();
			lstposttemplate.add(postAssessment);

			// Appends to the offline post queue, or starts a new queue when none is stored.
			List<PostAssessmentModel> offlineposttemplate = dataManager
					.getPostOfflineAssessments(); 
			if (offlineposttemplate != null) {
				offlineposttemplate.addAll(lstposttemplate);
				dataManager.setPostOfflineAssessments(offlineposttemplate);
			} else {
				dataManager.setPostOfflineAssessments(lstposttemplate);
			}

			// making primary action data
			try {
				// Step 1 gathers every item the user selected before in the chosen templates, so
				// their earlier history and scores can be carried forward.
				GetBaseAssessmentModel getbaseassessmentData = dataManager
						.getOfflineAssessmentData().get(0);

				if (getbaseassessmentData != null) {
					
					// step 1 gather up data
					List<Categoriesitems> lstselected = new ArrayList<Categoriesitems>();
					for (int i = 0; i < TemplateIds.size(); i++) {
						for (int j = 0; j < getbaseassessmentData.getTemplates()
								.size(); j++) {
							if (TemplateIds.get(i) == getbaseassessmentData
									.getTemplates().get(j).getTemplateid()) {
								for (int c = 0; c < getbaseassessmentData
										.getTemplates().get(j)
										.getUserselectedCategories().size(); c++) {
									UserselectedCategories obj = getbaseassessmentData
											.getTemplates().get(j)
											.getUserselectedCategories().get(c);
									for (int child = 0; child < obj
											.getCategoriesitems().size(); child++) {
										Categoriesitems objitem = obj
												.getCategoriesitems().get(child);
										lstselected.add(objitem);
									}
								}
							}

						}

					}

					// step 2 -- rebuild the selected categories with history and scores
					List<templates> lstPrimaryTemplate = new ArrayList<templates>();
					// For each chosen template, the user-selected categories are replaced
					// wholesale by the categories built from this submission. Categories selected
					// earlier but not submitted now are dropped from that template.
					for (int l = 0; l < TemplateIds.size(); l++) {
						for (int k = 0; k < getbaseassessmentData.getTemplates()
								.size(); k++) {
							if (TemplateIds.get(l) == getbaseassessmentData
									.getTemplates().get(k).getTemplateid()) {
								// templateobj is the stored template object itself and is modified
								// in place before being collected.
								templates templateobj = getbaseassessmentData
										.getTemplates().get(k);
								ArrayList<UserselectedCategories> lstusercategories = new ArrayList<UserselectedCategories>();
								for (int p = 0; p < categories.size(); p++) {
									com.pritavex.hsi.model.postassessmentmodel.Categories postobj = categories
											.get(p);

									if (categories.get(p).getTemplateid() == templateobj
											.getTemplateid()) {
										ArrayList<Categoriesitems> lstitem = new ArrayList<Categoriesitems>();
										for (int j = 0; j < categories.get(p)
												.getCategoriesitems().size(); j++) {
											Categoriesitems postCatitem = categories
													.get(p).getCategoriesitems().get(j);
											// Each item's history and score lists start with a new
											// entry for today's weight, followed by that item's
											// earlier entries from the first matching earlier
											// selection, so the newest entry comes first.
											ArrayList<historyList> localhispostlist = new ArrayList<historyList>();
											localhispostlist
													.add(new historyList(
															dataManager.getDate(),
															postCatitem
																	.getWeight(),
															false));
											ArrayList<CScoreList> localcspostlist = new ArrayList<CScoreList>();
											localcspostlist
													.add(new CScoreList(
															postCatitem
																	.getWeight(),
															dataManager.getDate()));
											for (int i = 0; i < lstselected
													.size(); i++) {
												Categoriesitems primaryobj = lstselected
														.get(i);
												if (postCatitem.getItemId() == primaryobj
														.getItemId()) {
													if (primaryobj
															.getHistoryList() != null) {
														localhispostlist
																.addAll(primaryobj
																		.getHistoryList());
													}
													if (primaryobj
															.getScoreList() != null) {
														localcspostlist
																.addAll(primaryobj
																		.getScoreList());
													}
													break;
												}
											}
					
											postCatitem
													.setScoreList(localcspostlist);
											postCatitem
													.setHistoryList(localhispostlist);
											lstitem.add(postCatitem);
										}
										lstusercategories
												.add(new UserselectedCategories(
														postobj.getCategoryId(),
														postobj.getCategory(),
														postobj.getCategoryOrder(),
														postobj.isPublic(),
														postobj.getProgress(),
														postobj.getTemplateid(),
														postobj.getUserid(),
														postobj.isNew(),
														lstitem));
									}
								}
								templateobj.setUserselectedCategories(lstusercategories);
								lstPrimaryTemplate.add(templateobj);
							}
						}
					}
					Gson gson = new Gson();
					String primaryjson = gson.toJson(lstPrimaryTemplate);
					System.out.println(primaryjson);

					// step 3 -- store the updated assessment
					if (TemplateIds.size() > 1) {
						
						// Multi-template case: each chosen template in the stored list is replaced
						// by its rebuilt version, matched by template id; the JSON dumps only
						// print the result.
						List<templates> lstgetbasetempalte = getbaseassessmentData
								.getTemplates();
						for (int i = 0; i < TemplateIds.size(); i++) {
							for (int j = 0; j < getbaseassessmentData
									.getTemplates().size(); j++) {
								if (getbaseassessmentData.getTemplates().get(j)
										.getTemplateid() == TemplateIds.get(i)) {
									for (int l = 0; l < lstPrimaryTemplate.size(); l++) {
										templates obj = lstPrimaryTemplate
												.get(l);
										if (obj.getTemplateid() == TemplateIds
												.get(i)) {
											lstgetbasetempalte.set(j, obj);
										}
									}
								}
							}
						}

						Gson g1 = new Gson();
						String json1 = g1.toJson(lstgetbasetempalte);
						System.out.println(json1);
						
						Gson g = new Gson();
						String json = g.toJson(lstPrimaryTemplate);
						System.out.println(json);

						getbaseassessment.setMerged(true);
						getbaseassessment.setTemplates(lstgetbasetempalte); 

						Collections.sort(categoryitems, Categoriesitems.sortbyweight);
						List<Scorelist> lstscorelist;
						// The new assessment score goes first, followed by the existing entries.
						// An assessment with 3 earlier scores ends up with 4, newest first.
						// Without earlier scores the new list is the only one.
						if (getbaseassessment
								.getScorelist() != null) {
							lstscorelist = new ArrayList<Scorelist>();
							lstscorelist
									.addAll(buildAssessmentScores(categoryitems));
							lstscorelist
									.addAll(getbaseassessment
											.getScorelist());

						} else {
							lstscorelist = buildAssessmentScores(categoryitems);
						}
						getbaseassessment.setScorelist(lstscorelist);
						getbaseassessment.setTemplateIds(TemplateIds);

						// The stored list is read again, its first assessment is replaced, and the
						// list is written back; this write is what persists all the changes above.
						List<GetBaseAssessmentModel> lst = dataManager
								.getOfflineAssessmentData();

						lst.set(0, getbaseassessment);

						dataManager.setOfflineAssessmentData(lst);

					} else {
						getbaseassessment.setMerged(false);
						getbaseassessment.setTemplateIds(TemplateIds);

						// Single-template case: finds that template's position in the stored list.
						// If the id occurs more than once, the last match is used.
						int index = 0;
						for (int t = 0; t < TemplateIds.size(); t++) {
							for (int j = 0; j < getbaseassessment
									.getTemplates().size(); j++) {
								if (TemplateIds.get(t) == getbaseassessment
										.getTemplates().get(j)
										.getTemplateid()) {
									index = j;
								}
							}
						} 
						templates obj = lstPrimaryTemplate.get(0);
						Collections.sort(categoryitems, Categoriesitems.sortbyweight);
						List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> lstmhiscorelist;

						// As in the merged case, the new MHI score is placed before any earlier
						// ones on the rebuilt template.
						if (obj.getMHIScoreList() != null) {
							lstmhiscorelist = new ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList>();
							lstmhiscorelist.addAll(buildMhiScoreList(categoryitems));
							lstmhiscorelist.addAll(obj.getMHIScoreList());
						} else {
							lstmhiscorelist = buildMhiScoreList(categoryitems);
						}
						obj.setMHIScoreList(lstmhiscorelist);
						List<templates> lsttemplate = getbaseassessment
								.getTemplates();
						lsttemplate.set(index, obj);
						getbaseassessment.setTemplates(lsttemplate); 

						List<GetBaseAssessmentModel> lst = dataManager
								.getOfflineAssessmentData();

						lst.set(0, getbaseassessment);

						dataManager.setOfflineAssessmentData(lst);
					}

					// Reached only after the stored assessment has been written, so the home
					// screen or the friend sync sees the updated data.
					finishAndGoHome();

				}
				return;
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			hideProgressDialog();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs the same calculation as buildScoreList, returning the stored assessment's MHIScoreList
	 * type for the single-template history.
	 */
	public final List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> buildMhiScoreList(
			List<Categoriesitems> list) {
		try {
			if (list.size() > 0) {
				double[] itemsOverTime = new double[list.size()];
				int[] weightedOverTime = new int[list.size()];
				double sum = 0;
				int sumweight = 0;
				double average = 0;

				for (int i = 0; i < list.size(); i++) {
					try {
						Categoriesitems obj = list.get(i);
						double current = (obj.currentState);
						double relevance = obj.relevance;
						double overtime = current * relevance;

						itemsOverTime[i] = overtime;
						weightedOverTime[i] = (int) (obj.relevance * 10);

					} catch (NullPointerException e) {
						e.printStackTrace();
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

				}
				sum = AppUtils.sumDoubleArray(itemsOverTime, 0);
				sumweight = AppUtils.sumIntArray(weightedOverTime, 0);
				average = AppUtils.average(sum, sumweight);

				float perdayscore = (float) (average * 100.0);
				AppUtils.sumDoubleArray(itemsOverTime, 0);
				AppUtils.sumIntArray(weightedOverTime, 0);

				ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> localarray = new ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList>();
				localarray
						.add(new com.pritavex.hsi.model.getassessmentmodel.MHIScoreList(
								perdayscore, dataManager.getDate()));

				return localarray;
			} else {
				return null;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * When the device is online, fetches the user's friends and hands the result to
	 * MergeAssessmentSyncHandler. When offline, starts HomeActivity in a cleared task with a
	 * slide-in transition. The progress dialog is hidden here only if one of these steps throws.
	 */
	public final void finishAndGoHome() {
		try {
			if (AppUtils.isConnected(getContext())) {
				
				ApiRequests.fetchUserFriends(getContext(), new MergeAssessmentSyncHandler(this));
			} else {
				Intent it = new Intent(getContext(), HomeActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(it);
				AppUtils.slideInFromLeft(getContext());
			}
			return;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideProgressDialog();

	}

	/**
	 * Static and driven by the fragment's current picker values. The trend flag is computed from
	 * the item's old Weight before Weight is overwritten; reversing that order would compare the
	 * new weight with itself. The score list is replaced by a single entry for today, and the
	 * whole list is written back to PrefsStore.
	 */
	public static void markItemSaved(MergeAssessmentFragment fragment, int index) {

		List<MergeUpdateCategoriesitems> lst = fragment.dataManager
				.getMergeUpdateCategoryItems();
		MergeUpdateCategoriesitems child = lst.get(index);
	
		double newweight = AppUtils.computeWeightedDelta(fragment.currentState,
				fragment.relevance);
		ArrayList<CScoreList> lstscore = new ArrayList<CScoreList>();
		lstscore.add(new CScoreList(newweight, fragment.dataManager.getDate()));

		String improvementFlag = AppUtils.getTrend(child.Weight, newweight);
		child.improvementFlag = improvementFlag;
		child.save = true;
		child.currentState = fragment.currentState;
		child.relevance = fragment.relevance;
		child.Weight = newweight;
		child.scoreList = lstscore;
		lst.set(index, child);
		fragment.dataManager.setMergeUpdateCategoryItems(lst);

	}

	/**
	 * Clears only the saved flag and the score list; currentState, relevance, Weight and
	 * improvementFlag keep their last saved values. A later save therefore measures its trend
	 * against the weight from the earlier save.
	 */
	public static void markItemUnsaved(MergeAssessmentFragment fragment, int index) {
		List<MergeUpdateCategoriesitems> lst = fragment.dataManager
				.getMergeUpdateCategoryItems();
		MergeUpdateCategoriesitems child = lst.get(index);
		child.save = false;
		child.scoreList = new ArrayList<CScoreList>();
		lst.set(index, child);
		fragment.dataManager.setMergeUpdateCategoryItems(lst);
	}

}
