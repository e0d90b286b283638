package com.meituan.qcs.r.module.onroad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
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
import com.meituan.qcs.r.module.onroad.ui.pick.PickFragment;
import com.meituan.qcs.r.module.onroad.ui.view.card.PoiInfoCardFragment;
import com.meituan.qcs.r.module.onroad.ui.view.chainorder.ChainOrderCardFragment;
import com.meituan.qcs.r.module.onroad.ui.wait.WaitFragment;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.rider.module.onroad.ui.send.SendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The on-road router opens the trip screen for an order; the screen loads the order and
 * shows the pick-up panel, then the waiting and the sending panel as the order's status moves on
 * (the pick-up panel's navigation on the screen's map and its card; the chained
 * order's card on the sending panel).
 */
@RunWith(RobolectricTestRunner.class)
public class OnRoadActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger status = new AtomicInteger(OrderStatus.PIKING.getValue());

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Fragment waitForPanel(OnRoadActivity screen, Class<?> panel) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        Fragment shown = null;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = screen.getSupportFragmentManager().findFragmentById(R.id.onroad_panel_container);
            if (panel.isInstance(shown)) {
                break;
            }
            Thread.sleep(20);
        }
        return shown;
    }

    private static Fragment waitForCard(Fragment panel, Class<?> card) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        Fragment shown = null;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = panel.getChildFragmentManager().findFragmentById(R.id.onroad_card_order_info);
            if (card.isInstance(shown) && shown.getView() != null) {
                break;
            }
            Thread.sleep(20);
        }
        return shown;
    }

    /** Perceived lightness of an opaque colour, 0 (black) to 255 (white). */
    private static int lightness(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    private static void assertOnScreen(OnRoadActivity screen, View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0 && shown.bottom <= screen.getWindow().getDecorView().getHeight());
    }

    /** The location and map set-up the application's start does after the agreement (MApplication.initLbs). */
    @Before
    public void initLbsAsAfterAgreement() {
        LocationInitializer.init(RuntimeEnvironment.getApplication());
        NaviMapInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTripScreenShowsPickUpThenWaitThenSend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/order/getOrderInfo")) {
                    String orderId = request.getRequestUrl().queryParameter("orderId");
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"orderId\":\"" + orderId
                            + "\",\"orderStatus\":" + status.get() + ",\"passengerPhone\":\"13800005678\",\"travelInfo\":{\"departure\":\"Library\","
                            + "\"departureDetail\":\"North gate\",\"departureLat\":39.91,\"departureLong\":116.4}}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());

        // the driver's position, from which the navigation plans the route to the pick-up
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.39);

        ServiceLocator.getDefaultService(IOnRoadRouter.class).openPage(app, "t-1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnRoadActivity.class.getName(), started.getComponent().getClassName());
        OnRoadActivity screen = Robolectric.buildActivity(OnRoadActivity.class, started).setup().get();

        Fragment pick = waitForPanel(screen, PickFragment.class);
        assertTrue(pick instanceof PickFragment);
        // With a route planned the navigation turns professional (the default), and the
        // pick-up panel shows the departure card with the passenger's contact row
        assertTrue(screen.getNaviView().getNavigator() != null);
        // the title names the passenger by the last four digits of the phone
        TextView title = (TextView) pick.getView().findViewById(R.id.onroad_title_bar).findViewById(R.id.tv_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("5678"));
        // at night the title and its order-detail button read light on the dark bar; the button's
        // word keeps one line at the bar's end, after the title
        ((PickFragment) pick).onNightModeChanged(true);
        View bar = pick.getView().findViewById(R.id.onroad_title_bar);
        TextView detail = (TextView) bar.findViewById(R.id.btn_order_detail);
        int night = lightness(screen.getResources().getColor(R.color.onroadColorTitleBgNight));
        assertTrue(lightness(title.getCurrentTextColor()) - night > 128 && lightness(detail.getCurrentTextColor()) - night > 128);
        assertEquals(1, detail.getLineCount());
        assertTrue(title.getRight() <= detail.getLeft() && detail.getRight() == bar.getWidth());
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        Fragment card = waitForCard(pick, PoiInfoCardFragment.class);
        assertTrue(card instanceof PoiInfoCardFragment);
        assertEquals("North gate", ((TextView) card.getView().findViewById(R.id.tv_poi_address)).getText().toString());
        // the card's background covers it whole, so its texts start inside it
        assertEquals(PixelFormat.OPAQUE, card.getView().getBackground().getOpacity());
        // the guidance card shows the distance left to the pick-up shrink with each fix on the way
        double left = Double.MAX_VALUE;
        for (double part : new double[] {0.25, 0.5, 0.75}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Location next = new Location(LocationManager.GPS_PROVIDER);
            next.setLatitude(39.9 + part * 0.01);
            next.setLongitude(116.39 + part * 0.01);
            next.setTime(System.currentTimeMillis());
            next.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(next);
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((TextView) screen.findViewById(com.meituan.qcs.r.neworder.R.id.neworder_tv_distance)).getText().toString();
            Matcher distance = Pattern.compile("([\\d.]+)\\s*(k?)m").matcher(shown);
            assertTrue(shown, distance.find());
            double now = Double.parseDouble(distance.group(1)) * (distance.group(2).isEmpty() ? 1 : 1000);
            assertTrue(shown + " after " + left, now > 0 && now < left);
            left = now;
        }
        status.set(OrderStatus.WAITING.getValue());
        GoingOrderManager.getInstance().updateStatus("t-1", OrderStatus.WAITING.getValue(), OrderType.TYPE_ON_GOING);
        assertTrue(waitForPanel(screen, WaitFragment.class) instanceof WaitFragment);
        status.set(OrderStatus.SENDING.getValue());
        GoingOrderManager.getInstance().updateStatus("t-1", OrderStatus.SENDING.getValue(), OrderType.TYPE_ON_GOING);
        Fragment send = waitForPanel(screen, SendFragment.class);
        assertTrue(send instanceof SendFragment);

        // A chained order the dispatch adds while sending shows its card on the send panel
        GoingOrderManager.getInstance().getOrderById("t-2", OrderType.TYPE_PRE);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment chainCard = send.getChildFragmentManager().findFragmentById(R.id.onroad_chain_order_card);
        assertTrue(chainCard instanceof ChainOrderCardFragment);
        // its reject button counts the seconds down
        TextView reject = (TextView) chainCard.getView().findViewById(R.id.tv_reject_chain);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!reject.getText().toString().matches(".*\\d+.*") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(reject.getText().toString(), reject.getText().toString().matches(".*\\d+.*"));
        // the card shows its title above the slide bar, which stays on the screen
        shadowOf(Looper.getMainLooper()).idle();
        TextView chainTitle = send.getView().findViewById(R.id.tv_chain_order_title);
        assertEquals(screen.getString(R.string.on_road_chain_order_title), chainTitle.getText().toString());
        assertTrue(chainTitle.getHeight() > 0);
        assertOnScreen(screen, send.getView().findViewById(R.id.onroad_slide_bar));
    }
}
