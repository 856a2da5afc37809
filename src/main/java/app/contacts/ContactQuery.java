/*
 * Concrete query helper bound to a Context; TAG is the log tag for ContactLoader's timing lines.
 */
package app.contacts;

import android.content.Context;

public class ContactQuery extends ContactQueryBase {

    public static final String TAG = "g";

    public final Context appContext;

    public ContactQuery(Context context) {
        super(context);
        this.appContext = context;
    }
}
