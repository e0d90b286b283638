package com.meituan.qcs.r.module.flutter.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerImListActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerWorkbenchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Flutter router opens each route in its container, and the container shows the route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterRouterImplTest {

    @Test
    public void routesOpenTheirContainers() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        // MApplication hands the service registry its context first.
        ServiceLocator.setErrorHandler(RuntimeEnvironment.getApplication(), e -> { });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);

        router.startFlutterActivity(host, "workbench", "c_workbench");
        assertEquals(FlutterContainerWorkbenchActivity.class.getName(), resolve(shadowOf(host).getNextStartedActivity()));
        router.startFlutterActivity(host, "driverSessionList", "c_im");
        assertEquals(FlutterContainerImListActivity.class.getName(), resolve(shadowOf(host).getNextStartedActivity()));
        router.startFlutterActivity(host, "helpCenter", "c_help");
        android.content.Intent help = shadowOf(host).getNextStartedActivity();
        assertEquals(FlutterContainerActivity.class.getName(), resolve(help));
        FlutterContainerActivity page = Robolectric.buildActivity(FlutterContainerActivity.class, help).setup().get();
        assertEquals("appscheme://pages.example/helpCenter", page.getContainerUrl());
    }

    /** The containers are opened by action, inside the app's own package. */
    private static String resolve(android.content.Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
    }
}
