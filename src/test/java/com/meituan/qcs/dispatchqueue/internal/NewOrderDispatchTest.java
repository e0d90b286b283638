package com.meituan.qcs.dispatchqueue.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.neworder.grab.GrabOrderActivity;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.android.push.PushInitializer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The dispatch queue as the app joins it: new-order pushes reach NewOrderPushHandler
 * (registered by PushInitializer), which queues each order; the queue checks an order with the
 * app API and hands it to NewOrderRequestController, which opens its grab page, and holds the
 * next order until the driver is back on the home page (MainActivity signals the queue).
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDispatchTest {
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String form = request.getBody().readUtf8();
                if (path.endsWith("/v1/order/checkOrderCanShow")) {
                    // only the orders of this test's pushes may still be shown
                    String orderId = Uri.parse("?" + form).getQueryParameter("orderId");
                    boolean known = "o-1".equals(orderId) || "o-2".equals(orderId);
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"result\":"
                            + (known ? 0 : 3) + ",\"needBroadcast\":false}}");
                }
                if (path.endsWith("/v1/order/getOrderActivities")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // read by the application's start (NetworkBootstrap), which comes after this
        System.setProperty("qcs.api.host", server.url("/r/api/").toString());
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        DispatchQueueImpl.getInstance().quit();
        System.clearProperty("qcs.api.host");
        System.clearProperty("qcs.h5.baseUrl");
        server.shutdown();
    }

    @Test
    public void ordersPushedTogetherOpenTheirGrabPagesOneAtATime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        PushInitializer.getInstance().initialize(app);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        com.meituan.qcs.dianpingpush.PushManager channel = com.meituan.qcs.dianpingpush.PushManager.getInstance();

        CommonPushManager2.getInstance().dispatchMessage(channel, newOrder("o-1", 5));
        CommonPushManager2.getInstance().dispatchMessage(channel, newOrder("o-2", 1));

        assertEquals("o-1", awaitGrabPage(app, 10_000));
        assertNull(awaitGrabPage(app, 1000));
        // the driver comes back to the home page
        home.pause().resume();
        assertEquals("o-2", awaitGrabPage(app, 10_000));
    }

    private static String newOrder(String orderId, int priority) {
        return "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"NewOrder\",\"msgid\":\"n-" + orderId + "\",\"message\":\"{\\\"data\\\":"
                + "{\\\"orderId\\\":\\\"" + orderId + "\\\",\\\"dispatchId\\\":\\\"d-" + orderId + "\\\","
                + "\\\"dispatchType\\\":\\\"GRAB\\\",\\\"dispatchSetting\\\":{\\\"priority\\\":" + priority + "}}}\"}}";
    }

    /** The order of the next grab page the app opens, or null when none opens in time. */
    private static String awaitGrabPage(Application app, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null
                        && GrabOrderActivity.class.getName().equals(started.getComponent().getClassName())) {
                    AcceptableOrder order = started.getParcelableExtra("extra_new_order");
                    return order.orderId;
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < deadline);
        return null;
    }
}
