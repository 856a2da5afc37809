package app.callback;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import java.util.ArrayList;

import d.a.a.a.e_2;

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

    /**
     * Starts the subscription purchase for the loaded SkuDetails unless the user is already a
     * charter member. It does nothing if billing or the SKU has not loaded yet, and any exception
     * is only logged.
     */
    @Override
    public final void onClick(View click)
    {
        try
        {
            if (!activity.sessionManager.isCharterMember())
            {
                if (activity.billingClient != null)
                {
                    final SkuDetails skuDetails = activity.skuDetails;

                    if (skuDetails != null)
                    {
                        // build the billing flow for the single loaded subscription
                        final e_2.a_2 paramsBuilder = new e_2.a_2();
                        // The flow takes a list, but only the one loaded SKU is ever offered.
                        final ArrayList<SkuDetails> skuList = new ArrayList<>();
                        skuList.add(skuDetails);
                        paramsBuilder.a = skuList;
                        final e_2 flowParams = paramsBuilder.a();
                        activity.billingClient.b(activity, flowParams);
                    }
                }
            }
            else
            {
                activity.showMessage("You have already upgraded to Charter Membership.");
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
