/*
 * Reacts to a friends switch in DialogGetHelp. Whether it is turned on or off, it loads the
 * current-friends list cached as JSON under CURENTFRIENDLIST in hsi_cache and passes it, with the
 * list kind and the new checked state, to DialogGetHelp.sendHelpItems. Both branches load the list
 * the same way and differ only in the isChecked value they pass.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.pritavex.hsi.dialog.DialogGetHelp;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import app.hsi.util.CurrentFriendsListToken;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FriendsToggleListener implements CompoundButton.OnCheckedChangeListener{

    public final DialogGetHelp help;

    /**
     * Fixed at construction and passed unchanged to sendHelpItems, so one class can serve several
     * switches.
     */
    public final int listKind;

    public FriendsToggleListener(DialogGetHelp help, int listKind) {
        this.help = help;
        this.listKind = listKind;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("Response",isChecked+"");
        if(isChecked) {
            // Stays null if the context is null; Gson also returns null when the key is missing,
            // so sendHelpItems can receive a null list.
            List<currentFriends> mcurentFriends = null;
            Context context = help.context;
            if (context != null) {
                SharedPreferences friendsCache = context.getSharedPreferences("hsi_cache", 0);
                if (friendsCache != null) {
                    Gson gsonfriends = new Gson();
                    String jsonfriend = friendsCache.getString("CURENTFRIENDLIST", null);
                    // The TypeToken subclass carries the full generic list type, so Gson builds
                    // currentFriends elements instead of plain maps.
                    TypeToken<?> authfriends = new CurrentFriendsListToken();
                    mcurentFriends = gsonfriends.fromJson(jsonfriend, authfriends.getType());
                }
            }
            DialogGetHelp.sendHelpItems(help, mcurentFriends, listKind, isChecked);
        }else {
            List<currentFriends> mcurentFriends = null;
            Context context = help.context;
            if (context != null) {
                SharedPreferences friendsCache = context.getSharedPreferences("hsi_cache", 0);
                if (friendsCache != null) {
                    Gson gsonfriends = new Gson();
                    String jsonfriend = friendsCache.getString("CURENTFRIENDLIST", null);
                    TypeToken<?> authfriends = new CurrentFriendsListToken();
                    mcurentFriends = gsonfriends.fromJson(jsonfriend, authfriends.getType());
                }
            }
            DialogGetHelp.sendHelpItems(help, mcurentFriends, listKind, isChecked);
        }
    }
}
