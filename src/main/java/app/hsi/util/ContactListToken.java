/*
 * Supplies the List<Contact> type that HsiCacheStore.getContactList passes to Gson.
 */
package app.hsi.util;

import com.pritavex.hsi.model.Contact;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ContactListToken extends TypeToken<List<Contact>> {}
