package com.meituan.qcs.android.location.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/** The device's fixes reach a caller of the location client through the Tencent provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TencentLocationProviderTest {

    @Test
    public void aDeviceFixReachesTheListenerUntilItStopsListening() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager device = shadowOf(manager);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationClient3.init2(app, null);

        BaseLocationClient2 client = new BaseLocationClient2("tc");
        client.addProvider(new TencentLocationProvider(app));
        List<QcsLocation> received = new ArrayList<>();
        LocationListener2 listener = received::add;
        LocationOptions options = new LocationOptions.LocationOptionsBuilder().setIntervalMillis(1000L).setEnableGps(true).build();
        assertTrue(client.requestUpdates(listener, options));

        device.simulateLocation(fix(39.9087, 116.3975));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(39.9087, received.get(0).getLatitude(), 1e-6);
        assertEquals(116.3975, received.get(0).getLongitude(), 1e-6);
        assertEquals(TencentLocationProvider.PROVIDER_NAME, received.get(0).sourceProvider);

        client.removeUpdates(listener);
        client.destroy();
        device.simulateLocation(fix(31.2304, 121.4737));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
