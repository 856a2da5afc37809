package app.hsi.util;

import com.pritavex.hsi.model.ReceivedRequestsItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Declares List, not ArrayList, of ReceivedRequestsItem; the declared type must match what callers
 * expect.
 */
public final class ReceivedRequestsItemListToken extends TypeToken<List<ReceivedRequestsItem>> {}
