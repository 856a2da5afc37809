package com.pritavex.hsi;

import hsi.server.HsiServer;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/**
 * Base of the tests that reach the stand-in server. One server serves the whole JVM: the first test class starts it
 * on a free port and sets hsi.api.base (read once, when ApiEndpoints loads) before any test touches ApiEndpoints.
 */
public abstract class ServerTest {
    /** The stand-in server of this JVM, or null where another base was set before. */
    public static HsiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("hsi.api.base") == null) {
                server = new HsiServer();
                String base = server.start(0);
                System.setProperty("hsi.vimeo.base", base);
                System.setProperty("hsi.api.base", base + "api/");
            }
        }
    }

    /** Robolectric creates no manifest provider: Picasso's, which hands it the context, is set up here. */
    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
