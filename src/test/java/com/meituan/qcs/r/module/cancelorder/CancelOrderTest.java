package com.meituan.qcs.r.module.cancelorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioGroup;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter;
import com.meituan.qcs.r.module.cancelorder.ui.CancelActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerActivity;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The order-cancelled notice and the driver's own cancel page. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A passenger cancel the order centre reports while the app is in front opens the home with the notice. */
    @Test
    public void aPassengerCancelOpensTheHomeWithTheNotice() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        Robolectric.buildActivity(Activity.class).setup();
        OrderInfo cancelled = new OrderInfo();
        cancelled.orderId = "c-1";
        cancelled.orderStatus = OrderStatus.USER_CANCEL.getValue();

        ServiceLocator.getDefaultService(ICancelOrderFlutterService.class).showCancelView(cancelled);

        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        OrderCancelNotice notice = (OrderCancelNotice) home.getSerializableExtra("extra_order_canceled");
        assertEquals("c-1", notice.orderId);
        assertEquals(app.getString(R.string.cancelorder_reminder_title), notice.title);
        assertEquals(app.getString(R.string.cancelorder_user_cancel_reminder), notice.broadcasting);
    }

    /** The driver's cancel page (the Flutter page in the app's config, else the native one) lists the server's reasons and sends the chosen one. */
    @Test
    public void theDriverCancelsWithAReasonFromTheServer() throws Exception {
        final List<String> cancels = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getCancelReasonList")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"subtitleForTaxi\":\"Free within 2 min\","
                            + "\"cancelReasonList\":[{\"code\":11,\"reason\":\"Passenger absent\"},{\"code\":12,\"reason\":\"Car broke down\"}]}}");
                }
                if (request.getPath().contains("/v1/order/riderCancelOrder")) {
                    cancels.add(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"title\":\"No liability\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        // the order requests carry the device fingerprint the start sets up after the agreement
        com.meituan.qcs.fingerprint.FingerprintManager2.getInstance().init(
                new com.meituan.qcs.rider.android.fingerprint.FingerprintSourceImpl(app));
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        GoingOrderManager.getInstance().getOrderById("c-2", OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().updateStatus("c-2", OrderStatus.PIKING.getValue(), OrderType.TYPE_ON_GOING);
        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();

        // the app's config cancels in the Flutter page; the native page is the router's fallback
        ServiceLocator.getDefaultService(ICancelOrderRouter.class).showCancelPage(trip, 3, "c-2");
        Intent flutter = shadowOf(trip).getNextStartedActivity();
        assertEquals(FlutterContainerActivity.class.getName(),
                app.getPackageManager().resolveActivity(flutter, 0).activityInfo.name);
        CancelActivity.show(trip, 3, "c-2");
        Intent started = shadowOf(trip).getNextStartedActivity();
        assertEquals(CancelActivity.class.getName(), started.getComponent().getClassName());
        CancelActivity page = Robolectric.buildActivity(CancelActivity.class, started).setup().get();
        RadioGroup reasons = (RadioGroup) page.findViewById(R.id.cancelorder_reasons);
        long deadline = System.currentTimeMillis() + 10_000;
        while (reasons.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(page.findViewById(R.id.cancelorder_confirm).isEnabled());
        reasons.check(1);
        page.findViewById(R.id.cancelorder_confirm).performClick();
        deadline = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.isFinishing());
        Uri form = Uri.parse("?" + cancels.get(0));
        assertEquals("c-2", form.getQueryParameter("orderId"));
        assertEquals("12", form.getQueryParameter("cancelCode"));
    }
}
