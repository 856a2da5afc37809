package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pritavex.hsi.hsi.AddTemplateActivity;
import com.pritavex.hsi.hsi.FreeTemplateActivity;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MembershipAndTamplates;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.hsi.PaymentActivity;
import com.pritavex.hsi.hsi.PurchaseActivity;
import com.pritavex.hsi.hsi.SelectCustomizeactivity;
import com.pritavex.hsi.hsi.SettingActivity;
import com.pritavex.hsi.hsi.StepOneCustomizeActivity;

import app.callback.PurchaseUpdateListener;
import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;

import hsi.server.HsiServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Membership (join, restore, the expiry gate), subscription info, purchase history, free and paid templates, the
 * membership hub and the payment screen. The billing client is the real library, which reports the store
 * unavailable here: only the tests' own code completes a store purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends ServerTest {
    private static final String PASSWORD = "Secret#123";

    private static String newUser() throws Exception {
        String email = App.newEmail();
        App.register("Dee", email, PASSWORD);
        return email;
    }

    private static Activity profileTab(Activity home) {
        ((HomeActivity) home).bottomNavigation.setSelectedItemId(R.id.menu_profile);
        Looping.idle();
        return home;
    }

    /** Home's profile tab → Resources → "Membership and templates" → the screen of the given row. */
    private static Activity hubRow(Activity home, int row) {
        Activity hub = App.fromResources(home, R.id.llMembershipAndTemplates);
        assertTrue(hub instanceof MembershipAndTamplates);
        App.click(hub, row);
        return App.follow(hub);
    }

    /** A POST with the user's bearer token: the app's, once it has signed in (a new login would end its session). */
    private static JSONObject post(String email, String path, JSONObject body) throws Exception {
        String token = HsiCacheStore.getString2(RuntimeEnvironment.getApplication(), "TOKEN");
        if (token.isEmpty()) {
            token = App.post("Login/LoginUser", new JSONObject().put("email", email).put("password", PASSWORD)).getString("token");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Test code only: the monthly membership bought in the store, recorded the way sendPurchaseToServer does. */
    private static void recordMembership(String email) throws Exception {
        assertTrue(post(email, "proversion/upgrade", new JSONObject().put("PackageType", "1").put("IsActive", true)
                .put("UpgradeProversion", true).put("IsInAppPurchase", true).put("TransactionId", "GPA." + email)).getBoolean("status"));
    }

    /** The server's record of the user's purchases: ProDetail (membership) and Templates. */
    private static JSONObject purchases(String email) throws Exception {
        return post(email, "proversion/template/purchase/detail", new JSONObject());
    }

    /** Test code only: what the store hands the app's purchase listener when a purchase completes. */
    private static void completeStorePurchase(PurchasesUpdatedListener listener, String orderId)
            throws Exception {
        Purchase purchase = new Purchase(new JSONObject().put("orderId", orderId).put("purchaseToken", "token-" + orderId)
                .put("purchaseState", 0).toString(), "");
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        Looping.idle();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void theMembershipOfferShowsThePackagesButWithoutTheStoreNothingIsBought() throws Exception {
        String email = newUser();
        Activity home = profileTab(App.signIn(email, PASSWORD));
        assertEquals("Free Plan", App.text(home, R.id.txtnotemebership));

        App.click(home, R.id.txtupdardnow);
        MembershipDetailsActivity membership = (MembershipDetailsActivity) App.follow(home);
        Looping.until(() -> membership.selectedPackage != null);
        assertEquals("hsi_monthly", membership.selectedPackage.IAPGoogle);
        App.click(membership, R.id.rbyearly);
        assertEquals("hsi_yearly", membership.selectedPackage.IAPGoogle);
        // the store has no price to give, so the join button keeps its text and opens no purchase
        assertEquals("Get started", App.text(membership, R.id.txtgetstarted));
        App.click(membership, R.id.txtgetstarted);
        App.click(membership, R.id.txtrestore);
        Looping.until(() -> !membership.progressDialog.isShowing());

        assertFalse(membership.isFinishing());
        assertFalse(new PrefsStore(membership).isProMember());
        assertTrue(purchases(email).isNull("ProDetail"));
    }

    @Test
    public void theExpiryGateClosesHomeUntilAStorePurchaseIsRecorded() throws Exception {
        String email = newUser();
        server.backdateRegistration(email, HsiServer.TRIAL_DAYS + 1);

        Activity home = App.signIn(email, PASSWORD);
        MembershipDetailsActivity membership = (MembershipDetailsActivity) App.awaitNext(home);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trialExpired),
                ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString());
        membership.onBackPressed();
        shadowOf(home).receiveResult(membership.getIntent(), shadowOf(membership).getResultCode(), null);
        assertTrue(home.isFinishing());

        // the gate keeps closing Home; a purchase that the store completes lets the user in
        Activity again = App.signIn(email, PASSWORD);
        MembershipDetailsActivity offer = (MembershipDetailsActivity) App.awaitNext(again);
        Looping.until(() -> offer.selectedPackage != null);
        completeStorePurchase(new PurchaseUpdateListener(offer), "GPA.gate-" + email);
        Looping.until(offer::isFinishing);
        shadowOf(again).receiveResult(offer.getIntent(), shadowOf(offer).getResultCode(), null);
        assertFalse(again.isFinishing());
        assertTrue(new PrefsStore(again).isProMember());
        assertEquals("Monthly", purchases(email).getJSONObject("ProDetail").getString("PackageType"));
    }

    @Test
    public void aMemberIsToldThatTheyHaveAlreadyJoined() throws Exception {
        String email = newUser();
        recordMembership(email);
        Activity home = profileTab(App.signIn(email, PASSWORD));
        assertEquals(View.GONE, home.findViewById(R.id.txtupdardnow).getVisibility());

        MembershipDetailsActivity membership = App.start(MembershipDetailsActivity.class, null);
        App.click(membership, R.id.txtgetstarted);
        assertEquals("You have already upgraded to Charter Membership.", App.lastToast());
    }

    @Test
    public void aMemberSeesTheSubscriptionInSettings() throws Exception {
        String email = newUser();
        recordMembership(email);
        Activity home = profileTab(App.signIn(email, PASSWORD));
        App.click(home, R.id.lnsetting);
        SettingActivity settings = (SettingActivity) App.follow(home);

        App.click(settings, R.id.lnsubscription);
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtnote) != null);
        String note = ((TextView) shownDialog().findViewById(R.id.txtnote)).getText().toString();
        assertTrue(note, note.matches("Your last subscription purchase on Date \\d{1,2} \\w{3} \\d{4} as Charter Membership\\."));

        // ending it there changes only what this device keeps; the server still has the membership
        shownDialog().findViewById(R.id.txtsubscription).performClick();
        assertFalse(new PrefsStore(settings).isProMember());
        assertTrue(purchases(email).getJSONObject("ProDetail").getBoolean("IsActive"));
    }

    @Test
    public void theMembershipAndTheTemplatesTakenShowInThePurchaseHistory() throws Exception {
        String email = newUser();
        recordMembership(email);
        post(email, "proversion/template/purchase", new JSONObject().put("IsFree", true)
                .put("templates", new JSONArray().put(new JSONObject().put("TemplateId", 2))));
        Activity home = profileTab(App.signIn(email, PASSWORD));
        App.click(home, R.id.lnsetting);
        Activity settings = App.follow(home);
        App.click(settings, R.id.lnpurchase);
        PurchaseActivity history = (PurchaseActivity) App.follow(settings);

        RecyclerView list = history.findViewById(R.id.recylerviewpurchasehistroy);
        Looping.until(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("Charter Membership", ((TextView) list.getChildAt(0).findViewById(R.id.txtname)).getText().toString());
        assertEquals("$4.99/Monthly", ((TextView) list.getChildAt(0).findViewById(R.id.txtamount)).getText().toString());
        assertEquals("Stress Relief", ((TextView) list.getChildAt(1).findViewById(R.id.txtname)).getText().toString());
        assertEquals("$0.0 (FREE)", ((TextView) list.getChildAt(1).findViewById(R.id.txtamount)).getText().toString());
    }

    @Test
    public void withoutMembershipThereIsNoSubscriptionNoHistoryAndNoFreeTemplate() throws Exception {
        String email = newUser();
        Activity home = profileTab(App.signIn(email, PASSWORD));
        App.click(home, R.id.lnsetting);
        Activity settings = App.follow(home);
        App.click(settings, R.id.lnsubscription);
        assertEquals("You have not yet joined as Health Science Index Member.", App.lastToast());

        App.click(settings, R.id.lnpurchase);
        PurchaseActivity history = (PurchaseActivity) App.follow(settings);
        Looping.until(() -> !history.progressDialog.isShowing());
        assertNull(((RecyclerView) history.findViewById(R.id.recylerviewpurchasehistroy)).getAdapter());

        FreeTemplateActivity free = (FreeTemplateActivity) hubRow(home, R.id.llFreeTemplate);
        ListView list = free.findViewById(R.id.addtamplatelist);
        Looping.until(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        App.click(free, R.id.txtgetstarted);
        Looping.until(() -> !free.progressDialog.isShowing());
        assertEquals(0, purchases(email).getJSONArray("Templates").length());
        assertNull(shadowOf(free).peekNextStartedActivity());
    }

    @Test
    public void aMemberTakesAFreeTemplateAndGoesOnToCustomiseIt() throws Exception {
        String email = newUser();
        recordMembership(email);
        FreeTemplateActivity free = (FreeTemplateActivity) hubRow(App.signIn(email, PASSWORD), R.id.llFreeTemplate);
        ListView list = free.findViewById(R.id.addtamplatelist);
        Looping.until(() -> list.getAdapter() != null);
        assertEquals("Stress Relief", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        App.click(free, R.id.txtgetstarted);
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtcustomize) != null);

        JSONObject taken = purchases(email).getJSONArray("Templates").getJSONObject(0);
        assertEquals("Stress Relief", taken.getString("Template"));
        assertEquals("FREEWITHMEMBERSHIP", taken.getString("Type"));
        assertEquals(2, new PrefsStore(free).getOfflineAssessmentData().get(0).templates.size());
        shownDialog().findViewById(R.id.txtcustomize).performClick();
        assertTrue(App.follow(free) instanceof StepOneCustomizeActivity);
    }

    @Test
    public void aPaidTemplateIsBoughtOnlyThroughTheStore() throws Exception {
        String email = newUser();
        AddTemplateActivity add = (AddTemplateActivity) hubRow(App.signIn(email, PASSWORD), R.id.llAddTemplate);
        RecyclerView list = add.findViewById(R.id.templatelist);
        Looping.until(() -> list.getAdapter() != null);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtcustomize) != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Stress Relief", ((TextView) list.getChildAt(0).findViewById(R.id.txtname)).getText().toString());
        list.getChildAt(0).performClick();
        shownDialog().findViewById(R.id.txtcancel).performClick();
        Looping.idle();

        // the store is asked for the template's product; it completes no purchase, so nothing is recorded
        AddTemplateActivity.TemplateBillingListener store = (AddTemplateActivity.TemplateBillingListener) add.billingListener;
        assertEquals("hsi_template_stress", store.template.IAPGoogle);
        assertEquals(0, purchases(email).getJSONArray("Templates").length());
    }

    @Test
    public void aPurchaseThatTheStoreCompletesIsRecordedAndTheCustomisationIsOffered() throws Exception {
        String email = newUser();
        AddTemplateActivity add = (AddTemplateActivity) hubRow(App.signIn(email, PASSWORD), R.id.llAddTemplate);
        RecyclerView list = add.findViewById(R.id.templatelist);
        Looping.until(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        shownDialog().findViewById(R.id.txtcancel).performClick();

        completeStorePurchase((AddTemplateActivity.TemplateBillingListener) add.billingListener, "GPA.template-" + email);
        Looping.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txthome) != null);
        JSONObject bought = purchases(email).getJSONArray("Templates").getJSONObject(0);
        assertEquals("Fitness", bought.getString("Template"));
        assertEquals("PURCHASED", bought.getString("Type"));
        assertEquals(1, list.getAdapter().getItemCount());
        shownDialog().findViewById(R.id.txthome).performClick();
        assertTrue(App.follow(add) instanceof HomeActivity);
    }

    @Test
    public void theHubLeadsToTheCustomisationAndThePaymentScreenTakesNoPayment() {
        MembershipAndTamplates hub = App.start(MembershipAndTamplates.class, null);
        App.click(hub, R.id.llCustomize);
        assertTrue(App.follow(hub) instanceof SelectCustomizeactivity);

        PaymentActivity payment = App.start(PaymentActivity.class, null);
        assertEquals("Pay", App.text(payment, R.id.txtpay));
        App.click(payment, R.id.txtpay);
        assertNull(shadowOf(payment).peekNextStartedActivity());
        assertFalse(payment.isFinishing());
    }
}
