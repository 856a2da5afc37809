/*
 * Keeps app state on the device in two ways. Small values such as the token, ids, modes, indexes,
 * schedule numbers and flags go through the HsiCacheStore helpers. Lists and single objects are
 * turned into JSON with Gson and saved as strings in the private "hsi_cache" shared preferences,
 * either through an editor with apply() or through DialogWindowHelper.putAsJson. Most methods
 * first check the context given at construction; where they do, a null context makes setters do
 * nothing and getters return a fixed default of 0, -1, false, "" or null. Each JSON getter reads
 * the string under its key and parses it back with Gson, using a class or a list type token, so
 * every setter and getter pair must share one key and a compatible type. clearCache wipes the
 * whole hsi_cache file in one synchronous commit.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritavex.hsi.model.CategoryListItem;
import com.pritavex.hsi.model.Contact;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.DU;
import com.pritavex.hsi.model.FriendList;
import com.pritavex.hsi.model.FriendOffline;
import com.pritavex.hsi.model.HelpItem;
import com.pritavex.hsi.model.PurchaseHistory;
import com.pritavex.hsi.model.ReceivedRequestsItem;
import com.pritavex.hsi.model.StepOnMergeTemplate;
import com.pritavex.hsi.model.TemplatesItem;
import com.pritavex.hsi.model.UserList;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.commonmodel.MergeUpdateCategoriesitems;
import com.pritavex.hsi.model.commonmodel.UpdateCategoriesitems;
import com.pritavex.hsi.model.defualtTemplatemodel.Templates;
import com.pritavex.hsi.model.friendassessmentmodel.ShareThisItems;
import com.pritavex.hsi.model.getassessmentmodel.Categories;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.getmerge.AssessmentTemplate;
import com.pritavex.hsi.model.membershippackages.MembershipPackages;
import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import base.support.ui.window.DialogWindowHelper;

import app.hsi.util.AssessmentCategoriesListToken;
import app.hsi.util.CategoryListItemListToken;
import app.hsi.util.CurrentFriendsItemListToken;
import app.hsi.util.DUListToken;
import app.hsi.util.EditUpdateCategoriesItemListToken;
import app.hsi.util.GetBaseAssessmentModelListToken;
import app.hsi.util.HelpItemListToken;
import app.hsi.util.HsiCacheStore;
import app.hsi.util.IntegerListToken;
import app.hsi.util.MergeEntryListToken;
import app.hsi.util.MergeRecordListToken;
import app.hsi.util.MergeUpdateCategoriesItemListToken;
import app.hsi.util.PaidTemplateListListToken;
import app.hsi.util.PostAssessmentModelListToken;
import app.hsi.util.PostCategoriesListToken;
import app.hsi.util.ReceivedRequestsItemListToken;
import app.hsi.util.ShareThisItemsListToken;
import app.hsi.util.StepOnMergeTemplateListToken;
import app.hsi.util.TemplatesItemListToken;
import app.hsi.util.UpdateCategoriesItemListToken;
import app.hsi.util.UserListListToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters and setters for values cached in the "hsi_cache" shared preferences.
 */
public class PrefsStore {
    /**
     * Context used for every read and write except the two share-with methods, which take their
     * own. It is public and final, so it is fixed at construction, and a null value turns most
     * methods into no-ops or default returns.
     */
    public final Context context;

    /**
     * Stores the context as given, with no null check; each method checks for a null context
     * itself.
     */
    public PrefsStore(Context context) {
        this.context = context;
    }

