/*
 * Checks MTLocationProvider in two ways: behind a BaseLocationClient2 fed by Robolectric's shadow
 * LocationManager, and on its own through direct onLoadComplete calls. setUp grants fine and
 * coarse location and enables the GPS and network device providers. It then runs
 * LocationClient3.init2 and MTLocationProvider.initLocationService, both before either test builds
 * a provider. The first test requires a device GPS fix to reach the listener with its coordinates
 * and to become the client's last location. The second requires every loaded fix to be passed on,
 * while one with an impossible latitude is kept out of getLastLocation.
 */
package com.meituan.qcs.android.location.meituan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Meituan provider runs the locate SDK's loader over the device's location providers: the
 * fixes the device reports reach the client's callers as QcsLocations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTLocationProviderTest {
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationClient3.init2(app, null);
        // Runs in setUp, so the location service is initialised before each test constructs its
        // MTLocationProvider.
        MTLocationProvider.initLocationService(app, new LocationConfig() {
            @Override
            public String getSessionId() {
                return "session";
            }

            @Override
            public String getAppKey() {
                return "app";
            }

            @Override
            public String getToken() {
                return "token";
            }

            @Override
            public LocationUtils.CHANNEL getChannel() {
                return LocationUtils.CHANNEL.MEITUAN;
            }

            @Override
            public RawCall.Factory getCallFactory() {
                return null;
            }
        });
    }

    /**
     * Builds a fix of the given device provider with 8 m accuracy. It carries both the current
     * wall-clock time and the current elapsed-realtime nanos, so it reads as current on either
     * clock.
     */
    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(8f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void aSatelliteFixOfTheDeviceReachesTheClientsCaller() {
        BaseLocationClient2 client = new BaseLocationClient2("mt");
        MTLocationProvider provider = new MTLocationProvider(app);
        client.addProvider(provider);
        List<QcsLocation> got = new ArrayList<>();
        client.requestUpdates(got::add, new LocationOptions.LocationOptionsBuilder()
                .setEnableGps(true).setIntervalMillis(1000L).build());
        // requestUpdates must already have started the provider before any fix arrives.
        assertTrue(provider.isRunning());

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        // Idling the main looper delivers the simulated GPS fix to the client's listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals(39.9, got.get(0).getLatitude(), 1e-9);
        assertEquals(116.4, got.get(0).getLongitude(), 1e-9);
        // The delivered fix must also become the client's last location.
        assertNotNull(client.getLastLocation());
        assertEquals(39.9, client.getLastLocation().getLatitude(), 1e-9);
    }

    @Test
    public void aFixOutOfRangeIsPassedOnButDoesNotReplaceTheLastLocation() {
        MTLocationProvider provider = new MTLocationProvider(app);
        List<QcsLocation> got = new ArrayList<>();
        // Listens on the provider directly, with no client and no request started, so fixes come
        // only from the onLoadComplete calls below.
        provider.addListener(got::add);

        // Calls the loader callback directly with a null loader. Each MtLocation wraps a device
        // fix, with 0 passed as its second argument.
        provider.onLoadComplete(null, new MtLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4), 0));
        // Latitude 200 lies outside the valid range of -90 to 90 degrees.
        provider.onLoadComplete(null, new MtLocation(fix(LocationManager.GPS_PROVIDER, 200.0, 116.4), 0));

        // Both fixes must reach the listener, the out-of-range one included.
        assertEquals(2, got.size());
        assertEquals(200.0, got.get(1).getLatitude(), 1e-9);
        // The last location must stay at the valid 39.9 fix rather than the later 200.0 one.
        assertEquals(39.9, provider.getLastLocation().getLatitude(), 1e-9);
    }
}
