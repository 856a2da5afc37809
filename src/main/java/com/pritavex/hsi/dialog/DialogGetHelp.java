package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.ShareHelpItems;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.adapter.CurrentFriendsAdapter;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.dialog.FriendsToggleListener;
import app.dialog.GetHelpCallback;
import app.hsi.listener.Cacheable;
import app.hsi.listener.ConfirmListener;
import app.hsi.listener.Loggable;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for asking friends for help on one item. Each row asks or stops asking one
 * friend (CurrentFriendsAdapter.HelpRequestClickListener); the two switches do it for all friends
 * or for the close friends at once (FriendsToggleListener). The friends are cached under "CURENTFRIENDLIST" and the
 * item under "ITEMID", where the row handler reads them back. The dialog is its adapter's
 * requestListener and itemListener.
 */
public class DialogGetHelp implements Loggable, Cacheable {
    public Context context = null;
    public Dialog dialog = null;
    /** The screen's progress hook: onAccept before a request, cancel once it ends. */
    public ConfirmListener listener;
    public ConfirmListener clickListener;
    public RecyclerView recyclerView;
    public Loggable requestListener;
    public Cacheable itemListener;

    public DialogGetHelp(Context context, List<currentFriends> friendsList, int itemId, ConfirmListener listener) {
        this.context = context;
        this.listener = listener;
        this.clickListener = listener;
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_help);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.viewcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView emptyView = (TextView) dialog.findViewById(R.id.txtemptymessage);
        SwitchCompat switchAllFriends = (SwitchCompat) dialog.findViewById(R.id.switchallfriends);
        SwitchCompat switchCloseFriends = (SwitchCompat) dialog.findViewById(R.id.swicthclosefriends);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerviewgethelp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));

        if (friendsList == null || friendsList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            switchAllFriends.setVisibility(View.GONE);
            switchCloseFriends.setVisibility(View.GONE);
        } else {
            SharedPreferences sp = this.context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
            sp.edit().putString("CURENTFRIENDLIST", new Gson().toJson(friendsList)).apply();
            HsiCacheStore.putInt2(this.context, "ITEMID", itemId);
            requestListener = this;
            itemListener = this;
            recyclerView.setAdapter(new CurrentFriendsAdapter(this.context, friendsList, itemId, requestListener, clickListener, itemListener));

            // A switch starts on when every friend of its kind is already asked.
            boolean allAsked = true;
            boolean closeAsked = false;
            boolean closeNotAsked = false;
            for (currentFriends friend : friendsList) {
                allAsked &= friend.getIsHelp();
                if (isCloseFriend(friend)) {
                    closeAsked |= friend.getIsHelp();
                    closeNotAsked |= !friend.getIsHelp();
                }
            }
            switchAllFriends.setChecked(allAsked);
            switchCloseFriends.setChecked(closeAsked && !closeNotAsked);
        }
        // Attached after the states are set, so setChecked does not send anything.
        switchAllFriends.setOnCheckedChangeListener(new FriendsToggleListener(this, 0));
        switchCloseFriends.setOnCheckedChangeListener(new FriendsToggleListener(this, 1));

        dialog.show();
    }

    /**
     * Asks (isChecked) or stops asking every friend of the kind, 0 all friends and 1 close friends,
     * for help on the cached item in one UpdateHelpForFriend post. GetHelpCallback then refreshes
     * the assessments and closes the dialog. Nothing is sent offline or when no friend is of the
     * kind.
     */
    public static void sendHelpItems(DialogGetHelp help, List<currentFriends> friends, int listKind, boolean isChecked) {
        if (friends == null || !AppUtils.isConnected(help.context)) {
            return;
        }
        int itemId = HsiCacheStore.getInt2(help.context, "ITEMID");
        ArrayList<ShareHelpItems> items = new ArrayList<>();
        for (currentFriends friend : friends) {
            if (listKind == 0 || isCloseFriend(friend)) {
                items.add(new ShareHelpItems(friend.getFriendId(), itemId, isChecked));
            }
        }
        if (items.size() > 0) {
            help.listener.onAccept();
            ApiRequests.postJson(help.context, AppUtils.buildShareJson(HsiCacheStore.getString2(help.context, "ID"), items),
                    new GetHelpCallback(help));
        }
    }

    /** Role 1, named as the server and DialogRoleChanger name it. */
    private static boolean isCloseFriend(currentFriends friend) {
        return "Close Friends".equals(friend.getFriendrole());
    }

    /**
     * Rebuilds the flattened item list (EDITUPDATECATEGORYITEM) from the assessments just cached,
     * so the item screens see the changed help lists. Each item keeps its template, category and
     * item positions, as the other rebuilds do.
     */
    public void saveEditCategoryItems() {
        try {
            PrefsStore store = new PrefsStore(context);
            GetBaseAssessmentModel baseModel = store.getOfflineAssessmentData().get(0);
            ArrayList<EditUpdateCategoriesItem> items = new ArrayList<>();
            for (int t = 0; t < baseModel.TemplateIds.size(); t++) {
                for (int u = 0; u < baseModel.templates.size(); u++) {
                    if (baseModel.TemplateIds.get(t).intValue() == baseModel.templates.get(u).Templateid
                            && baseModel.templates.get(u).UserselectedCategories != null) {
                        for (int i = 0; i < baseModel.templates.get(u).UserselectedCategories.size(); i++) {
                            UserselectedCategories usercate = baseModel.templates.get(u).UserselectedCategories.get(i);
                            if (usercate != null && usercate.Categoriesitems != null) {
                                for (int j = 0; j < usercate.Categoriesitems.size(); j++) {
                                    Categoriesitems c = usercate.Categoriesitems.get(j);
                                    if (c != null) {
                                        items.add(new EditUpdateCategoriesItem(c.isnew, c.ItemId, c.helpList, c.IsAllFriends, c.IsAssist, c.Url, c.IsPrivate, c.improvementFlag, c.relevance, c.Comments, c.historyList, c.currentState, c.ItemDescription, c.IsShare, c.ItemOrder, c.scoreList, c.shareList, c.IsEdit, c.noShow, c.CategoryId, c.GapScorePercentage, c.selected, c.IsCloseFriends, c.Notes, c.IsDeleted, c.Weight, c.ItemName, c.Version, c.IconUrl, usercate.category, true, baseModel.templates.get(u).Templateid, u, i, j));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            store.setEditUpdateCategoryItems(items);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
