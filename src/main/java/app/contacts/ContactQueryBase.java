/*
 * Holds the Context for contact queries and builds the sort clause passed to
 * ContentResolver.query.
 */
package app.contacts;

import android.content.Context;
import android.text.TextUtils;

public abstract class ContactQueryBase {

    public Context context;

    public ContactQueryBase(Context context) {
        this.context = context;
    }

    /**
     * With null orderBy, limit and offset, param "contact_id" gives "contact_id ASC   ". A limit
     * of "10" instead adds " limit 10 ", and a non-numeric limit or offset becomes a single space.
     */
    public final String buildQuery(String orderBy, String limitSize, String offset, String param) {
        return (TextUtils.isEmpty(orderBy) ? param + " " + "ASC " : orderBy) + (TextUtils.isEmpty(limitSize) || !TextUtils.isDigitsOnly(limitSize) ? " " : (" " + "limit ") + limitSize + " ") + (TextUtils.isEmpty(offset) || !TextUtils.isDigitsOnly(offset) ? " " : (" " + "offset ") + offset + " ");
    }
}
