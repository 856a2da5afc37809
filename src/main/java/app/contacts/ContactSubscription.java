/*
 * Final RxJava callback of a contact load, relaying the Single's one outcome to a
 * ContactsObserver.
 */
package app.contacts;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public class ContactSubscription implements BiConsumer<List<ContactRecord>, Throwable> {

    public final ContactsObserver observer;

    public ContactSubscription(ContactsRepository repo, ContactsObserver observer) {
        this.observer = observer;
    }

    /**
     * Hands the loaded contacts, or the error, to the observer.
     */
    @Override
    public void accept(List<ContactRecord> contactRecords, Throwable throwable) {
        // RxJava passes a non-null throwable only on failure, with a null list, so testing the
        // throwable first picks the outcome.
        if (throwable != null) {
            observer.onError(throwable);
        } else {
            observer.onSuccess(contactRecords);
        }
    }

}
