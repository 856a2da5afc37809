package app.callback;

import com.pritavex.hsi.model.HelpItem;

import java.util.ArrayList;

import d.b.c.b0.a_2;

/**
 * Its field b supplies the Type that HelpRequestsCallback passes to Gson to read an ArrayList of
 * HelpItem.
 */
public class HelpItemListToken extends a_2<ArrayList<HelpItem>> {
    public HelpItemListToken(HelpRequestsCallback helpRequestsCallback) {
    }
}
