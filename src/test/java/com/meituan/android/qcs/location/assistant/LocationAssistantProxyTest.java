package com.meituan.android.qcs.location.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.android.qcs.location.assistant.mock.ComponentListener;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.dev.api.ILbsDebugConfig;
import com.meituan.qcs.r.module.dev.api.bean.MockLocData;
import com.meituan.qcs.r.module.dev.api.bean.MockLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mock-location assistant (developer tool). The assistant proxy loads the mock
 * implementation by its name and hands it the calls; the component listener given at init hears
 * the mock start, pause and stop. A point asked for through the debug config (as the dev page
 * does) takes the place of the real fix in the location store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationAssistantProxyTest {
    private final LocationAssistantProxy proxy = LocationAssistantProxy.getInstance();

    @After
    public void tearDown() {
        proxy.destroy();
    }

    @Test
    public void theProxyRunsTheMockImplementationLoadedByName() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        proxy.ensureDelegate();
        proxy.init(app, new ComponentListener() {
            @Override
            public void onComponentStarted(ComponentName component) {
                events.add("started " + component.getShortClassName());
            }

            @Override
            public void onComponentResumed(ComponentName component) {
                events.add("resumed");
            }

            @Override
            public void onComponentPaused(ComponentName component) {
                events.add("paused");
            }

            @Override
            public void onComponentStopped(ComponentName component) {
                events.add("stopped");
            }
        });
        AstLocation point = new AstLocation();
        point.latitude = 40.02;
        point.longitude = 116.46;
        proxy.setOptions(new MockLocationOptions().setLocation(point).setTimestamp(0));
        proxy.start();
        shadowOf(Looper.getMainLooper()).idle();
        proxy.pause();
        proxy.stop();

        assertEquals(3, events.size());
        assertEquals("started com.meituan.android.qcs.location.assistant.LocationMockImpl", events.get(0));
        assertEquals("paused", events.get(1));
        assertEquals("stopped", events.get(2));
    }

    @Test
    @Config(shadows = DeviceTestProviders.class)
    public void aMockPointAskedForThroughTheDebugConfigReachesTheLocationStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NetworkBootstrap.registerServices(app);
        LocationInitializer.init(app);
        // a screen that follows the driver's position
        LocationStrategy.getClient(app).requestUpdates(location -> { },
                new LocationOptions.LocationOptionsBuilder().setEnableGps(true).setIntervalMillis(1000L).build());
        Location real = new Location(LocationManager.GPS_PROVIDER);
        real.setLatitude(39.90);
        real.setLongitude(116.39);
        real.setAccuracy(5);
        real.setTime(System.currentTimeMillis());
        shadowOf(platform).simulateLocation(real);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.90, LocationStore.getInstance().getLocation().getLatitude(), 0.01);

        MockLocation point = new MockLocation();
        point.latitude = 31.23;
        point.longitude = 121.47;
        point.horizontalAccuracy = 10;
        point.provider = "gps";
        MockLocData request = new MockLocData();
        request.mockType = 2;
        request.mockLocations = Collections.singletonList(point);
        ServiceLocator.getDefaultService(ILbsDebugConfig.class).startMockLocation(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        QcsLocation stored = LocationStore.getInstance().getLocation();
        assertEquals(31.23, stored.getLatitude(), 1e-6);
        assertEquals(121.47, stored.getLongitude(), 1e-6);
    }

    /**
     * The device's test location providers, which Robolectric's location manager lacks: a location
     * set on a test provider reaches the listeners of that provider, as on a device where the app
     * is the mock location app.
     */
    @Implements(LocationManager.class)
    public static class DeviceTestProviders extends ShadowLocationManager {
        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            simulateLocation(provider, location);
        }
    }
}
