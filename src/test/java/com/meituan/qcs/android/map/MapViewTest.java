package com.meituan.qcs.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;

import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.Circle2;
import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.CircleOptions2;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.WeightedLatLng2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The map layer picks the platform adapter by map type and drives that platform's map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapViewTest {

    private static final LatLng PLACE = new LatLng(39.9087, 116.3975);
    private MapView view;

    private QcsMap mapOf(int mapType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MapView(activity, mapType);
        activity.setContentView(view);
        view.onCreate(null);
        view.onResume();
        QcsMap map = view.getMap();
        assertNotNull(map);
        return map;
    }

    @Test
    public void amapMapKeepsMarkersAndMovesItsCamera() {
        QcsMap map = mapOf(AbstractMapView.MAP_TYPE_AMAP);
        Marker2 marker = map.addMarker(new MarkerOptions2().setPosition(PLACE));
        assertNotNull(marker);
        assertEquals(PLACE.latitude, marker.getPosition().latitude, 1e-9);

        map.moveCamera(CameraUpdateFactory2.newLatLngZoom(PLACE, 15f));
        CameraModel camera = map.getCameraPosition();
        assertEquals(15f, camera.zoom, 1e-3);
        assertEquals(PLACE.longitude, camera.target.longitude, 1e-6);

        marker.remove();
    }

    @Test
    public void tencentMapMovesItsCamera() {
        QcsMap map = mapOf(AbstractMapView.MAP_TYPE_TENCENT);
        assertNotNull(map.addMarker(new MarkerOptions2().setPosition(PLACE)));
        Projection2 projection = map.getProjection();
        map.moveCamera(CameraUpdateFactory2.newLatLngZoom(PLACE, 12f));
        assertEquals(12f, map.getCameraPosition().zoom, 1e-3);
        assertEquals(PLACE.latitude, map.getCameraPosition().target.latitude, 1e-6);
        // Screen conversion follows the camera: the new target is at the view's centre.
        Point centre = projection.toScreenLocation(PLACE);
        assertEquals(view.getWidth() / 2, centre.x);
        assertEquals(view.getHeight() / 2, centre.y);

        // The navigation core turns the map's zoom controls and compass off (NaviAideImpl.configNaviView)
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        assertFalse(map.getUiSettings().isCompassEnabled());

        // The accuracy circle (MapLocationTracker), polygons and heat layers callers draw on it
        LatLng near = new LatLng(PLACE.latitude + 0.0005, PLACE.longitude);
        Circle2 circle = map.addCircle(new CircleOptions2().setCenter(PLACE).setRadius(100));
        assertTrue(circle.contains(near));
        assertFalse(circle.contains(new LatLng(PLACE.latitude + 0.01, PLACE.longitude)));
        Polygon2 polygon = map.addPolygon(new PolygonOptions2().addPoints(Arrays.asList(new LatLng(39.90, 116.39),
                new LatLng(39.92, 116.39), new LatLng(39.92, 116.41), new LatLng(39.90, 116.41))));
        assertTrue(polygon.contains(PLACE));
        HeatOverlay2 heat = map.addHeatOverlay(new HeatMapOptions().setRadius(30)
                .setWeightedData(Arrays.asList(new WeightedLatLng2(PLACE, 5), new WeightedLatLng2(near, 2))));
        assertEquals(Arrays.asList(PLACE, near), heat.getData());
    }

    @Test
    public void meituanMapTypeDrawsThroughTheSdk() {
        QcsMap map = mapOf(AbstractMapView.MAP_TYPE_MEITUAN_0);
        map.moveCamera(CameraUpdateFactory2.newLatLngZoom(PLACE, 14f));
        assertEquals(14f, map.getCameraPosition().zoom, 1e-3);
    }
}