    /**
     * Removes every key in the hsi_cache file, including all JSON values written by the setters
     * below. commit() writes synchronously and blocks the calling thread until the file is
     * written, so a read right after sees no values; its boolean result is ignored.
     */
    public void clearCache() {
        if (context != null)
            context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).edit().clear().commit();
    }


    /**
     * Puts "Bearer " before the stored TOKEN string, so a stored token abc gives "Bearer abc".
     * Without a context it returns the empty string rather than "Bearer ", so a caller can tell
     * the two cases apart.
     */
    public String getBearerToken() {
        if (context != null) {
            return "Bearer " + HsiCacheStore.getString2(context, "TOKEN");
        }
        return "";
    }

    /**
     * Returns the stored ID string through HsiCacheStore, or the empty string when there is no
     * context.
     */
    public String getId() {
        if (context != null) {
            return HsiCacheStore.getString2(context, "ID");
        }
        return "";
    }

    /**
     * Reads the key Mode through HsiCacheStore. The key is mixed case, unlike most keys here, and
     * setMode must use the same spelling. Without a context it returns 0, which a caller cannot
     * tell from a stored 0.
     */
    public int getMode() {
        return context != null ? HsiCacheStore.getInt2(context, "Mode") : 0;
    }


    /**
     * Unlike the other int getters, the no-context default is -1 here, so a caller can tell a
     * missing context from a stored CID of 0.
     */
    public int getCid() {
        return context != null ? HsiCacheStore.getInt2(context, "CID") : -1;
    }


    /**
     * Reads groupId through HsiCacheStore, passing the context field on as it is, with no null
     * check before the call.
     */
    public String getGroupId() {
        return HsiCacheStore.getString2(context, "groupId");
    }


    /**
     * Device numbers read with HsiCacheStore.getStringList. Without a context the result is null,
     * not an empty list, so callers must check for null before iterating.
     */
    public List<String> getDeviceNumbers() {
        return context != null ? HsiCacheStore.getStringList(context, "DEVICENUMBER") : null;
    }

    /**
     * Returns a boxed Boolean. In the no-context branch, false is autoboxed, so unboxing that
     * result cannot throw.
     */
    public Boolean getDailyStatus() {
        return context != null ? HsiCacheStore.getBoolean2(context, "DAILYSTATUS") : false;
    }

    /**
     * Hour saved by setHourGet under HOURGET; 0 without a context.
     */
    public int getHourGet() {
        return context != null ? HsiCacheStore.getInt2(context, "HOURGET") : 0;
    }

    /**
     * Day saved by setWeeklyDay under WEEKLYDAY; 0 without a context.
     */
    public int getWeeklyDay() {
        return context != null ? HsiCacheStore.getInt2(context, "WEEKLYDAY") : 0;
    }

    /**
     * Returns the DATE string, or "" without a context. This class has no setter for DATE.
     */
    public String getDate() {
        return context != null ? HsiCacheStore.getString2(context, "DATE") : "";
    }

    /**
     * Minute saved by setMinuteGet under MINUTEGET; 0 without a context.
     */
    public int getMinuteGet() {
        return context != null ? HsiCacheStore.getInt2(context, "MINUTEGET") : 0;
    }

    /**
     * Flag saved by setWeekStatus under WEEKSTATUS. The no-context default false is autoboxed to
     * match the Boolean return type.
     */
    public Boolean isWeekStatus() {
        return context != null ? HsiCacheStore.getBoolean2(context, "WEEKSTATUS") : false;
    }

    /**
     * Reads the string under this long key through HsiCacheStore and parses it into one Templates
     * object with Gson. The context is used as it is, with no null check. Gson returns null when
     * the string it gets is null.
     */
    public Templates getSerializedTemplate() {
        return new Gson().fromJson(HsiCacheStore.getString2(context, "com.pritavex.hsi.common.CommonSessionKey.serializedTemplate"), Templates.class);
    }

    /**
     * Position id saved by setTemplatePositionId. Both methods spell the key TEMPLATEPOSTIONID, so
     * a change to one must be made to the other.
     */
    public int getTemplatePositionId() {
        return context != null ? HsiCacheStore.getInt2(context, "TEMPLATEPOSTIONID") : 0;
    }

    /**
     * Reads POSTVERSIONSYSNCE, which is a key separate from the SYNCVERSION key used by
     * getSyncVersion; 0 without a context.
     */
    public int getPostVersionSync() {
        return context != null ? HsiCacheStore.getInt2(context, "POSTVERSIONSYSNCE") : 0;
    }

    /**
     * Contacts read with HsiCacheStore.getContactList under ALLCONTACTDATA; null without a
     * context.
     */
    public List<Contact> getAllContacts() {
        return context != null ? HsiCacheStore.getContactList(context, "ALLCONTACTDATA") : null;
    }

    /**
     * Stores the sync version under SYNCVERSION. getSyncVersion reads that key back and returns 0
     * when there is no context.
     */
    public void setSyncVersion(int syncVersion) {
        if (context != null)
            HsiCacheStore.putInt2(context, "SYNCVERSION", syncVersion);
    }

    public int getSyncVersion() {
        return context != null ? HsiCacheStore.getInt2(context, "SYNCVERSION") : 0;
    }

    /**
     * Writes the CID that getCid reads back. With a null context the write is skipped, and getCid
     * then also returns -1.
     */
    public void setCid(int cId) {
        if (context != null)
            HsiCacheStore.putInt2(context, "CID", cId);
    }

    /**
     * Writes under the mixed-case key Mode. Preference keys are case sensitive, so getMode finds
     * the value only because it uses the same spelling.
     */
    public void setMode(int mode) {
        if (context != null)
            HsiCacheStore.putInt2(context, "Mode", mode);
    }

    /**
     * Passes the boxed Boolean on to putBoolean2 under DAILYSTATUS, the key getDailyStatus reads.
     */
    public void setDailyStatus(Boolean dailyStatus) {
        if (context != null)
            HsiCacheStore.putBoolean2(context, "DAILYSTATUS", dailyStatus);
    }

    /**
     * Writes WEEKSTATUS, the key isWeekStatus reads back.
     */
    public void setWeekStatus(Boolean weekStatus) {
        if (context != null)
            HsiCacheStore.putBoolean2(context, "WEEKSTATUS", weekStatus);
    }

    /**
     * Stores the count under the key LOUNCHESCOUNT. This class has no getter for that key.
     */
    public void setLaunchesCount(int launchesCount) {
        if (context != null)
            HsiCacheStore.putInt2(context, "LOUNCHESCOUNT", launchesCount);
    }

    /**
     * Writes HOURGET, the key getHourGet reads back.
     */
    public void setHourGet(int hour) {
        if (context != null)
            HsiCacheStore.putInt2(context, "HOURGET", hour);
    }

    /**
     * Writes MINUTEGET, the key getMinuteGet reads back.
     */
    public void setMinuteGet(int min) {
        if (context != null)
            HsiCacheStore.putInt2(context, "MINUTEGET", min);
    }

    /**
     * Child and parent indexes are kept under separate keys, CHILDINDEX and PARENTINDEX. Each
     * getter returns 0 without a context.
     */
    public void setChildIndex(int childindex) {
        if (context != null)
            HsiCacheStore.putInt2(context, "CHILDINDEX", childindex);

    }

    public int getChildIndex() {
        return context != null ? HsiCacheStore.getInt2(context, "CHILDINDEX") : 0;
    }

    /**
     * Writes PARENTINDEX, the key getParentIndex reads back.
     */
    public void setParentIndex(int parentindex) {
        if (context != null)
            HsiCacheStore.putInt2(context, "PARENTINDEX", parentindex);

    }

    public int getParentIndex() {
        return context != null ? HsiCacheStore.getInt2(context, "PARENTINDEX") : 0;
    }

    /**
     * Stores the value under REMIND through HsiCacheStore. This class has no getter for that key.
     */
    public void setRemind(int remdinder) {
        if (context != null)
            HsiCacheStore.putInt2(context, "REMIND", remdinder);

    }

    /**
     * Writes WEEKLYDAY, the key getWeeklyDay reads back.
     */
    public void setWeeklyDay(int week) {
        if (context != null)
            HsiCacheStore.putInt2(context, "WEEKLYDAY", week);

    }


    /**
     * Stores the given string as it is under POSTASSESSMENT through HsiCacheStore. Unlike the list
     * setters, this one does not run the value through Gson.
     */
    public void setPostAssessment(String string) {
        if (context != null)
            HsiCacheStore.putString2(context, "POSTASSESSMENT", string);

    }

    /**
     * Turns the list into JSON with Gson and saves it under UserList. A null list is written as
     * the JSON text null, which getUserList parses back to null.
     */
    public void setUserList(ArrayList<UserList> arrayList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putString("UserList", new Gson().toJson(arrayList));
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later getUserList in the same process sees the new list.
                    editor.apply();
                }
            }
        }
    }

    /**
     * Reads the UserList string, which is null when the key is absent, and parses it with the type
     * from UserListListToken. Returns null when there is no context, no stored value, or the
     * stored JSON is null.
     */
    public ArrayList<UserList> getUserList() {
        ArrayList<UserList> data = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                data = new Gson().fromJson(prefs.getString("UserList", null), new UserListListToken().getType());
            }
        }
        return data;
    }

    /**
     * Passes the list, a fresh editor and the key to DialogWindowHelper.putAsJson. This method
     * neither applies nor commits the editor itself. getPostOfflineAssessments parses this key
     * with Gson, so the helper must store a JSON string there.
     */
    public void setPostOfflineAssessments(List<PostAssessmentModel> sendPostOfflineDataArrayList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    DialogWindowHelper.putAsJson(sendPostOfflineDataArrayList, editor, "POSTOFFLINEASSESSMENTDATA");
                }
            }
        }
    }

    /**
     * Parses POSTOFFLINEASSESSMENTDATA with the PostAssessmentModel list token. Returns null when
     * there is no context or no stored value.
     */
    public List<PostAssessmentModel> getPostOfflineAssessments() {
        List<PostAssessmentModel> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("POSTOFFLINEASSESSMENTDATA", null), new PostAssessmentModelListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves the base assessment models under OFFLINEASSESSMENTDATA through putAsJson, the same
     * path setPostOfflineAssessments uses.
     */
    public void setOfflineAssessmentData(List<GetBaseAssessmentModel> getBaseAssessmentModels) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(getBaseAssessmentModels, editor, "OFFLINEASSESSMENTDATA");
                    }
                }
            }
        }
    }
    /**
     * Reads OFFLINEASSESSMENTDATA back as a list of GetBaseAssessmentModel; null when it is
     * missing or there is no context.
     */
    public List<GetBaseAssessmentModel> getOfflineAssessmentData() {
        List<GetBaseAssessmentModel> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("OFFLINEASSESSMENTDATA", null), new GetBaseAssessmentModelListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves one FriendList object, not a list, as JSON under FRIENDSDATA with apply().
     */
    public void setFriendsData(FriendList friendList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putString("FRIENDSDATA", new Gson().toJson(friendList));
                    editor.apply();
                }
            }
        }
    }

    /**
     * Parses FRIENDSDATA with FriendList.class, because a single object needs no list type token.
     */
    public FriendList getFriendsData() {
        FriendList friendList = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    friendList = new Gson().fromJson(prefs.getString("FRIENDSDATA", null), FriendList.class);
                }
            }
        }
        return friendList;
    }

    /**
     * Reads OFFLINEFRIEND into a FriendOffline object. This class has no writer for that key, so
     * the result stays null unless other code fills it.
     */
    public FriendOffline getOfflineFriend() {
        FriendOffline friendOffline = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                friendOffline = new Gson().fromJson(prefs.getString("OFFLINEFRIEND", null), FriendOffline.class);
            }
        }
        return friendOffline;
    }

    /**
     * Takes the Categories type from the postassessmentmodel package, written out in full because
     * the imported Categories comes from getassessmentmodel. Saved under customizetemplate with
     * apply().
     */
    public void setCustomizeTemplate(ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories> categoriesArrayList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putString("customizetemplate", new Gson().toJson(categoriesArrayList));
                    editor.apply();
                }
            }
        }
    }

    /**
     * Reads customizetemplate back using PostCategoriesListToken, which must match the
     * postassessmentmodel Categories type the setter wrote.
     */
    public ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories> getCustomizeTemplate() {
        ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("customizetemplate", null), new PostCategoriesListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores the saved assessments under ASSESSMENTSAVEDATA through putAsJson. This class has no
     * getter for that key.
     */
    public void setAssessmentSaveData(List<PostAssessmentModel> assessmentSavedDataList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    DialogWindowHelper.putAsJson(assessmentSavedDataList, editor, "ASSESSMENTSAVEDATA");
                }
            }
        }
    }

    /**
     * Saves the category items as JSON under CATEGORYLISTDATA with apply().
     */
    public void setCategoryListData(ArrayList<CategoryListItem> arrayList) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putString("CATEGORYLISTDATA", new Gson().toJson(arrayList));
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Parses CATEGORYLISTDATA with CategoryListItemListToken; null when it is missing or there is
     * no context.
     */
    public ArrayList<CategoryListItem> getCategoryListData() {
        ArrayList<CategoryListItem> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("CATEGORYLISTDATA", null), new CategoryListItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores the Categoriesitems list under NOTIFICATION through putAsJson. This class has no
     * getter for that key.
     */
    public void setNotification(List<Categoriesitems> categoriesItemList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    DialogWindowHelper.putAsJson(categoriesItemList, editor, "NOTIFICATION");
                }
            }
        }
    }

    /**
     * Takes the imported getassessmentmodel Categories and stores it under CATEGORYORIGNALNEW.
     * getCategoryOriginal reads that key with the same spelling.
     */
    public void setCategoryOriginal(List<Categories> categoriesList) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    DialogWindowHelper.putAsJson(categoriesList, editor, "CATEGORYORIGNALNEW");
                }
            }
        }
    }

    /**
     * Parses CATEGORYORIGNALNEW with AssessmentCategoriesListToken into getassessmentmodel
     * Categories objects.
     */
    public List<Categories> getCategoryOriginal() {
        List<Categories> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("CATEGORYORIGNALNEW", null), new AssessmentCategoriesListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores the int under UPDATEASSESSMENTMODE through HsiCacheStore. This class has no getter
     * for that key.
     */
    public void setUpdateAssessmentMode(int i) {
        if (context != null) {
            HsiCacheStore.putInt2(context, "UPDATEASSESSMENTMODE", i);
        }
    }

    /**
     * Saves the merge steps under STEPONMERGE through putAsJson; getStepOnMerge reads them back.
     */
    public void setStepOnMerge(List<StepOnMergeTemplate> stepOnMergeTemplates) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(stepOnMergeTemplates, editor, "STEPONMERGE");
                    }
                }
            }
        }
    }

    /**
     * Stores the trial day under TRIALDAY through HsiCacheStore.
     */
    public void setTrialDay(int dayTrial) {
        if (context != null) {
            HsiCacheStore.putInt2(context, "TRIALDAY", dayTrial);
        }
    }

    /**
     * Parses STEPONMERGE with StepOnMergeTemplateListToken; null when it is missing or there is no
     * context.
     */
    public List<StepOnMergeTemplate> getStepOnMerge() {
        List<StepOnMergeTemplate> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("STEPONMERGE", null), new StepOnMergeTemplateListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Writes TEMPLATEPOSTIONID, the key getTemplatePositionId reads back.
     */
    public void setTemplatePositionId(int id) {
        if (context != null) {
            HsiCacheStore.putInt2(context, "TEMPLATEPOSTIONID", id);
        }
    }

    /**
     * Stores the position under SELECTED_POSITION. This class has no getter for that key.
     */
    public void setSelectedPosition(int position) {
        if (context != null) {
            HsiCacheStore.putInt2(context, "SELECTED_POSITION", position);
        }
    }


    /**
     * Saves the selected ids as a JSON array under SELECTEDTEMPLATEITEMS through putAsJson.
     */
    public void setSelectedTemplateItems(List<Integer> selectedTemplateItems) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(selectedTemplateItems, editor, "SELECTEDTEMPLATEITEMS");
                    }
                }
            }
        }
    }

    /**
     * Parses SELECTEDTEMPLATEITEMS with the type from IntegerListToken, so the list elements come
     * back as Integer values.
     */
    public List<Integer> getSelectedTemplateItems() {
        List<Integer> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("SELECTEDTEMPLATEITEMS", null), new IntegerListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves the DU list under the key DU through putAsJson.
     */
    public void setDu(List<DU> duList) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(duList, editor, "DU");
                    }
                }
            }
        }
    }

    /**
     * Reads the DU key back with DUListToken; null when it is missing or there is no context.
     */
    public List<DU> getDu() {
        List<DU> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("DU", null), new DUListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves the templates under the single-letter key T. getMergeList reads that same key, so any
     * other value written under T in hsi_cache would replace this list.
     */
    public void setMergeList(List<AssessmentTemplate> tList) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(tList, editor, "T");
                    }
                }
            }
        }
    }

    /**
     * Parses key T with MergeEntryListToken into AssessmentTemplate objects.
     */
    public List<AssessmentTemplate> getMergeList() {
        List<AssessmentTemplate> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("T", null), new MergeEntryListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores the categories under MERGECATEGORIES through putAsJson. The setter accepts any List,
     * but the getter returns an ArrayList.
     */
    public void setMergeCategories(List<AssessmentCategory> category) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(category, editor, "MERGECATEGORIES");
                    }
                }
            }
        }
    }

    /**
     * Parses MERGECATEGORIES with MergeRecordListToken and assigns the result to an ArrayList of
     * AssessmentCategory.
     */
    public ArrayList<AssessmentCategory> getMergeCategories() {
        ArrayList<AssessmentCategory> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("MERGECATEGORIES", null), new MergeRecordListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves one PurchaseHistory object as JSON under PURCHASEHISTORY with apply().
     */
    public void setPurchaseHistory(PurchaseHistory purchaseHistory) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putString("PURCHASEHISTORY", new Gson().toJson(purchaseHistory));
                    editor.apply();
                }
            }
        }
    }

    /**
     * Parses PURCHASEHISTORY with PurchaseHistory.class; null when it is missing or there is no
     * context.
     */
    public PurchaseHistory getPurchaseHistory() {
        PurchaseHistory purchaseHistory = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    purchaseHistory = new Gson().fromJson(prefs.getString("PURCHASEHISTORY", null), PurchaseHistory.class);
                }
            }
        }
        return purchaseHistory;
    }

    /**
     * Stores UpdateCategoriesitems under UPDATECATEGORYITEM. This key is one of three separate
     * category keys, along with the edit and merge keys below.
     */
    public void setUpdateCategoryItems(List<UpdateCategoriesitems> updateCategories) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(updateCategories, editor, "UPDATECATEGORYITEM");
                    }
                }
            }
        }
    }

    /**
     * Parses UPDATECATEGORYITEM with UpdateCategoriesItemListToken.
     */
    public List<UpdateCategoriesitems> getUpdateCategoryItems() {
        List<UpdateCategoriesitems> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("UPDATECATEGORYITEM", null), new UpdateCategoriesItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores EditUpdateCategoriesItem objects under EDITUPDATECATEGORYITEM, so they stay apart
     * from the plain update list.
     */
    public void setEditUpdateCategoryItems(List<EditUpdateCategoriesItem> updateCategories) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(updateCategories, editor, "EDITUPDATECATEGORYITEM");
                    }
                }
            }
        }
    }

    /**
     * Parses EDITUPDATECATEGORYITEM with EditUpdateCategoriesItemListToken.
     */
    public List<EditUpdateCategoriesItem> getEditUpdateCategoryItems() {
        List<EditUpdateCategoriesItem> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("EDITUPDATECATEGORYITEM", null), new EditUpdateCategoriesItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores MergeUpdateCategoriesitems under MERGEUPDATECATEGORYITEM through putAsJson.
     */
    public void setMergeUpdateCategoryItems(List<MergeUpdateCategoriesitems> updateCategories) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(updateCategories, editor, "MERGEUPDATECATEGORYITEM");
                    }
                }
            }
        }
    }

    /**
     * Parses MERGEUPDATECATEGORYITEM with MergeUpdateCategoriesItemListToken.
     */
    public List<MergeUpdateCategoriesitems> getMergeUpdateCategoryItems() {
        List<MergeUpdateCategoriesitems> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("MERGEUPDATECATEGORYITEM", null), new MergeUpdateCategoriesItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * The context parameter hides the field, so this method checks and uses only the argument. A
     * null argument skips the write even when the field is set.
     */
    public void setShareWithItems(Context context, List<ShareThisItems> shareThisItemsList) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(shareThisItemsList, editor, "SHAREWITHITEMS");
                    }
                }
            }
        }
    }

    /**
     * Like the setter, this uses the context argument, not the field, to read SHAREWITHITEMS, and
     * returns null when that argument is null.
     */
    public List<ShareThisItems> getShareWithItems(Context context) {
        List<ShareThisItems> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("SHAREWITHITEMS", null), new ShareThisItemsListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves the help items as JSON under HELPITEMDATA with apply().
     */
    public void setHelpItems(ArrayList<HelpItem> helpItems) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putString("HELPITEMDATA", new Gson().toJson(helpItems));
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Parses HELPITEMDATA with HelpItemListToken; null when it is missing or there is no context.
     */
    public ArrayList<HelpItem> getHelpItems() {
        ArrayList<HelpItem> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("HELPITEMDATA", null), new HelpItemListToken().getType());
                }
            }
        }
        return data;
    }


    /**
     * Saves the current friends as JSON under CURRENTFRIEND with apply().
     */
    public void setCurrentFriends(ArrayList<CurrentFriendsItem> arrayList) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putString("CURRENTFRIEND", new Gson().toJson(arrayList));
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Parses CURRENTFRIEND with CurrentFriendsItemListToken.
     */
    public ArrayList<CurrentFriendsItem> getCurrentFriends() {
        ArrayList<CurrentFriendsItem> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("CURRENTFRIEND", null), new CurrentFriendsItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Saves the purchased templates as JSON under PURCHASETEMPLATE with apply().
     */
    public void setPurchaseTemplate(ArrayList<TemplatesItem> arrayList) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putString("PURCHASETEMPLATE", new Gson().toJson(arrayList));
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Parses PURCHASETEMPLATE with TemplatesItemListToken.
     */
    public ArrayList<TemplatesItem> getPurchaseTemplate() {
        ArrayList<TemplatesItem> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("PURCHASETEMPLATE", null), new TemplatesItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Stores the received requests under RECEIVEFRIENDREQUEST through putAsJson.
     */
    public void setReceivedRequests(List<ReceivedRequestsItem> receivedRequestsItems) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(receivedRequestsItems, editor, "RECEIVEFRIENDREQUEST");
                    }
                }
            }
        }
    }

    /**
     * Parses RECEIVEFRIENDREQUEST with ReceivedRequestsItemListToken.
     */
    public List<ReceivedRequestsItem> getReceivedRequests() {
        List<ReceivedRequestsItem> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("RECEIVEFRIENDREQUEST", null), new ReceivedRequestsItemListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Parses MEMBERSHIPPACKAGES with MembershipPackages.class. This class has no writer for that
     * key.
     */
    public MembershipPackages getMembershipPackages() {
        MembershipPackages membershipPackages = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    membershipPackages = new Gson().fromJson(prefs.getString("MEMBERSHIPPACKAGES", null), MembershipPackages.class);
                }
            }
        }
        return membershipPackages;
    }

    /**
     * Stores the list under the lower-case key freetemplates. getFreeTemplates reads that exact
     * spelling.
     */
    public void setFreeTemplates(List<PaidTemplateList> paidTemplateLists) {
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        DialogWindowHelper.putAsJson(paidTemplateLists, editor, "freetemplates");
                    }
                }
            }
        }
    }

    /**
     * Parses freetemplates with PaidTemplateListListToken; null when it is missing or there is no
     * context.
     */
    public List<PaidTemplateList> getFreeTemplates() {
        List<PaidTemplateList> data = null;
        if (context != null) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                if (prefs != null) {
                    data = new Gson().fromJson(prefs.getString("freetemplates", null), new PaidTemplateListListToken().getType());
                }
            }
        }
        return data;
    }

    /**
     * Reads HELPFRIENDCOUNT straight from hsi_cache with getInt, not through HsiCacheStore, and
     * defaults to 0 when the key is absent. SharedPreferences.getInt throws ClassCastException if
     * that key holds a non-int value.
     */
    public int getHelpFriendCount() {
        return context != null ? context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getInt("HELPFRIENDCOUNT", 0) : 0;
    }

    /**
     * Reads ALLEMAILCONTACTDATA, a separate key from the ALLCONTACTDATA key that getAllContacts
     * reads.
     */
    public List<Contact> getAllEmailContacts() {
        return context != null ? HsiCacheStore.getContactList(context, "ALLEMAILCONTACTDATA") : null;
    }

    /**
     * Stores the flag under IsProMember, a mixed-case key that isProMember must spell the same
     * way.
     */
    public void setProMember(boolean isProMember) {
        if (context != null) {
            HsiCacheStore.putBoolean2(context, "IsProMember", isProMember);
        }
    }

    /**
     * Reads IsProMember back, or returns false when there is no context.
     */
    public boolean isProMember() {
        return context != null ? HsiCacheStore.getBoolean2(context, "IsProMember") : false;
    }

    /**
     * Stores the int under REMEMBERME through HsiCacheStore. This class has no getter for that
     * key.
     */
    public void setRememberMe(int remember_key) {
        if (context != null) {
            HsiCacheStore.putInt2(context, "REMEMBERME", remember_key);
        }
    }





}
