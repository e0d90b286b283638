package com.meituan.qcs.dispatch.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** Dart's side of the app's Flutter channels, on an engine with the app's plugins registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterDartCallsTest {

    private BinaryMessenger dartEnd;
    private MethodChannel dart;
    private final List<Object> replies = new ArrayList<>();

    private final MethodChannel.Result reply = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
            replies.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replies.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            replies.add("not implemented");
        }
    };

    @Before
    public void startEngine() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, e -> { });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        // What the Flutter host does for each engine.
        GeneratedPluginRegistrant.registerWith(registry);
        dartEnd = engine.getDartEnd();
        dart = new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel");
    }

    /**
     * Dart listening on the page observer's event channel gets what the app sends there;
     * a method no service handler lists is answered "not implemented" through the page channel.
     */
    @Test
    public void pageObserverEventsReachDartAndUnknownMethodsAreNotImplemented() {
        final List<Object> events = new ArrayList<>();
        ((EventChannel.StreamHandler) dartEnd.getPeerHandler("qcs.r.eventchannel")).onListen(null,
                new EventChannel.EventSink() {
                    @Override
                    public void success(Object event) {
                        events.add(event);
                    }

                    @Override
                    public void endOfStream() {
                    }
                });
        Map<String, Object> event = new HashMap<>();
        event.put("name", "QCSFlutterTripFinishNeedUpdateHistoryListSelectedNotification");
        QcsrPageObserver.getInstance().sendEvent(event);
        assertEquals(1, events.size());
        assertEquals(event, events.get(0));

        dart.invokeMethod("noSuchMethod", null, reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not implemented", replies.get(0));
    }

    /** Dart's "notify" of a cancelled current order reaches the app's order-cancel listeners. */
    @Test
    public void currentOrderCancelledInDartReachesTheOrderListeners() {
        final List<String> cancelled = new ArrayList<>();
        OrderNoticeDispatcher.OrderCancelListener listener = (orderId, notice) -> cancelled.add(orderId);
        OrderNoticeDispatcher.getInstance().addOrderCancelListener(listener, OrderType.TYPE_ON_GOING);
        Map<String, Object> notify = new HashMap<>();
        notify.put("name", "QCSCurrentOrderHasBeenCancelledNotification");
        notify.put("orderId", "order-7");

        dart.invokeMethod("notify", notify, reply);
        shadowOf(Looper.getMainLooper()).idle();
        OrderNoticeDispatcher.getInstance().removeOrderCancelListener(listener, OrderType.TYPE_ON_GOING);

        assertEquals(Boolean.TRUE, replies.get(0));
        assertEquals(1, cancelled.size());
        assertEquals("order-7", cancelled.get(0));
    }

    /** Dart's "env" is answered with the signed-in driver's values by a registered service handler. */
    @Test
    public void envIsAnsweredWithTheSignedInDriver() {
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // the driver id, as the driver info fetched after the sign-in sets it
        DriverManagerImpl.getInstance().getDriver().setUid("8801");

        dart.invokeMethod("env", null, reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(replies.toString(), replies.get(0) instanceof Map);
        Map<?, ?> env = (Map<?, ?>) replies.get(0);
        assertEquals("8801", env.get("driverId"));
        assertEquals("mt-7", env.get("userId"));
        assertEquals(1, env.get("workStatus")); // signed in, not working
    }

    /** Dart's request to open the GPS system setting is answered. */
    @Test
    public void gpsSystemSettingCallFromDartIsAnswered() {
        dart.invokeMethod("openGpsSystemSetting", null, reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertNull(replies.get(0));
    }

    /** The city Dart reports for the driver's location is stored and the call is answered. */
    @Test
    public void currentLocationCityFromDartIsStoredAndAnswered() {
        Map<String, Object> args = new HashMap<>();
        args.put("cityId", 110);
        args.put("cityName", "City 110");
        args.put("isOpen", true);

        dart.invokeMethod("driverCurrentLocationChange", args, reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertEquals(Boolean.TRUE, replies.get(0));
        assertEquals("110", LocationStore.getInstance().getCity().getCityCode());
        assertEquals("City 110", LocationStore.getInstance().getCity().getCityName());
    }

    /** Dart's crash report on the exception monitor's channel is answered. */
    @Test
    public void dartCrashReportIsAnswered() {
        Map<String, Object> args = new HashMap<>();
        args.put("crashInfo", "Null check operator used on a null value");

        new MethodChannel(dartEnd, "dart_exception_monitor").invokeMethod("reportDartCrash", args, reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertNull(replies.get(0));
    }
}
