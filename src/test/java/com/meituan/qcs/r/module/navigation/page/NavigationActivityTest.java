package com.meituan.qcs.r.module.navigation.page;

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
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviPath;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The navigation page takes its destination from the intent, gets the navigation
 * core from the service registry and, once the driver's position is known, has the engine plan
 * the route from there to the destination, shows the distance and time left as the driver goes
 * and closes at the arrival; a destination at 0,0 closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationActivityTest {

    @Test
    public void pagePlansTheRouteFromTheDriversFixToItsDestination() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own start steps that navigation rests on (MApplication.onCreate, NetworkBootstrap, LocationInitializer).
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        NetworkBootstrap.registerServices(app);
        LocationClient3.init2(app, null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        NavigationActivity page = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.getIntent(app, 31.2304, 121.4737, "People's Square", null)).setup().get();
        shadowOf(manager).simulateLocation(fix(31.1979, 121.3363));
        shadowOf(Looper.getMainLooper()).idle();

        AMapNaviPath path = AMapNavi.getInstance(app).getNaviPath();
        assertNotNull(path);
        assertEquals(31.1979, path.getStartPoint().getLatitude(), 1e-6);
        assertEquals(121.3363, path.getStartPoint().getLongitude(), 1e-6);
        assertEquals(31.2304, path.getEndPoint().getLatitude(), 1e-6);
        assertEquals(121.4737, path.getEndPoint().getLongitude(), 1e-6);

        // Once navigating, the engine follows the platform's fixes: the navigation view's car moves to the next one.
        shadowOf(manager).simulateLocation(fix(31.2001, 121.3502));
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = ((AMapNaviView) page.loadNaviView().getView()).getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2001, 121.3502), 18f));
        boolean carAtFix = false;
        for (Marker marker : map.getMapScreenMarkers()) {
            carAtFix |= Math.abs(marker.getPosition().latitude - 31.2001) < 1e-6
                    && Math.abs(marker.getPosition().longitude - 121.3502) < 1e-6;
        }
        assertTrue(carAtFix);

        // With each fix on the way the panel shows less distance and time left, and at the end the page closes as arrived.
        double[] left = new double[] {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        for (double part : new double[] {0.25, 0.5, 0.75}) {
            // a second later (the engine asks for a fix a second)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(manager).simulateLocation(fix(31.1979 + part * (31.2304 - 31.1979), 121.3363 + part * (121.4737 - 121.3363)));
            shadowOf(Looper.getMainLooper()).idle();
            TextView distance = (TextView) page.findViewById(R.id.tv_distance_next_road);
            TextView tip = (TextView) page.findViewById(R.id.tv_distance_time);
            // "剩余<km>公里<min>分钟", and the card's distance in km
            Matcher shown = Pattern.compile("([\\d.]+)公里(\\d+)分钟").matcher(tip.getText());
            assertTrue(tip.getText().toString(), shown.find());
            double[] now = {Double.parseDouble(distance.getText().toString()), Double.parseDouble(shown.group(1)),
                    Double.parseDouble(shown.group(2))};
            for (int i = 0; i < now.length; i++) {
                assertTrue(tip.getText() + " after " + left[i], now[i] > 0 && now[i] < left[i]);
            }
            left = now;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(manager).simulateLocation(fix(31.2304, 121.4737));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(NavigationManager.getInstance().getConfig().getResultCode(), shadowOf(page).getResultCode());

        // a destination at 0,0 closes the page with the cancel code
        NavigationActivity unset = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.getIntent(app, 0, 0, "nowhere", null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unset.isFinishing());
        assertEquals(NavigationManager.getInstance().getConfig().getCancelCode(), shadowOf(unset).getResultCode());
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(20f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
