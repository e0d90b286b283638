package com.meituan.qcs.remote.plugins.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Dart's "request" on the page channel goes out through the app's network stack and the answer comes back to Dart. */
@RunWith(RobolectricTestRunner.class)
public class QcsrRequestHandlerTest {

    @Test
    public void dartGetRequestIsAnsweredWithTheServersData() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"driverId\":\""
                        + url.queryParameter("driverId") + "\",\"path\":\"" + url.encodedPath() + "\"}}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FlutterEngine engine = new FlutterEngine(activity);
            FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
            registry.attach(activity);
            // What the Flutter host does for each engine.
            GeneratedPluginRegistrant.registerWith(registry);
            MethodChannel dart = new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel");
            Map<String, Object> params = new HashMap<>();
            params.put("driverId", "42");
            Map<String, Object> request = new HashMap<>();
            request.put("method", "GET");
            // A full url: the app API host the default factory uses is fixed (NetworkBootstrap).
            request.put("path", server.url("/driver/info").toString());
            request.put("params", params);
            final List<Object> replies = new ArrayList<>();

            dart.invokeMethod("request", request, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    replies.add(result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    replies.add("error " + errorCode + " " + errorMessage);
                }

                @Override
                public void notImplemented() {
                    replies.add("not implemented");
                }
            });
            long deadline = System.currentTimeMillis() + 10_000;
            while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }

            assertFalse("no answer", replies.isEmpty());
            assertEquals("/driver/info?driverId=42", server.takeRequest().getPath());
            Map<?, ?> answer = (Map<?, ?>) replies.get(0);
            Map<?, ?> data = (Map<?, ?>) answer.get("data");
            assertEquals(answer.toString(), "42", ((Map<?, ?>) data.get("data")).get("driverId"));
        } finally {
            server.shutdown();
        }
    }

    /** Dart's small int timeout arrives as an Integer; the request still goes out and is answered. */
    @Test
    public void dartRequestWithATimeoutIsAnswered() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"driverId\":\"43\"}}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FlutterEngine engine = new FlutterEngine(activity);
            FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
            registry.attach(activity);
            GeneratedPluginRegistrant.registerWith(registry);
            MethodChannel dart = new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel");
            Map<String, Object> settings = new HashMap<>();
            settings.put("timeout", 10);
            Map<String, Object> request = new HashMap<>();
            request.put("method", "GET");
            request.put("path", server.url("/driver/info").toString());
            request.put("params", new HashMap<String, Object>());
            request.put("settings", settings);
            final List<Object> replies = new ArrayList<>();

            dart.invokeMethod("request", request, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    replies.add(result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    replies.add("error " + errorCode + " " + errorMessage);
                }

                @Override
                public void notImplemented() {
                    replies.add("not implemented");
                }
            });
            long deadline = System.currentTimeMillis() + 10_000;
            while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }

            assertFalse("no answer", replies.isEmpty());
            assertTrue(replies.toString(), replies.get(0) instanceof Map);
            Map<?, ?> data = (Map<?, ?>) ((Map<?, ?>) replies.get(0)).get("data");
            assertEquals(replies.toString(), "43", ((Map<?, ?>) data.get("data")).get("driverId"));
        } finally {
            server.shutdown();
        }
    }
}
