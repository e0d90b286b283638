package com.sankuai.meituan.mapsdk.gaodeadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The map SDK's AMap adapter keeps one selected marker and fits the camera to its overlays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GaodeMTMapTest {

    private MTMap map;
    private com.amap.api.maps.MapView mapView;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        mapView = new com.amap.api.maps.MapView(activity);
        parent.addView(mapView);
        activity.setContentView(parent);
        map = new AMapStyleAdapter(mapView.getMap(), mapView);
        map.setOnMarkerSelectChangeListener(new MTMap.OnMarkerSelectChangeListener() {
            @Override
            public void onSelected(Marker marker) {
                events.add("selected " + marker.getTitle());
            }

            @Override
            public void onDeselected(Marker marker) {
                events.add("deselected " + marker.getTitle());
            }
        });
    }

    @Test
    public void onlyTheLastSelectedMarkerStaysSelected() {
        Marker first = map.addMarker(new MarkerOptions().position(new LatLng(39.90, 116.40)).title("a").select(true));
        Marker second = map.addMarker(new MarkerOptions().position(new LatLng(39.80, 116.30)).title("b").select(true));

        assertEquals(Arrays.asList("selected a", "deselected a", "selected b"), events);
        assertFalse(first.isSelect());
        assertTrue(second.isSelect());

        second.setSelect(false);
        assertFalse(second.isSelect());
        assertEquals("deselected b", events.get(events.size() - 1));
    }

    @Test
    public void fitAllElementCentresTheCameraOnTheMarkers() {
        map.addMarker(new MarkerOptions().position(new LatLng(39.90, 116.40)).title("a"));
        map.addMarker(new MarkerOptions().position(new LatLng(39.80, 116.20)).title("b"));

        map.fitAllElement(false, false, false, 0, 0, 0, 0);

        CameraPosition camera = map.getCameraPosition();
        assertEquals(39.85, camera.target.latitude, 0.01);
        assertEquals(116.30, camera.target.longitude, 0.01);
    }

    @Test
    public void theKeptProjectionFollowsTheCamera() {
        Projection projection = map.getProjection();
        LatLng centre = new LatLng(39.90, 116.40);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 16f));

        Point point = projection.toScreenLocation(centre);
        assertEquals(mapView.getWidth() / 2, point.x);
        assertEquals(mapView.getHeight() / 2, point.y);
    }
}
