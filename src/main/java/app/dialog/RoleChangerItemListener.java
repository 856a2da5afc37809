/*
 * Records a role chosen from DialogRoleChanger's list, logging the role's name and storing a role
 * id that starts at 1.
 */
package app.dialog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pritavex.hsi.dialog.DialogRoleChanger;

public class RoleChangerItemListener implements AdapterView.OnItemClickListener
{
    public final DialogRoleChanger changer;

    public RoleChangerItemListener(DialogRoleChanger changer)
    {
        this.changer = changer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Log.e("rolename", changer.roleNames.get(position));
        // Position 0 becomes role id 1, so ids follow the list order starting at 1.
        changer.roleId = position + 1;
    }
}
