package app.hsi.util;

import com.pritavex.hsi.model.ReceivedRequestsItem;

import d.b.c.b0.a_2;

import java.util.List;

/**
 * Declares List, not ArrayList, of ReceivedRequestsItem; the declared type must match what callers
 * expect.
 */
public final class ReceivedRequestsItemListToken extends a_2<List<ReceivedRequestsItem>> {}
