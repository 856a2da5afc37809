package app.hsi.util;

import com.pritavex.hsi.model.HelpItem;

import d.b.c.b0.a_2;

import java.util.ArrayList;

/**
 * An anonymous-free subclass that keeps ArrayList<HelpItem> visible past type erasure at runtime.
 */
public final class HelpItemListToken extends a_2<ArrayList<HelpItem>> {}
