package com.meituan.qcs.r.moudle.virtualtelprotect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.moudle.virtualtelprotect.R;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;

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
 * The registered virtual-number service lets the driver change the number the passenger
 * sees; the confirm button waits for a valid phone number, the server answers a virtual number
 * and the make-call dialog offers it; a number the service refuses offers no call.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualTelServiceImplTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aChangedNumberGetsAVirtualNumberToCall() throws Exception {
        final List<String> asked = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Uri form = Uri.parse("?" + request.getBody().readUtf8());
                asked.add(request.getPath() + " " + form.getQueryParameter("orderId") + " " + form.getQueryParameter("telephone"));
                if ("13900002222".equals(form.getQueryParameter("telephone"))) {
                    // the number-protection service refuses this number
                    return new MockResponse().setBody("{\"code\":8405,\"msg\":\"refused\",\"data\":{}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"virtualNumber\":\"17012345678\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> events = new CopyOnWriteArrayList<>();

        ServiceLocator.getDefaultService(VirtualTelService.class).showVirtualTelWithCallback(host, "v-1", "13800000000",
                new VirtualTelService.Callback2() {
                    @Override
                    public void onCancel() {
                        events.add("cancel");
                    }

                    @Override
                    public void onConfirm() {
                        events.add("confirm");
                    }

                    @Override
                    public void onDismiss() {
                        events.add("dismiss");
                    }

                    @Override
                    public void onShow() {
                        events.add("show");
                    }
                });
        Dialog change = ShadowDialog.getLatestDialog();
        EditText number = (EditText) change.findViewById(R.id.tel_no);
        number.setText("1390000");
        assertFalse(change.findViewById(R.id.qcs_dialog_btn_continue).isEnabled());
        number.setText("139 0000 1111");
        assertTrue(change.findViewById(R.id.qcs_dialog_btn_continue).isEnabled());
        change.findViewById(R.id.qcs_dialog_btn_continue).performClick();

        long deadline = System.currentTimeMillis() + 10_000;
        while (ShadowDialog.getLatestDialog() == change && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[show, confirm]", events.toString());
        assertEquals("/r/api/v1/telephone/virtual v-1 13900001111", asked.get(0));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertEquals("170 1234 5678", ((android.widget.TextView) call.findViewById(R.id.qcs_dialog_content)).getText().toString());
        call.dismiss();

        // a number the service refuses (8405) offers no call
        ServiceLocator.getDefaultService(VirtualTelService.class).showVirtualTel(host, "v-2", "13800000000");
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.tel_no)).setText("13900002222");
        again.findViewById(R.id.qcs_dialog_btn_continue).performClick();
        deadline = System.currentTimeMillis() + 10_000;
        while (asked.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/r/api/v1/telephone/virtual v-2 13900002222", asked.get(1));
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }

    /** The network stack keeps the base URL it built its client with; the next test sets its own. */
    @After
    public void forgetTheServer() {
        NetworkServiceImpl.getInstance().clearCache();
    }

    /** The number-protection service answers every request without a virtual number. */
    private FragmentActivity hostAnsweredWithoutVirtualNumber() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"virtualNumber\":\"\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static Dialog nextDialogAfter(Dialog shown) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (ShadowDialog.getLatestDialog() == shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void callingThePassengerWithNoVirtualNumberBackOffersTheOrdersNumber() throws Exception {
        FragmentActivity host = hostAnsweredWithoutVirtualNumber();
        View button = new Button(host);
        VirtualTelService service = ServiceLocator.getDefaultService(VirtualTelService.class);
        service.attachView(host, button, () -> { });
        OrderInfo2 order = new OrderInfo2();
        order.orderId = "v-3";
        order.orderStatus = 3;
        order.virtualPhone = "13800000000";
        service.bindOrder(order);

        button.performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.qcs_dialog_btn_continue).performClick();

        Dialog call = nextDialogAfter(privacy);
        assertTrue(call != privacy && call.isShowing());
        assertEquals("138 0000 0000", ((TextView) call.findViewById(R.id.qcs_dialog_content)).getText().toString());
    }

    @Test
    public void aChangedNumberWithNoVirtualNumberBackOffersTheFirstNumber() throws Exception {
        FragmentActivity host = hostAnsweredWithoutVirtualNumber();

        ServiceLocator.getDefaultService(VirtualTelService.class).showVirtualTel(host, "v-4", "13800000000");
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.tel_no)).setText("13900001111");
        change.findViewById(R.id.qcs_dialog_btn_continue).performClick();

        Dialog call = nextDialogAfter(change);
        assertTrue(call != change && call.isShowing());
        assertEquals("138 0000 0000", ((TextView) call.findViewById(R.id.qcs_dialog_content)).getText().toString());
    }
}
