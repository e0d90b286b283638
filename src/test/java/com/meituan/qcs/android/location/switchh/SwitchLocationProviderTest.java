package com.meituan.qcs.android.location.switchh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.qcs.android.location.amap.AMapLocationProvider;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.tencent.TencentLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Hot switch of the location source: while locating, a switch starts the new SDK's
 * provider and hands over on its first fix, stopping the old one; a switch to the source in use
 * changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchLocationProviderTest {

    @Test
    public void aRunningSwitchHandsOverOnTheNewSourcesFirstFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationClient3.init2(app, null);
        SwitchLocationProvider providers = new SwitchLocationProvider(app);
        AMapLocationProvider amap = new AMapLocationProvider(app);
        TencentLocationProvider tencent = new TencentLocationProvider(app);
        providers.addProvider(tencent);
        providers.addProvider(amap);
        providers.selectDefaultProvider(AMapLocationProvider.PROVIDER_NAME);
        providers.setLocationOption(new LocationOptions.LocationOptionsBuilder()
                .setEnableGps(true).setIntervalMillis(1000L).build());
        List<QcsLocation> received = new ArrayList<>();
        providers.addListener(received::add);
        assertTrue(providers.isStarted());
        assertFalse(tencent.isRunning());

        assertTrue(providers.switchTo(TencentLocationProvider.PROVIDER_NAME));
        assertTrue(amap.isRunning());
        assertTrue(tencent.isRunning());
        device.simulateLocation(fix(39.9));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(amap.isRunning());
        int beforeSecondFix = received.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        device.simulateLocation(fix(40.1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(beforeSecondFix + 1, received.size());
        QcsLocation last = received.get(received.size() - 1);
        assertEquals(TencentLocationProvider.PROVIDER_NAME, last.sourceProvider);
        assertEquals(40.1, last.getLatitude(), 1e-9);
        assertFalse(providers.switchTo(TencentLocationProvider.PROVIDER_NAME));
        assertFalse(providers.switchTo("unknown"));
        providers.release();
    }

    private static Location fix(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(116.4);
        location.setAccuracy(5f);
        // the fix time moves on with the test clock, so the SDKs take the later fix as newer
        location.setTime(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
