package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

/**
 * Queries the user's subscriptions. If the client check fails or h returns null, the listener
 * still gets a result with an empty list.
 */
public final class MembershipSubsQueryClickListener implements View.OnClickListener {
    public final MembershipDetailsActivity activity;

    public MembershipSubsQueryClickListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MembershipDetailsActivity membershipDetailsActivity = this.activity;
        // Progress is shown before the query, and nothing in this method hides it.
        membershipDetailsActivity.showProgress();
        SubscriptionsQueryListener listener = new SubscriptionsQueryListener(membershipDetailsActivity);
        final d.a.a.a.c_2 billingClient = (d.a.a.a.c_2) membershipDetailsActivity.billingClient;
        if (!billingClient.a()) {
            d.a.a.a.f_2 notReadyResult = d.a.a.a.p.l;
            d.b.a.c.i.i.k<Object> emptyList = d.b.a.c.i.i.i_2.c;
            listener.a(notReadyResult, d.b.a.c.i.i.j.e);
            return;
        }
        String str = "subs";
        if (TextUtils.isEmpty(str)) {
            d.b.a.c.i.i.a_2.f("BillingClient", "Please provide a valid SKU type.");
            d.a.a.a.f_2 invalidTypeResult = d.a.a.a.p.f;
            d.b.a.c.i.i.k<Object> emptyList2 = d.b.a.c.i.i.i_2.c;
            listener.a(invalidTypeResult, d.b.a.c.i.i.j.e);
            return;
        }
        // Uses a 30000 ms timeout. When h returns null, the result from g is passed to the
        // listener instead.
        if (billingClient.h(new d.a.a.a.k(billingClient, str, listener), 30000L, new d.a.a.a.y(listener), billingClient.e()) == null) {
            d.a.a.a.f_2 g = billingClient.g();
            d.b.a.c.i.i.k<Object> emptyList3 = d.b.a.c.i.i.i_2.c;
            listener.a(g, d.b.a.c.i.i.j.e);
        }
    }
}
