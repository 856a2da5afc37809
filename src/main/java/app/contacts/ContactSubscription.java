package app.contacts;

public class ContactSubscription {

    public final ContactsObserver observer;

    /**
     * repo is not kept; only the observer is stored.
     */
    public ContactSubscription(ContactsRepository repo, ContactsObserver observer) {
        this.observer = observer;
    }

}
