package app.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.pritavex.hsi.dialog.DialogRequestHelp;
import com.pritavex.hsi.model.HelpItem;

import app.hsi.util.HsiCacheStore;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HelpRequestAdapter owner;

    public HelpCheckListener(HelpRequestAdapter helpRequestAdapter) {
        this.owner = helpRequestAdapter;
    }

    /*onCheckedChanged*/
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // the switch id holds the item position
        int position = compoundButton.getId();
        HelpItem item = owner.helpItems.get(position);
        JSONObject obj_ = new JSONObject();

        try {
            // Only switching off records an entry. Any earlier entry for the same ItemId is
            // removed first, so switching on clears it and switching off twice keeps one entry.
            for (int i = owner.answers.length() - 1; i >= 0; i--) {
                JSONObject old = owner.answers.optJSONObject(i);
                if (old != null && String.valueOf(item.getItemId()).equals(old.optString("ItemId"))) {
                    owner.answers.remove(i);
                }
            }
            if (!b) {

                // Without a context, FriendId is sent as an empty string.
                obj_.put("FriendId", owner.context != null ? HsiCacheStore.getString2(owner.context, "ID") : "");
                obj_.put("ItemId", item.getItemId());
                obj_.put("IsHelp", false);
                owner.answers.put(obj_);
            }
            String json = owner.answers.toString();
            // The adapter's listener must be a DialogRequestHelp or this cast throws. The
            // dialog gets the whole array each time.
            DialogRequestHelp help = (DialogRequestHelp) owner.listener;
            Log.e("obj", json);
            help.friendDataJson = json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
