package com.meituan.qcs.android.location.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.meituan.qcs.android.location.amap.AMapLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * One-shot locating of the location client: a request that needs a city waits for one
 * and, at its timeout, takes the last fix; a fix fresh enough is answered from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationRequesterTest {

    @Test
    public void aRequestNeedingACityIgnoresFixesWithoutOneAndTakesTheLastFixAtItsTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = networkOnly(app);
        LocationClient3.init2(app, null);
        BaseLocationClient2 client = new BaseLocationClient2();
        AMapLocationProvider provider = new AMapLocationProvider(app);
        client.addProvider(provider);
        List<QcsLocation> answers = new ArrayList<>();

        client.addListener(answers::add, new LocationRequest.LocationRequestBuilder()
                .setNeedCity(true).setTimeoutMs(5000L).build());
        shadowOf(manager).simulateLocation(fix(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, answers.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, answers.size());
        assertEquals(31.2, answers.get(0).getLatitude(), 1e-9);
        assertFalse(provider.isRunning());

        shadowOf(manager).simulateLocation(fix(31.3, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        client.destroy();
    }

    @Test
    public void aFixNoOlderThanHalfASecondIsAnsweredWithoutLocatingAgain() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = networkOnly(app);
        LocationClient3.init2(app, null);
        BaseLocationClient2 client = new BaseLocationClient2();
        AMapLocationProvider provider = new AMapLocationProvider(app);
        client.addProvider(provider);
        List<QcsLocation> first = new ArrayList<>();
        client.addListener(first::add, new LocationRequest.LocationRequestBuilder().setTimeoutMs(5000L).build());
        shadowOf(manager).simulateLocation(fix(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.size());
        assertFalse(provider.isRunning());

        List<QcsLocation> second = new ArrayList<>();
        client.addListener(second::add, new LocationRequest.LocationRequestBuilder().setTimeoutMs(5000L).build());

        assertEquals(1, second.size());
        assertEquals(31.2, second.get(0).getLatitude(), 1e-9);
        assertFalse(provider.isRunning());
        client.destroy();
    }

    private static LocationManager networkOnly(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return manager;
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(20f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
