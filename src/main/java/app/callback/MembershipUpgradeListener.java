/*
 * Upgrade button handler on the membership screen. For a user who is not yet a pro member, it
 * launches the billing flow for the activity's loaded SKU; for a pro member it shows a toast
 * instead. If the billing client or the SKU details are not yet available, the click does nothing.
 */
package app.callback;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import com.android.billingclient.api.BillingFlowParams;

/**
 * OnClickListener for the upgrade button.
 *
 */
public final class MembershipUpgradeListener implements View.OnClickListener
{
    public final MembershipDetailsActivity activity;

    public MembershipUpgradeListener(MembershipDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View click)
    {
        try
        {
            if (!activity.userSession.isProMember())
            {
                if (activity.billingClient != null)
                {
                    // Copied to a local so that the null check and the builder see the same
                    // reference.
                    final SkuDetails skuDetails = activity.skuDetails;

                    if (skuDetails != null)
                    {
                        // build the billing flow for the single loaded subscription
                        final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        activity.billingClient.launchBillingFlow(activity, flowParams);
                    }
                }
            }
            else
            {
                activity.showToast("You have already upgraded to Charter Membership.");
            }
        }
        catch (NullPointerException e)
        {
            // Every exception is printed and swallowed, so a failed launch leaves the screen
            // unchanged.
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
