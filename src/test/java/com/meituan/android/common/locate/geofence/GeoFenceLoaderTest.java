package com.meituan.android.common.locate.geofence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.Loader;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.geofence.model.GeoCircle;
import com.meituan.android.common.locate.geofence.model.GeoPoint;
import com.meituan.android.common.locate.loader.b;
import com.meituan.android.common.locate.provider.CellInfo2;
import com.meituan.android.common.locate.provider.ConfigChecker;
import com.meituan.android.common.locate.provider.DualCellInfoProvider;
import com.meituan.android.common.locate.util.CharsetDetector;
import com.meituan.android.common.locate.util.FileUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.qcs.android.location.meituan.LocationConfig;
import com.meituan.qcs.android.location.meituan.MTLocationProvider;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The in-house locate SDK's geofence, on the SDK loader factory that the Meituan location
 * provider's start sets up over the device's location providers. Around a pickup point: the first
 * fix reports a first locate and "stay in", a fix far away "leave", a fix back inside "enter".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeoFenceLoaderTest {

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void fixesOfTheDeviceMoveInAndOutOfTheFence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MTLocationProvider.initLocationService(app, new LocationConfig() {
            @Override public String getSessionId() { return "session"; }
            @Override public String getAppKey() { return "app"; }
            @Override public String getToken() { return "token"; }
            @Override public LocationUtils.CHANNEL getChannel() { return LocationUtils.CHANNEL.MEITUAN; }
            @Override public RawCall.Factory getCallFactory() { return null; }
        });
        GeoFenceLoader loader = new GeoFenceLoaderBuilder(app, new MTLocationProvider(app).getDefaultLocation())
                .addGeoFence(new GeoCircle(new GeoPoint(39.9, 116.4), 300))
                .build();
        final List<Integer> statuses = new ArrayList<>();
        loader.registerListener(0, (l, status) -> statuses.add(status));
        loader.startLoading();

        deliver(manager, fix(39.9005, 116.4), statuses, 2);
        deliver(manager, fix(39.95, 116.4), statuses, 3);
        deliver(manager, fix(39.9, 116.401), statuses, 4);

        assertEquals("[" + GeoFenceLoader.STATUS_FIRST_LOCATE + ", " + GeoFenceLoader.STATUS_STAY_IN + ", "
                + GeoFenceLoader.STATUS_LEAVE_FENCE + ", " + GeoFenceLoader.STATUS_ENTER_FENCE + "]", statuses.toString());
        loader.stopLoading();
    }

    /** Ten fences are the most a loader takes; an eleventh is refused. */
    @Test
    public void anEleventhFenceIsRefused() {
        GeoFenceLoaderBuilder builder = new GeoFenceLoaderBuilder(RuntimeEnvironment.getApplication(), new LocationLoaderFactory() {
            @Override public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy) { return null; }
            @Override public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig config) { return null; }
            @Override public Loader<MtLocation> b(Context context, LoadStrategy strategy, b config) { return null; }
        });
        for (int i = 0; i < 10; i++) {
            builder.addGeoFence(new GeoCircle(new GeoPoint(39.9 + i * 0.01, 116.4), 300));
        }
        try {
            builder.addGeoFence(new GeoCircle(new GeoPoint(40.0, 116.4), 300));
            fail("an eleventh fence was taken");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** A cell scan that fails once (the line is busy) must not lose the tower of the next scan. */
    @Test
    public void cellScanAfterOneFailedScanStillReportsTheTower() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GsmCellLocation tower = new GsmCellLocation();
        tower.setLacAndCid(4107, 23456);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(tower);
        final int[] calls = {0};
        DualCellInfoProvider provider = new DualCellInfoProvider(app, new ConfigChecker(app) {
            @Override
            public int getNetworkType(int slot) {
                if (calls[0]++ == 0) {
                    throw new IllegalStateException("line busy");
                }
                return super.getNetworkType(slot);
            }
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(provider.getCellInfos(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        List<CellInfo2> cells = provider.getCellInfos(1);

        assertNotNull(cells);
        assertEquals(23456, cells.get(0).cid);
    }

    /** An SSID whose last byte is a lone GBK lead byte (cut at 32 bytes) still gets a charset. */
    @Test
    public void ssidEndingInALoneLeadByteGetsACharset() {
        byte[] ssid = {'C', 'a', 'f', 'e', (byte) 0xD6, (byte) 0xD0, (byte) 0xB0};
        assertNotNull(CharsetDetector.detectCharset(ssid, ssid.length));
    }

    /** A gzip body that unpacks to more than 50 KB comes back whole. */
    @Test
    public void gzipBodyOverFiftyKilobytesUnpacksWhole() {
        byte[] plain = new byte[60 * 1024];
        Arrays.fill(plain, (byte) 'a');
        assertArrayEquals(plain, FileUtils.gzipDecompress(FileUtils.gzipCompress(plain)));
    }

    /** One device fix, a little over a second after the last one; waits for the fence's answer. */
    private static void deliver(LocationManager manager, Location fix, List<Integer> statuses, int expected)
            throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shadowOf(manager).simulateLocation(fix);
        long deadline = System.currentTimeMillis() + 10_000;
        while (statuses.size() < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
