package com.pritavex.hsi.hsi;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogRoleChanger;

public class FriendsProfileAssesmentActivity$4 implements View.OnClickListener {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileAssesmentActivity$4(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Anchors the friend options menu to the tapped view. Every item returns true; the role item
        // opens the role changer for the friend shown.
        PopupMenu popup = new PopupMenu(this.activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_friend_options, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_friend_role) {
                    new DialogRoleChanger(activity, activity.selectedFriend, activity.callback);
                }
                return true;
            }
        });

        // Showing the popup menu
        popup.show();
    }
}
