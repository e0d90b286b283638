package com.meituan.qcs.r.module.flutter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The Flutter containers the app's router opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterContainersTest {

    private Application app;
    private IFlutterRouter router;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, e -> { });
        router = ServiceLocator.getDefaultService(IFlutterRouter.class);
    }

    /** The container opened for intent, as the system resolves its action in the app's package. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The generic container, opened from the app context as routers handed it do (it
     * starts in a new task), shows its route, and an order the driver picked in the history
     * screen is handed by its presenter to Dart through the page observer.
     */
    @Test
    public void pickedHistoryOrderReachesDartThroughThePresenter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(host);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(host);
        GeneratedPluginRegistrant.registerWith(registry);
        final List<Object> events = new ArrayList<>();
        ((EventChannel.StreamHandler) engine.getDartEnd().getPeerHandler("qcs.r.eventchannel")).onListen(null,
                new EventChannel.EventSink() {
                    @Override
                    public void success(Object event) {
                        events.add(event);
                    }

                    @Override
                    public void endOfStream() {
                    }
                });

        router.startFlutterActivity(app, "tripHistory", "c_history");
        FlutterContainerActivity page = open(FlutterContainerActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("appscheme://pages.example/tripHistory", page.getContainerUrl());
        OrderInfo order = new OrderInfo();
        order.orderId = "order-9";
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result_order_info", order));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals("QCSFlutterTripFinishNeedUpdateHistoryListSelectedNotification", event.get("name"));
        assertEquals("order-9", ((Map<?, ?>) event.get("object")).get("orderId"));
    }

    /** The IM session list opened from outside a screen starts its container in a new task. */
    @Test
    public void sessionListFromTheAppContextOpensInANewTask() {
        router.startFlutterActivity(app, "driverSessionList", "c_im");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        FlutterContainerImListActivity list = open(FlutterContainerImListActivity.class, started);
        assertEquals("appscheme://pages.example/driverSessionList", list.getContainerUrl());
    }
}
