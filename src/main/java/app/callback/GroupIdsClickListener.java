/*
 * Click handler on the sign-up screen. When a network is available, it opens a fixed web page
 * through a view intent, so any app that handles such links can show it. Without a network it
 * shows a toast telling the user there is no connection.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritavex.hsi.hsi.SignUpActivity;
import app.net.NetworkUtils;

/**
 * Non-inner class to process group ID requests.
 *
 */
public final class GroupIdsClickListener implements View.OnClickListener
{
    public final SignUpActivity activity;

    public GroupIdsClickListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View click)
    {
        // Connectivity is checked on each click rather than once, so a connection lost after the
        // screen opened still produces the toast.
        final boolean hasNetwork =
                NetworkUtils.isNetworkAvailable(activity);

        if (hasNetwork)
        {
            final Intent resourceIntent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.company.example/groupids/")
                    );
            activity.startActivity(resourceIntent);
        }
        else
        {
            activity.showToast(
                    "You are not connected to the Internet." +
                            " Please check your internet connection and try again."
            );
        }
    }
}
