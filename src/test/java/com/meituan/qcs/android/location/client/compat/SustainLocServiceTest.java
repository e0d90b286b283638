package com.meituan.qcs.android.location.client.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.meituan.qcs.android.location.amap.AMapLocationProvider;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.lbs.LbsSustainLocService;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The sustained-location service: the app's location start starts the service; while
 * locating, it is not bound while a screen is shown, bound three seconds after the app goes to the
 * background, and let go when the app comes back; bound while locating, the service goes
 * foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SustainLocServiceTest {

    @Test
    public void theServiceIsBoundThreeSecondsIntoTheBackgroundAndReleasedInTheForeground() {
        Application app = appWithGps();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LbsSustainLocService.class),
                Robolectric.buildService(LbsSustainLocService.class).create().get().onBind(new Intent()));
        // the app's start: activity tracking, then the location start
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        NetworkBootstrap.registerServices(app);
        LocationInitializer.init(app);
        assertEquals(LbsSustainLocService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        BaseLocationClient2 client = new BaseLocationClient2();
        client.addProvider(new AMapLocationProvider(app));
        LocationListener2 listener = location -> { };
        client.requestUpdates(listener, new LocationOptions.LocationOptionsBuilder().setIntervalMillis(1000L).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // locating in the foreground binds nothing
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        screen.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        client.removeUpdates(listener);
    }

    @Test
    public void boundWhileTheClientLocatesTheServiceShowsTheLocatingNotification() {
        Application app = appWithGps();
        LocationClient3.init2(app, null);
        BaseLocationClient2 client = new BaseLocationClient2();
        client.addProvider(new AMapLocationProvider(app));
        LocationListener2 listener = location -> { };
        client.requestUpdates(listener, new LocationOptions.LocationOptionsBuilder().setIntervalMillis(1000L).build());

        LbsSustainLocService service = Robolectric.buildService(LbsSustainLocService.class).create().get();
        service.onBind(new Intent());

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        // posted on the channel the service made for it, as Android 8 and later require
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        assertEquals(app.getString(com.meituan.qcs.android.location.client.R.string.location_foreground_service_title),
                shadowOf(shown).getContentTitle().toString());
        assertTrue(service.onUnbind(new Intent()));
        assertTrue(shadowOf(service).isForegroundStopped());
        client.removeUpdates(listener);
    }

    private static Application appWithGps() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return app;
    }
}
