/*
 * Predicate that keeps packages whose PackageType string equals the billing period's enum name, so
 * Monthly matches only "Monthly". The comparison is case-sensitive, and a null PackageType never
 * matches.
 */
package app.callback;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.hsi.MembershipDetailsActivity.BillingPeriod;
import com.pritavex.hsi.model.membershippackages.PackagesItem;

import java.util.function.Predicate;

public final class MembershipPackageFilter implements Predicate<PackagesItem> {
    public final BillingPeriod packageType;

    public MembershipPackageFilter(BillingPeriod billingPeriod) {
        this.packageType = billingPeriod;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(PackagesItem obj) {
        BillingPeriod billingPeriod = this.packageType;
        String str = MembershipDetailsActivity.TAG;
        return billingPeriod.name().equals(((PackagesItem) obj).PackageType);
    }
}
