package com.meituan.qcs.r.module.flutter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.navigation.tools.NaviCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The "assignOrder" and "grabOrder" routes open the Flutter new-order container, which
 * shows the route and sets the Flutter navigation options (navigation opened only for an
 * assigned order).
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterContainerNewOrderActivityTest {

    private static Intent open(IFlutterRouter router, Application app, String route) {
        router.startFlutterActivity(app, route, "c_order", Collections.<String, Object>singletonMap("needBroadcast", "true"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterContainerNewOrderActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    @Test
    public void newOrderRoutesOpenTheNewOrderContainer() {
        Application app = RuntimeEnvironment.getApplication();
        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);

        FlutterContainerNewOrderActivity assign = Robolectric.buildActivity(FlutterContainerNewOrderActivity.class,
                open(router, app, "assignOrder")).setup().get();
        assertTrue(assign.getContainerUrl().endsWith("/assignOrder"));
        assertTrue(NaviCache.isFlutterNavView());
        assertTrue(NaviCache.isFlutterNavigation());

        FlutterContainerNewOrderActivity grab = Robolectric.buildActivity(FlutterContainerNewOrderActivity.class,
                open(router, app, "grabOrder")).setup().get();
        assertTrue(grab.getContainerUrl().endsWith("/grabOrder"));
        assertFalse(NaviCache.isFlutterNavigation());
    }
}
