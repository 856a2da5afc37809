package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.network.RequestCallback;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private final AtomicReference<String> authorization = new AtomicReference<>();
    private final AtomicReference<String> body = new AtomicReference<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"status\":true,\"name\":\"Ann\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/fail", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static final class Recorder implements RequestCallback {
        String success;
        VolleyError error;

        @Override
        public void onError(VolleyError e) {
            error = e;
        }

        @Override
        public void onSuccess(String value) {
            success = value;
        }
    }

    @Test
    public void postAuthenticatedJsonSendsBodyAndBearerTokenAndHandsOnTheReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HsiCacheStore.putString2(context, "TOKEN", "token-1");
        Recorder recorder = new Recorder();

        new ApiClient(context).postAuthenticatedJson(base + "/ok", new JSONObject().put("userId", "7"), recorder);
        Looping.until(() -> recorder.success != null || recorder.error != null);

        assertEquals("Bearer token-1", authorization.get());
        assertEquals("7", new JSONObject(body.get()).getString("userId"));
        assertEquals("Ann", new JSONObject(recorder.success).getString("name"));
        assertNull(recorder.error);
    }

    @Test
    public void anHttpErrorReachesOnError() throws Exception {
        Recorder recorder = new Recorder();

        new ApiClient(RuntimeEnvironment.getApplication()).postAuthenticatedJson(base + "/fail", new JSONObject(), recorder);
        Looping.until(() -> recorder.success != null || recorder.error != null);

        assertNotNull(recorder.error);
        assertNull(recorder.success);
    }

    @Test
    public void postJsonSendsNoAuthorizationHeader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HsiCacheStore.putString2(context, "TOKEN", "token-1");
        Recorder recorder = new Recorder();

        new ApiClient(context).postJson(base + "/ok", new JSONObject().put("email", "a@b.c"), recorder);
        Looping.until(() -> recorder.success != null || recorder.error != null);

        assertNull(authorization.get());
        assertTrue(body.get().contains("a@b.c"));
    }
}
