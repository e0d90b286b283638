/*
 * Builds a MapView inside a Robolectric activity for a map-type constant and checks the QcsMap it
 * hands out. Markers must keep their position, and moveCamera with
 * CameraUpdateFactory2.newLatLngZoom must set the zoom and target that getCameraPosition reads
 * back. Every test gets its map through mapOf, which runs the view's onCreate and onResume before
 * getMap.
 */
package com.meituan.qcs.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #64: the map layer picks the platform adapter by map type and drives that platform's map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapViewTest {

    /**
     * One fixed point shared by all tests, latitude 39.9087 and longitude 116.3975.
     */
    private static final LatLng PLACE = new LatLng(39.9087, 116.3975);

    /**
     * Sets the view as the activity's content and takes it through onCreate(null) and onResume
     * before getMap. A null map fails the test at once.
     */
    private QcsMap mapOf(int mapType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView view = new MapView(activity, mapType);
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
        // Zoom is compared within 1e-3 and the target longitude within 1e-6 degrees.
        assertEquals(15f, camera.zoom, 1e-3);
        assertEquals(PLACE.longitude, camera.target.longitude, 1e-6);

        marker.remove();
    }

    @Test
    public void tencentMapMovesItsCamera() {
        QcsMap map = mapOf(AbstractMapView.MAP_TYPE_TENCENT);
        assertNotNull(map.addMarker(new MarkerOptions2().setPosition(PLACE)));
        map.moveCamera(CameraUpdateFactory2.newLatLngZoom(PLACE, 12f));
        assertEquals(12f, map.getCameraPosition().zoom, 1e-3);
        assertEquals(PLACE.latitude, map.getCameraPosition().target.latitude, 1e-6);

        // The navigation core turns the map's zoom controls and compass off (NaviAideImpl.configNaviView)
        map.getUiSettings().setZoomControlsEnabled(false);
        // Only the compass state is read back; the zoom-controls setting is applied but not
        // checked.
        map.getUiSettings().setCompassEnabled(false);
        assertFalse(map.getUiSettings().isCompassEnabled());
    }

    @Test
    public void meituanMapTypeDrawsThroughTheSdk() {
        // For this map type only the camera zoom is checked, and no marker is added.
        QcsMap map = mapOf(AbstractMapView.MAP_TYPE_MEITUAN_0);
        map.moveCamera(CameraUpdateFactory2.newLatLngZoom(PLACE, 14f));
        assertEquals(14f, map.getCameraPosition().zoom, 1e-3);
    }
}
