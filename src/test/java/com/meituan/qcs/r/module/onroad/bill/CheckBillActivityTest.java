package com.meituan.qcs.r.module.onroad.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.tools.DecimalInputFilter;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The bill check of a taxi trip (opened by the trip screen when the order reaches
 * CHECKING_BILL): the total is the dispatch fee plus the typed meter and other fees, and
 * collecting sends the fees and moves the order to "not paid".
 */
@RunWith(RobolectricTestRunner.class)
public class CheckBillActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTotalAddsTheFeesAndCollectingConfirmsTheBill() throws Exception {
        final List<String> confirmed = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderInfo")) {
                    String orderId = request.getRequestUrl().queryParameter("orderId");
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                            + "\",\"orderStatus\":6,\"payInfo\":{\"dispatchFee\":5.0,\"money\":\"\"}}}");
                }
                if (request.getPath().contains("/v1/order/confirmOrderInfo")) {
                    confirmed.add(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        GoingOrderManager.getInstance().getOrderById("b-1", OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().updateStatus("b-1", OrderStatus.CHECKING_BILL.getValue(), OrderType.TYPE_ON_GOING);

        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
        CheckBillActivity.show(trip, "b-1");
        CheckBillActivity screen = Robolectric.buildActivity(CheckBillActivity.class,
                shadowOf(trip).getNextStartedActivity()).setup().get();
        TextView dispatchFee = (TextView) screen.findViewById(R.id.tv_dispatch_fee_content);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"5.0".contentEquals(dispatchFee.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(screen.findViewById(R.id.ll_bill_collect_container).isEnabled());

        ((EditText) screen.findViewById(R.id.et_taximeter_fee)).setText("20");
        screen.findViewById(R.id.ll_add_other_fee).performClick();
        ((EditText) screen.findViewById(R.id.et_other_fee)).setText("2.5");
        assertEquals("27.50", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(screen.findViewById(R.id.ll_bill_collect_container).isEnabled());

        screen.findViewById(R.id.ll_bill_collect_container).performClick();
        deadline = System.currentTimeMillis() + 10_000;
        while (GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING).getStatus() != OrderStatus.NOT_PAYED
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(OrderStatus.NOT_PAYED, GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING).getStatus());
        Uri form = Uri.parse("?" + confirmed.get(0));
        assertEquals("20.0", form.getQueryParameter("totalFee"));
        assertEquals("2.5", form.getQueryParameter("otherFee"));
    }

    @Test
    public void aBillTheServerFlagsShowsItsNoticeAfterCollecting() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderInfo")) {
                    String orderId = request.getRequestUrl().queryParameter("orderId");
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                            + "\",\"orderStatus\":6,\"payInfo\":{\"dispatchFee\":5.0,\"money\":\"\"}}}");
                }
                if (request.getPath().contains("/v1/order/confirmOrderInfo")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"window\":{\"title\":\"Fee check\","
                            + "\"content\":\"This trip looks unusual\",\"confirmButton\":{\"message\":\"Got it\"}}}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        GoingOrderManager.getInstance().getOrderById("b-2", OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().updateStatus("b-2", OrderStatus.CHECKING_BILL.getValue(), OrderType.TYPE_ON_GOING);

        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
        CheckBillActivity.show(trip, "b-2");
        CheckBillActivity screen = Robolectric.buildActivity(CheckBillActivity.class,
                shadowOf(trip).getNextStartedActivity()).setup().get();
        TextView dispatchFee = (TextView) screen.findViewById(R.id.tv_dispatch_fee_content);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"5.0".contentEquals(dispatchFee.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((EditText) screen.findViewById(R.id.et_taximeter_fee)).setText("20");
        screen.findViewById(R.id.ll_bill_collect_container).performClick();

        // the notice the server sends with the confirmation is shown with its own texts
        Dialog notice = null;
        deadline = System.currentTimeMillis() + 10_000;
        while (notice == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof QcsDialog && latest.isShowing()) {
                notice = latest;
            }
            Thread.sleep(20);
        }
        assertTrue(notice != null);
        assertEquals("Fee check", ((TextView) notice.findViewById(
                com.meituan.qcs.uicomponents.R.id.qcs_dialog_title)).getText().toString());
        assertEquals("This trip looks unusual", ((TextView) notice.findViewById(
                com.meituan.qcs.uicomponents.R.id.qcs_dialog_content)).getText().toString());
    }

    @Test
    public void aFeeFieldRefusesAnEditThatBreaksTheAmountAndStillClears() {
        EditText fee = new EditText(RuntimeEnvironment.getApplication());
        fee.setFilters(new InputFilter[] {new DecimalInputFilter()});
        fee.setText("1234.5");

        fee.getText().delete(4, 5); // the decimal point

        assertEquals("1234.5", fee.getText().toString());
        fee.getText().delete(0, fee.length());
        assertEquals("", fee.getText().toString());
    }
}
