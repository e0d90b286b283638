package com.meituan.qcs.r.andorid.order.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The order centre polls the real-time state of the driver's on-road order; when the
 * server reports the order cancelled, the poll hands a cancel notice to the order-cancel listeners
 * and the going order turns cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRealTimePollingTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        OrderRealTimePolling.getInstance().clear();
        server.shutdown();
    }

    @Test
    public void anOnRoadOrderIsPolledAndAServerSideCancelReachesTheCancelListeners() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the order asked for, reported cancelled by the passenger (status 9)
                String orderId = request.getRequestUrl().queryParameter("orderId");
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                        + "\",\"orderStatus\":9}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        final List<String> cancelled = new CopyOnWriteArrayList<>();
        OrderNoticeDispatcher.getInstance().addOrderCancelListener(
                (orderId, notice) -> cancelled.add(orderId + " " + notice.orderStatus), OrderType.TYPE_ON_GOING);

        // as the start wires it: the app's order source is the Dart order centre, so nothing
        // polls until an on-road page starts the poll
        OrderRealTimePolling.getInstance().init(() -> null);
        GoingOrderManager.getInstance().getOrderById("r-1", OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().updateStatus("r-1", OrderStatus.PIKING.getValue(), OrderType.TYPE_ON_GOING);
        OrderRealTimePolling.getInstance().startPolling("r-1", null);

        long deadline = System.currentTimeMillis() + 10_000;
        while (cancelled.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("r-1 9", cancelled.get(0));
        RecordedRequest poll = server.takeRequest();
        assertTrue(poll.getPath().startsWith("/r/api/v1/travel/getRealTimeOrderInfo"));
        assertTrue(GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING).getStatus().isCanceled());
    }
}
