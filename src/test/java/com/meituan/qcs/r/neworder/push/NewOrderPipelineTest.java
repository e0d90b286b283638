package com.meituan.qcs.r.neworder.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.neworder.grab.GrabOrderActivity;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.xchannelpush.PushRegistrar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A "NewOrder" push goes through the registered NewOrderPushHandler into the dispatch
 * queue; the queue's request asks the server whether the order may be shown and, when it may, the
 * NewOrderRequestController opens the grab screen with the order.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderPipelineTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNewOrderPushThatTheServerLetsShowOpensTheGrabScreen() throws Exception {
        final List<String> paths = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                paths.add(request.getPath());
                if (request.getPath().endsWith("checkOrderCanShow")) {
                    // result 0 for the order the push carried, -3 (expired) for any other
                    int result = body.contains("orderId=n-1") ? 0 : -3;
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"result\":" + result
                            + ",\"needBroadcast\":true}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        PushInitializer.getInstance().initialize(app);

        String order = "{\"orderId\":\"n-1\",\"dispatchId\":\"d-1\",\"dispatchType\":\"GRAB\","
                + "\"departure\":\"North Gate\",\"destination\":\"Airport\",\"srcLatitude\":39.9,"
                + "\"srcLongitude\":116.4,\"destLatitude\":40.0,\"destLongitude\":116.5}";
        String push = "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"NewOrder\",\"msgid\":\"m-n1\","
                + "\"message\":\"{\\\"data\\\":" + order.replace("\"", "\\\"") + "}\"}}";
        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), push);

        Intent started = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(GrabOrderActivity.class.getName(), started.getComponent().getClassName());
        AcceptableOrder shown = started.getParcelableExtra(GrabOrderActivity.EXTRA_NEW_ORDER);
        assertEquals("n-1", shown.orderId);
        assertTrue(started.getBooleanExtra(GrabOrderActivity.EXTRA_NEW_ORDER_NEED_BROADCAST, false));
        assertTrue(paths.contains("/r/api/v1/order/checkOrderCanShow"));
    }
}
