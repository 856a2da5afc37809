package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import app.vimeo.VideoConfigCallback;
import app.vimeo.VideoResponse;
import app.vimeo.VimeoClient;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VimeoClientTest {
    private HttpServer server;
    private final AtomicReference<String> referer = new AtomicReference<>();
    /** The stand-in server's base, which the screen tests of this JVM still need afterwards. */
    private final String previousBase = System.getProperty("hsi.vimeo.base");

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video/567941723/config", exchange -> {
            referer.set(exchange.getRequestHeaders().getFirst("Referer"));
            byte[] reply = ("{\"video\":{\"title\":\"Intro\"},\"request\":{\"files\":{\"progressive\":["
                    + "{\"quality\":\"540p\",\"url\":\"http://127.0.0.1/540.mp4\"},"
                    + "{\"quality\":\"1080p\",\"url\":\"http://127.0.0.1/1080.mp4\"}]}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("hsi.vimeo.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (previousBase == null) {
            System.clearProperty("hsi.vimeo.base");
        } else {
            System.setProperty("hsi.vimeo.base", previousBase);
        }
    }

    private static final class Recorder implements VideoConfigCallback {
        final CountDownLatch done = new CountDownLatch(1);
        VideoResponse video;
        Throwable error;

        @Override
        public void onConfigLoaded(VideoResponse videoResponse) {
            video = videoResponse;
            done.countDown();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done.countDown();
        }
    }

    private static Recorder fetch(String url) throws InterruptedException {
        Recorder recorder = new Recorder();
        VimeoClient.getInstance().fetchVideo(url, null, recorder);
        if (!recorder.done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("no answer");
        }
        return recorder;
    }

    @Test
    public void fetchVideoHandsBackTheStreamsByQualityAndTheTitle() throws Exception {
        Recorder recorder = fetch("https://vimeo.com/567941723");

        assertNull(recorder.error);
        assertEquals("http://127.0.0.1/540.mp4", recorder.video.streams.get("540p"));
        assertEquals("http://127.0.0.1/1080.mp4", recorder.video.streams.get("1080p"));
        assertEquals("Intro", recorder.video.title);
        assertEquals("https://vimeo.com/567941723", referer.get());
    }

    @Test
    public void anUnknownVideoEndsInNotFound() throws Exception {
        Recorder recorder = fetch("https://vimeo.com/1");

        assertNull(recorder.video);
        assertEquals("Video could not be found", recorder.error.getMessage());
    }
}
