package com.meituan.qcs.r.module.history.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.orderui.fee.OrderFeeDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The native history detail of a finished order shows its trip in the info bar and its
 * fee detail; that of a cancelled order shows why it was cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryOrderDetailActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aFinishedOrderShowsItsTripAndFees() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderDetail")) {
                    String orderId = request.getRequestUrl().queryParameter("orderId");
                    if ("h-2".equals(orderId)) {
                        return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"h-2\",\"orderStatus\":9,"
                                + "\"orderCancelVO\":{\"cancelBy\":20,\"cancelReason\":\"Plans changed\"}}}");
                    }
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                            + "\",\"orderStatus\":8,\"payInfo\":{\"money\":\"21.0\",\"payStatus\":1},"
                            + "\"travelInfo\":{\"departure\":\"Library\",\"destination\":\"Harbour\"}}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        HistoryOrderDetailActivity.showActivityForResult(list, 1, "h-1");
        Intent started = shadowOf(list).getNextStartedActivity();
        HistoryOrderDetailActivity detail = Robolectric.buildActivity(HistoryOrderDetailActivity.class, started).setup().get();
        TextView departure = (TextView) detail.findViewById(R.id.tv_departure);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"Library".contentEquals(departure.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Library", departure.getText().toString());
        assertEquals("Harbour", ((TextView) detail.findViewById(R.id.tv_destination)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fees = detail.getSupportFragmentManager().findFragmentById(R.id.fl_fee_detail);
        assertTrue(fees instanceof OrderFeeDetailFragment);

        // a cancelled order's detail gives the reason the server sent
        HistoryOrderDetailActivity.showActivityForResult(list, 1, "h-2");
        started = shadowOf(list).getNextStartedActivity();
        HistoryOrderDetailActivity cancelled = Robolectric.buildActivity(HistoryOrderDetailActivity.class, started).setup().get();
        TextView reason = (TextView) cancelled.findViewById(R.id.tv_cancel_reason);
        deadline = System.currentTimeMillis() + 10_000;
        while (reason.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(reason.getText().toString(), reason.getText().toString().contains("Plans changed"));
    }

    @Test
    public void blacklistingCanBeConfirmedAgainAfterLeavingThePageMidRequest() throws Exception {
        final java.util.concurrent.atomic.AtomicInteger blacklistCalls = new java.util.concurrent.atomic.AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/blacklist/addDriverBlacklist")) {
                    // the first request never gets an answer: the user leaves the page meanwhile
                    return blacklistCalls.incrementAndGet() == 1
                            ? new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.NO_RESPONSE)
                            : new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"h-3\","
                        + "\"orderStatus\":8,\"travelInfo\":{\"departure\":\"Library\",\"destination\":\"Harbour\"}}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        // another test of this class may have built the services for its own server
        com.meituan.qcs.r.module.network.NetworkServiceImpl.getInstance().clearCache();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryOrderDetailActivity.showActivityForResult(list, 1, "h-3");
        org.robolectric.android.controller.ActivityController<HistoryOrderDetailActivity> controller =
                Robolectric.buildActivity(HistoryOrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        HistoryOrderDetailActivity detail = controller.get();
        TextView departure = (TextView) detail.findViewById(R.id.tv_departure);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"Library".contentEquals(departure.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        detail.showPullBlackDialog();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_continue).performClick();
        deadline = System.currentTimeMillis() + 10_000;
        while (blacklistCalls.get() < 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, blacklistCalls.get());
        controller.pause().stop();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        detail.showPullBlackDialog();
        org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_continue).performClick();
        deadline = System.currentTimeMillis() + 5_000;
        while (blacklistCalls.get() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, blacklistCalls.get());
    }
}
