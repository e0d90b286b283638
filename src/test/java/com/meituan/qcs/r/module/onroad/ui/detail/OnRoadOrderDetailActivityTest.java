package com.meituan.qcs.r.module.onroad.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.ui.view.chainorder.ChainOrderDetailFragment;
import com.meituan.qcs.r.module.onroad.ui.view.goingorder.GoingOrderDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The on-road router's detail page loads the order
 * and shows its detail, the chained next order and the chained-order switch; a switch the server
 * refuses goes back and shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class OnRoadOrderDetailActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theDetailShowsTheOrderAndItsChainedOrderAndARefusedSwitchGoesBack() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderInfo")) {
                    String orderId = request.getRequestUrl().queryParameter("orderId");
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                            + "\",\"orderStatus\":5,\"continuousOrderSwitch\":true,\"passengerPhone\":\"13800005678\","
                            + "\"nextOrder\":{\"orderId\":\"" + orderId + "-next\",\"orderStatus\":2,"
                            + "\"departure\":\"Library\",\"destination\":\"Harbour\"}}}");
                }
                if (request.getPath().contains("/v1/order/linked/switch")) {
                    return new MockResponse().setBody("{\"code\":500,\"msg\":\"not now\",\"data\":{}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());

        ServiceLocator.getDefaultService(IOnRoadRouter.class).launchPage(app, "d-1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnRoadOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        OnRoadOrderDetailActivity screen = Robolectric.buildActivity(OnRoadOrderDetailActivity.class, started).setup().get();
        CompoundButton continuous = (CompoundButton) screen.findViewById(R.id.onroad_detail_continuous_switch);

        long deadline = System.currentTimeMillis() + 10_000;
        while (!(screen.getSupportFragmentManager().findFragmentById(R.id.onroad_detail_going_order) instanceof GoingOrderDetailFragment)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.onroad_detail_going_order) instanceof GoingOrderDetailFragment);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.onroad_detail_chain_order) instanceof ChainOrderDetailFragment);
        // the passenger's phone shows by its last four digits
        shadowOf(Looper.getMainLooper()).idle();
        TextView tel = (TextView) screen.getSupportFragmentManager().findFragmentById(R.id.onroad_detail_going_order)
                .getView().findViewById(R.id.tv_passenger_tel);
        assertTrue(tel.getText().toString(), tel.getText().toString().contains("5678"));
        assertTrue(continuous.isChecked());

        continuous.setChecked(false);
        deadline = System.currentTimeMillis() + 10_000;
        while (!continuous.isChecked() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(continuous.isChecked());
        assertEquals("not now", ShadowToast.getTextOfLatestToast());
    }
}
