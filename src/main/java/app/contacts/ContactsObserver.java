/*
 * Callback receiving either the loaded contact records or the load failure.
 */
package app.contacts;

import java.util.List;

public interface ContactsObserver {
    void onSuccess(List<ContactRecord> contactRecords);

    void onError(Throwable throwable);
}
