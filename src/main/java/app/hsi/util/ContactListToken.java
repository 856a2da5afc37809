package app.hsi.util;

import com.pritavex.hsi.model.Contact;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Captures List<Contact>; getContactList passes this token's b field to the Gson call.
 */
public final class ContactListToken extends a_2<List<Contact>> {}
