/*
 * Checks the contacts read permission and starts an asynchronous contact load, returning a
 * Disposable the caller can dispose to cancel it. The filter type set on the instance picks which
 * data ContactLoader gathers.
 */
package app.contacts;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ContactsRepository {
    public final Context context;
    /**
     * Read once per subscribe call, so changing it later does not affect a load already started.
     */
    public int filterType;

    public static ContactsRepository instance;

    public ContactsRepository(Context context) {
        new ArrayList<>();
        this.context = context;
    }

    public Disposable subscribe(ContactsObserver observer) {

        // 0 is PackageManager.PERMISSION_GRANTED; without the grant this throws synchronously,
        // before any work is scheduled.
        if (!(ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_CONTACTS) == 0)) {
            throw new SecurityException("Contact Permission Missing");
        }

        ContactQuery query = new ContactQuery(this.context);
        int filterType = this.filterType;
        ContactLoader loader = new ContactLoader(query, filterType, null);
        ContactSubscription subscription = new ContactSubscription(this, observer);
        // The query runs on the io scheduler and the result reaches the observer on the main thread.
        return Single.create(loader::emitContacts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscription);
    }
}
