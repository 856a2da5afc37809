package app.contact.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pritavex.hsi.fragment.contact.DevicesContactFragment;
import com.pritavex.hsi.model.Contact;

import app.contacts.ContactRecord;
import app.contacts.EmailInfo;
import app.contacts.ContactsObserver;
import app.hsi.util.HsiCacheStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches device emails and email-only Contact entries. It sends no request itself.
 */
public class EmailContactsListener implements ContactsObserver {
    public final DevicesContactFragment f;

    public EmailContactsListener(DevicesContactFragment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(List<ContactRecord> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        ArrayList<Contact> arrayOfCONTACTS = new ArrayList<>();
        ArrayList<String> arrayOfEmails = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            ContactRecord info = contacts.get(i);
            EmailInfo emails = info.emails;

            if (emails != null) {
                // Joined with " / ", so a slash marks a contact with several addresses, which is
                // skipped.
                String strList = TextUtils.join(" / ", emails.addresses());

                if (!(strList == null || strList.equals("") || strList.equals(""))) {
                    if (strList.indexOf('/') > -1) {
                        // Nothing
                    } else {
                        String phonenumbr = strList;
                        Log.d("Response", phonenumbr.trim());
                        arrayOfEmails.add(phonenumbr.trim());
                        int at = phonenumbr.lastIndexOf("@");
                        String name = at < 0 ? phonenumbr
                                : phonenumbr.substring(0, at);
                        Contact c = new Contact(phonenumbr.trim(), name.trim(),
                                "", null);
                        arrayOfCONTACTS.add(c);
                    }
                }
            }
        }
        Context ctx = f.contactData.context;
        if (null != ctx) {
            HsiCacheStore.putStringList(ctx, arrayOfEmails, "DEVICEEMAIL");
        }
        Context ctx2 = f.contactData.context;
        if (null != ctx2) {
            HsiCacheStore.putContactList(ctx2, arrayOfCONTACTS,
                    "ALLEMAILCONTACTDATA");
        }
    }

    /**
     * Errors are only logged. The progress dialog is left as it is.
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
