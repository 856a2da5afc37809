/*
 * Handles the reply to the template fetch that follows a friends share: it caches the returned
 * assessments, rebuilds a flat list of editable category items from the first one, and closes the
 * share dialog. Both results go to the "hsi_cache" preferences, under OFFLINEASSESSMENTDATA and
 * EDITUPDATECATEGORYITEM. The assessments are written, then read straight back and deserialized,
 * so the item list is built from the cached JSON rather than from the parsed objects. The work
 * runs only when the reply's status parses as success; otherwise the method returns with the
 * dialog still open.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import com.android.volley.VolleyError;
import app.network.RequestCallback;
import app.data.ResponseParser;
import app.hsi.util.GetBaseAssessmentModelListToken;

import java.util.ArrayList;
import java.util.List;

public class FriendsSaveCallback implements RequestCallback {

    /**
     * Route to the share dialog whose context, dialog and callback fields this class reads; fixed
     * at construction.
     */
    public final FriendsShareCallback friendsCallback;

    public FriendsSaveCallback(FriendsShareCallback friendsCallback) {
        this.friendsCallback = friendsCallback;
    }

    @Override
    public void onSuccess(String response) {
        // A failed status skips everything below, including both cancel calls, so nothing is
        // cached and the dialog stays open.
        if (ResponseParser.parseStatus(response, friendsCallback.dialog.context)) {
            Context context = friendsCallback.dialog.context;
            // Parsed ahead of the context check; with a null context this list is never stored and
            // only the cancels below run.
            ArrayList<GetBaseAssessmentModel> assessments = ResponseParser.parseBaseAssessments(response);
            if (context != null) {
                SharedPreferences assessmentShared = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (assessmentShared != null) {
                    SharedPreferences.Editor assessmentEditor = assessmentShared.edit();
                    if (assessmentEditor != null) {
                        // The whole parsed list is serialized, so every assessment is cached even
                        // though only the first becomes items.
                        assessmentEditor.putString("OFFLINEASSESSMENTDATA", new Gson().toJson(assessments));
                        // apply() writes to disk in the background but updates the in-memory
                        // preferences at once, so the read below already sees this JSON.
                        assessmentEditor.apply();
                    }
                }
            }
            try {
                if (context != null) {
                    List<GetBaseAssessmentModel> assessmentModel;
                    SharedPreferences shared = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                    if (shared != null) {
                        Gson gson = new Gson();
                        // With no stored value the null default makes Gson return null, and the
                        // null check below skips the rebuild.
                        String json = shared.getString("OFFLINEASSESSMENTDATA", null);
                        assessmentModel = gson.fromJson(json,
                                new GetBaseAssessmentModelListToken().getType());
                                if (assessmentModel != null) {
                                    // Only the first assessment is used. An empty list stores an
                                    // empty category list and skips the rebuild.
                                    if (assessmentModel.isEmpty()) {
                                        // Writing "[]" replaces any item list left from an earlier
                                        // run, so the key holds no items rather than stale ones.
                                        shared.edit().putString("EDITUPDATECATEGORYITEM", "[]").apply();
                                    }
                                    // The conditional avoids get(0) on an empty list; baseModel is
                                    // then null and the next check fails.
                                    GetBaseAssessmentModel baseModel = assessmentModel.isEmpty() ? null : assessmentModel.get(0);
                                    // If any of these is null, nothing below writes the item key
                                    // and it keeps its previous value.
                                    if (baseModel != null && baseModel.TemplateIds != null && baseModel.templates != null) {
                                        // Flatten the items of every selected template into editable items
                                        ArrayList<EditUpdateCategoriesItem> mlitems = new ArrayList<>();
                                        // Output order follows TemplateIds, not the templates
                                        // list: ids [7, 3] with templates [id 3 at index 0, id 7
                                        // at index 1] yield the items of id 7 (u = 1) first, then
                                        // those of id 3 (u = 0). An id listed twice adds its items
                                        // twice; an id with no matching template adds nothing.
                                        for (int t = 0; t < baseModel.TemplateIds.size(); t++) {
                                            for (int u = 0; u < baseModel.templates.size(); u++) {
                                                // Every template with a matching id is taken, not
                                                // just the first.
                                                if (baseModel.TemplateIds.get(t).intValue() == baseModel.templates.get(u).Templateid) {
                                                    if (baseModel.templates.get(u).UserselectedCategories != null) {
                                                        for (int i = 0; i < baseModel.templates.get(u).UserselectedCategories.size(); i++) {
                                                            UserselectedCategories usercate = baseModel.templates.get(u).UserselectedCategories.get(i);
                                                            // Null categories, null item lists and null items
                                                            // are skipped without stopping the loops.
                                                            if (usercate != null && usercate.Categoriesitems != null) {
                                                                for (int j = 0; j < usercate.Categoriesitems.size(); j++) {
                                                                    Categoriesitems catItemsModel = usercate.Categoriesitems.get(j);
                                                                    if (catItemsModel != null) {
                                                                        // Copies each item field, then adds the owning
                                                                        // category, a fixed true flag, the template id, and
                                                                        // u, i and j, which are positions in the templates
                                                                        // list, in that template's categories and in that
                                                                        // category's items, not positions in the output
                                                                        // list.
                                                                        EditUpdateCategoriesItem itemModel = new EditUpdateCategoriesItem(
                                                                                catItemsModel.isnew,
                                                                                catItemsModel.ItemId,
                                                                                catItemsModel.helpList,
                                                                                catItemsModel.IsAllFriends,
                                                                                catItemsModel.IsAssist,
                                                                                catItemsModel.Url,
                                                                                catItemsModel.IsPrivate,
                                                                                catItemsModel.improvementFlag,
                                                                                catItemsModel.relevance,
                                                                                catItemsModel.Comments,
                                                                                catItemsModel.historyList,
                                                                                catItemsModel.currentState,
                                                                                catItemsModel.ItemDescription,
                                                                                catItemsModel.IsShare,
                                                                                catItemsModel.ItemOrder,
                                                                                catItemsModel.scoreList,
                                                                                catItemsModel.shareList,
                                                                                catItemsModel.IsEdit,
                                                                                catItemsModel.noShow,
                                                                                catItemsModel.CategoryId,
                                                                                catItemsModel.GapScorePercentage,
                                                                                catItemsModel.selected,
                                                                                catItemsModel.IsCloseFriends,
                                                                                catItemsModel.Notes,
                                                                                catItemsModel.IsDeleted,
                                                                                catItemsModel.Weight,
                                                                                catItemsModel.ItemName,
                                                                                catItemsModel.Version,
                                                                                catItemsModel.IconUrl,
                                                                                usercate.category,
                                                                                true,
                                                                                baseModel.templates.get(u).Templateid,
                                                                                u,
                                                                                i,
                                                                                j
                                                                        );
                                                                        mlitems.add(itemModel);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Stored in the same "hsi_cache" file under its own key,
                                        // replacing any previous list; an empty JSON array is
                                        // stored when no template matched.
                                        SharedPreferences categoriesShared = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                                        if (categoriesShared != null) {
                                            SharedPreferences.Editor editor1 = categoriesShared.edit();
                                            if (editor1 != null) {
                                                Gson gson1 = new Gson();
                                                String json1 = gson1.toJson(mlitems);
                                                editor1.putString("EDITUPDATECATEGORYITEM", json1);
                                                editor1.apply();
                                            }
                                        }
                                    }
                                }

                    }
                }
            } catch (NullPointerException e) {
                // Failures while reading or rebuilding are only logged; control falls through to
                // the cancels, so the dialog closes even when no item list was written.
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Here the dialog is cancelled before the callback; onError below does the reverse.
            friendsCallback.dialog.dialog.cancel();
            friendsCallback.dialog.callback.cancel();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failed template fetch writes nothing to the cache; it logs the error and closes the
        // dialog.
        Log.d("Response", "" + error.toString());
        friendsCallback.dialog.callback.cancel();
        friendsCallback.dialog.dialog.cancel();
    }
}
