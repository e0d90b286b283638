/*
 * Shows that BaseLocationClient2 runs an added AMapLocationProvider only while it has a listener:
 * requesting updates starts it, and removing the only listener stops it.
 */
package com.meituan.qcs.android.location.amap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The client starts its AMap provider when a caller asks for fixes and stops it when the last caller leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AMapLocationProviderTest {

    @Test
    public void theClientStartsAndStopsTheProviderWithItsCallers() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location and enabling GPS in the shadow LocationManager sets up the device
        // state the provider starts under.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // LocationClient3.init2 is called with the application and null before any client is
        // built.
        LocationClient3.init2(app, null);
        BaseLocationClient2 client = new BaseLocationClient2("amap");
        AMapLocationProvider provider = new AMapLocationProvider(app);
        client.addProvider(provider);
        LocationListener2 listener = location -> { };

        // The first listener, with only a 1000 ms interval set, makes the client start the
        // provider before requestUpdates returns.
        client.requestUpdates(listener, new LocationOptions.LocationOptionsBuilder().setIntervalMillis(1000L).build());
        assertTrue(provider.isRunning());

        // Removing the only listener leaves the client with no caller, so it stops the provider.
        client.removeUpdates(listener);
        assertFalse(provider.isRunning());
    }
}
