package app.contact.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.fragment.contact.DevicesContactFragment;
import com.pritavex.hsi.model.Contact;

import app.util.AppUtils;
import app.contacts.ContactRecord;
import app.contacts.PhoneInfo;
import app.contacts.ContactsObserver;
import app.data.ApiEndpoints;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns device contacts into +1 numbers and caches them. It then posts them, with the cached
 * emails, to the match endpoint. ProfileResponseListener handles the reply.
 */
public class DeviceContactsUploadListener implements ContactsObserver {
    public final DevicesContactFragment f;

    public DeviceContactsUploadListener(DevicesContactFragment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(List<ContactRecord> contacts) {
        // A null or empty list does nothing: there is no cache write or request, and the progress
        // dialog is not hidden.
        if (contacts != null && !contacts.isEmpty()) {
            ArrayList<Contact> arrayOfCONTACTS = new ArrayList<>();
            ArrayList<String> arrayOfnumbers = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                ContactRecord info = contacts.get(i);
                PhoneInfo phones = info.phones;

                if (phones != null) {
                    // Numbers are joined with " / ", so a slash below means the contact had more
                    // than one number.
                    String number = TextUtils.join(" / ", phones.numbers());
                    if (number != null && !number.equals("")) {
                        // Entries holding several numbers are skipped
                        if (number.indexOf('/') > -1) {

                        } else {
                            // Spaces and punctuation are stripped. For example, "(555) 123-4567"
                            // becomes "5551234567".
                            String phonenumbr = number.replace(" ", "")
                                    .replaceAll("[-()#*+.^:,]", "").replace("+1", "");
                            // Over ten digits keeps only the last ten. For example, "15551234567"
                            // becomes "+15551234567".
                            if (phonenumbr.trim().length() > 10) {
                                String newNumber = "+1"
                                        + phonenumbr.trim().substring(phonenumbr.trim().length() - 10);
                                if (newNumber.trim().length() > 10) {
                                    Contact c = new Contact("", phones.displayName, newNumber.trim(), null);
                                    arrayOfCONTACTS.add(c);
                                    arrayOfnumbers.add(newNumber.trim());
                                }
                            } else {

                                // Ten digits or fewer get "+1" in front. The length check keeps
                                // only nine or ten digits: "12345678" gives "+112345678" (ten
                                // chars), which is dropped.
                                String newNumber = "+1" + phonenumbr.trim();
                                if (newNumber.trim().length() > 10) {

                                    Contact c = new Contact("", phones.displayName, newNumber.trim(), null);
                                    arrayOfCONTACTS.add(c);
                                    arrayOfnumbers.add(newNumber.trim());

                                }
                            }
                        }
                    }
                }
            }
            // Both caches are written before the request, so later reads see this run's numbers
            // even if sending fails.
            Context ctx = f.contactData.context;
            if (null != ctx) {
                HsiCacheStore.putStringList(ctx, arrayOfnumbers, "DEVICENUMBER");
            }
            Context ctx2 = f.contactData.context;
            if (null != ctx2) {
                HsiCacheStore.putContactList(ctx2, arrayOfCONTACTS, "ALLCONTACTDATA");
            }
            try {
                JSONObject obj = new JSONObject();
                Context context = f.getContext();
                obj.put("UserId", context != null ? HsiCacheStore.getString2(context, "ID") : "");
                obj.put("IsPhoneNumbers", true);
                obj.put("users", new JSONArray(f.contactData.getDeviceNumbers()));
                Context ctx3 = f.contactData.context;
                // Emails come from the DEVICEEMAIL cache that EmailContactsListener fills.
                // Whatever is cached at this moment is sent.
                obj.put("usersemail", new JSONArray(
                        ctx3 != null ? HsiCacheStore.getStringList(ctx3, "DEVICEEMAIL") : null));
                Log.e("object", obj.toString());
                // Offline, only a message is shown and nothing is queued. With no activity,
                // nothing is sent and no message appears.
                if (AppUtils.isConnected(f.getActivity())) {
                    FragmentActivity activity = f.getActivity();
                    ProfileResponseListener listener = new ProfileResponseListener(f);
                    if (activity != null) {
                        new ApiClient(activity).postAuthenticatedJson(ApiEndpoints.getUsersUrl, obj, listener);
                    }
                    return;
                }
                f.showToast("You are not connected to the internet. Please check your internet connection and try again.");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        f.hideProgressDialog();
    }
}
