/*
 * Records a role picked in DialogAcceptRole: it keeps the zero-based list position and a role id
 * one higher, and logs the role name taken from the list given at construction.
 */
package app.dialog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pritavex.hsi.dialog.DialogAcceptRole;

import java.util.ArrayList;

public class RoleItemListener implements AdapterView.OnItemClickListener
{
    public final DialogAcceptRole role;

    public final ArrayList<String> roles;

    public RoleItemListener(DialogAcceptRole role, ArrayList<String> roles)
    {
        this.role = role;
        // This list must line up with the adapter's items, because it is indexed by the clicked
        // position.
        this.roles = roles;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Log.e("ROleid",roles.get(position));
        role.selectedPosition = position;
        role.roleId = position + 1;
    }
}
