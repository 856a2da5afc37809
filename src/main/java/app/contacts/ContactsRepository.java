package app.contacts;

import android.Manifest;
import android.content.Context;

import app.util.ErrorChecks;

import java.util.ArrayList;

public class ContactsRepository {
    public final Context context;
    public int filterType;

    public static ContactsRepository instance;

    public ContactsRepository(Context context) {
        new ArrayList<>();
        this.context = context;
    }

    /**
     * Throws SecurityException unless the READ_CONTACTS check returns 0, before any query object
     * is built.
     */
    public e.a.h.b_2 subscribe(ContactsObserver observer) {

        if (!(c.g.c.a_2.a(this.context, Manifest.permission.READ_CONTACTS) == 0)) {
            throw new SecurityException("Contact Permission Missing");
        }

        ContactQuery query = new ContactQuery(this.context);
        // filterType is read once here, so later changes affect only later subscriptions.
        int filterType = this.filterType;
        // A null filter leaves every query on its default sort.
        ContactLoader loader = new ContactLoader(query, filterType, null);
        e.a.j.d.a.b_2 source = new e.a.j.d.a.b_2<>(loader);
        e.a.c_2 subscribeScheduler = e.a.k.i_2.a;
        // Both schedulers are checked before wiring starts, failing fast with
        // NullPointerException.
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        e.a.c_2 observeScheduler = e.a.g.a.b_2.a;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        ContactSubscription subscription = new ContactSubscription(this, observer);
        e.a.j.c.a_2 resultObserver = new e.a.j.c.a_2<>(subscription);
        // A NullPointerException passes through unchanged; any other throwable goes to
        // ErrorChecks.check and is rethrown as a NullPointerException with that cause.
        try {
            e.a.j.d.a.c_2 observeOnObserver = new e.a.j.d.a.c_2<>(resultObserver, observeScheduler);
            try {
                e.a.j.d.a.d_2 subscribeOnObserver = new e.a.j.d.a.d_2<>(observeOnObserver, source);
                if (e.a.j.a.b_2.f(observeOnObserver, subscribeOnObserver)) {
                    observeOnObserver.b.e(observeOnObserver);
                }
                e.a.h.b_2 task = subscribeScheduler.b(subscribeOnObserver);
                e.a.j.a.b_2.e(subscribeOnObserver.c, task);
                // The caller gets resultObserver, not the scheduled task.
                return resultObserver;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                ErrorChecks.check(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorChecks.check(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }
}
