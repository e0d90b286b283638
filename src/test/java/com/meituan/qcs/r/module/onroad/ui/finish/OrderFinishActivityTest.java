package com.meituan.qcs.r.module.onroad.ui.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeDetailFragment;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeErrorFragment;
import com.meituan.qcs.r.module.orderui.sham.FalseOrderInfoFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The finish screen of a trip whose bill stands (not yet paid), opened through the on-road router. */
@RunWith(RobolectricTestRunner.class)
public class OrderFinishActivityTest {

    /** One server for the class: the app's network stack keeps the base URL it first built its client with. */
    private static final MockWebServer server = new MockWebServer();
    /** The order info the server answers, by order id. */
    private static final Map<String, String> orders = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        if (!started) {
            started = true;
            startServer();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
    }

    private static boolean started;

    private static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderInfo")) {
                    String orderId = request.getRequestUrl().queryParameter("orderId");
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                            + "\",\"orderStatus\":7," + orders.get(orderId) + "}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
    }

    private OrderFinishActivity open(String orderId, String info) {
        orders.put(orderId, info);
        Application app = RuntimeEnvironment.getApplication();
        GoingOrderManager.getInstance().getOrderById(orderId, OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().updateStatus(orderId, OrderStatus.NOT_PAYED.getValue(), OrderType.TYPE_ON_GOING);
        // the trip screen (or the bill check) the driver comes from
        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(IOnRoadRouter.class).openPageInNewTask(trip, orderId);
        Intent started = shadowOf(trip).getNextStartedActivity();
        assertEquals(OrderFinishActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OrderFinishActivity.class, started).setup().get();
    }

    private static Fragment waitFor(OrderFinishActivity screen, int container) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(container);
        while ((shown == null || shown.getView() == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown = screen.getSupportFragmentManager().findFragmentById(container);
        }
        return shown;
    }

    /** The finish screen shows the bill and the chained next order's card instead of the work-off bar. */
    @Test
    public void theFinishScreenShowsTheBillAndTheNextOrder() throws Exception {
        OrderFinishActivity screen = open("f-1", "\"payInfo\":{\"money\":\"38.5\",\"payStatus\":0},"
                + "\"nextOrder\":{\"orderId\":\"f-2\",\"orderStatus\":2,\"departure\":\"Library\"}");

        Fragment fee = waitFor(screen, R.id.fl_order_fee_detail);
        assertTrue(fee instanceof OrderFeeDetailFragment);
        assertEquals("38.5", ((TextView) fee.getView().findViewById(R.id.tv_total_fees)).getText().toString());
        assertTrue(waitFor(screen, R.id.fl_next_order_card_container) instanceof NextOrderCardFragment);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom_wrap).getVisibility());
        // the screen lays them out where the driver sees them, and the button to the next order
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(screen, fee.getView().findViewById(R.id.tv_total_fees));
        assertOnScreen(screen, screen.findViewById(R.id.fl_next_order_card_container));
        TextView next = (TextView) screen.findViewById(R.id.btn_start_next_order);
        assertOnScreen(screen, next);
        assertEquals(screen.getString(R.string.on_road_start_next_order), next.getText().toString());
    }

    private static void assertOnScreen(OrderFinishActivity screen, View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0 && shown.bottom <= screen.getWindow().getDecorView().getHeight());
    }

    /** A bill that failed shows the fee error, and a suspected false order its hint. */
    @Test
    public void aFailedBillShowsTheFeeErrorAndAFalseOrderItsHint() throws Exception {
        OrderFinishActivity screen = open("f-3", "\"orderInfoFailMessage\":{\"title\":\"Bill not ready\",\"content\":\"later\"},"
                + "\"falseOrderInfo\":{\"hintType\":1,\"hint\":\"Check this trip\"}");

        Fragment error = waitFor(screen, R.id.fl_order_fee_detail);
        assertTrue(error instanceof OrderFeeErrorFragment);
        assertEquals("Bill not ready", ((TextView) error.getView().findViewById(R.id.tv_bill_detail_error_title)).getText().toString());
        Fragment sham = waitFor(screen, R.id.fl_false_order_container);
        assertTrue(sham instanceof FalseOrderInfoFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom_wrap).getVisibility());
        // the work-off button of that bar takes the driver off the finished trip
        screen.findViewById(R.id.btn_work_off).performClick();
        assertTrue(screen.isFinishing());
    }
}
