package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * The Flutter home reaches the native home through the app's page channel, whose
 * "QcsrService" handler calls the home service the service table serves:
 * a resume-order alert opens the native home with the order, and work-status polling starts and
 * asks the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFlutterServiceImplTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        WorkStatusPollHandler.getInstance().stopPolling();
        server.shutdown();
    }

    /** Dart calls the app's page channel of an engine the Flutter host has set up. */
    private static List<Object> call(String method, Map<String, Object> args) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        GeneratedPluginRegistrant.registerWith(registry);
        List<Object> replies = new ArrayList<>();
        new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel")
                .invokeMethod(method, args, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        replies.add("error " + errorCode);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    @Test
    public void aResumeOrderAlertFromFlutterOpensTheNativeHomeWithTheOrder() {
        Map<String, Object> args = new HashMap<>();
        args.put("orderId", "order-27");

        assertEquals(Boolean.TRUE, call("showResumeOrderAlert", args).get(0));

        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("order-27", ((OrderInfo) started.getSerializableExtra("extra_assign_order")).orderId);
    }

    @Test
    public void startingWorkStatusPollingFromFlutterAsksTheServerForTheWorkStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"workStatus\":\"ONLINE\"}}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();

        assertEquals(Boolean.TRUE, call("startWorkStatusPolling", new HashMap<>()).get(0));

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/r/api/v2/driver/getWorkStatus", request.getPath());
    }
}
