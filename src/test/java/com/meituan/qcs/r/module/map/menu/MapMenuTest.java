package com.meituan.qcs.r.module.map.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNaviView;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;
import com.meituan.qcs.r.android.moduleconfig.navipage.NaviPageConfigImpl;
import com.meituan.qcs.r.module.navigation.page.NavigationActivity;
import com.meituan.qcs.r.module.navigation.page.NavigationManager;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.qcs.r.navigation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The navigation page's map painters and menu commands. The page's navigation core paints
 * the destination on the map (EndMarkerPainter through the default painter factory) and builds the
 * map menu, whose traffic command (TrafficMenuItem) switches the map's traffic layer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MapMenuTest {

    private static final double LAT = 39.9896;
    private static final double LNG = 116.4808;

    /** The location and map set-up the application's start does after the agreement (MApplication.initLbs). */
    @Before
    public void initLbsAsAfterAgreement() {
        LocationInitializer.init(RuntimeEnvironment.getApplication());
        NaviMapInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreConfig() {
        NavigationManager.getInstance().setConfig(null);
    }

    @Test
    public void pageMarksTheDestinationAndItsTrafficCommandSwitchesTheTrafficLayer() {
        // The app's navigation page config (MApplication.initNavigation)
        NavigationManager.getInstance().setConfig(new NaviPageConfigImpl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationActivity page = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.getIntent(app, LAT, LNG, "Wangjing SOHO", null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = ((AMapNaviView) page.loadNaviView().getView()).getMap();

        // The end painter's marker stands on the destination, above the map's own overlays.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LAT, LNG), 16f));
        Marker end = null;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getZIndex() == 2f) {
                end = marker;
            }
        }
        assertNotNull(end);
        assertEquals(LAT, end.getPosition().latitude, 1e-6);
        assertEquals(LNG, end.getPosition().longitude, 1e-6);

        // The navigation core turns traffic on; the menu's traffic button shows it and switches it.
        View traffic = page.loadMapMenuContainer().findViewById(R.id.btn_traffic);
        assertTrue(map.isTrafficEnabled());
        assertTrue(traffic.isSelected());
        traffic.performClick();
        assertFalse(map.isTrafficEnabled());
        assertFalse(traffic.isSelected());
        traffic.performClick();
        assertTrue(map.isTrafficEnabled());
        assertTrue(traffic.isSelected());
    }

    @Test
    public void pageOpenedThroughItsRouterBuildsTheInNavigationMenuOnceTheRouteIsFound() {
        NavigationManager.getInstance().setConfig(new NaviPageConfigImpl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServiceLocator.getDefaultService(INavigationRouter.class).startNavigation(app, LAT, LNG, "Wangjing SOHO", null);
        NavigationActivity page = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9800);
        fix.setLongitude(116.4700);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // Once the search completes the professional mode builds its in-navigation menu, whose
        // navi view command switches the view to the route overview.
        View overview = page.loadMapMenuContainer().findViewById(R.id.btn_overview);
        overview.performClick();
        assertEquals(NaviMapMode.OVERVIEW_2D, page.loadNaviView().getNaviViewSetting().getMapMode());
    }
}
