package com.tencent.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Base of the car, walk and ride navigation views: holds the map view, its map and the route's
 * start/end markers, and hands the host's lifecycle on to the map view.
 */
public class MapBaseView extends FrameLayout {

    protected MapView mapView;

    protected TencentMap mTencentMap;

    protected Marker startMarker;

    protected Marker realStartMarker;

    protected Marker endMarker;

    protected Marker realEndMarker;

    /** Whether the route's markers show an info window when tapped. */
    protected boolean infoWindowEnabled;

    /** Set while guidance runs. */
    protected boolean naviStarted;

    public MapBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentMap getMap() {
        return mTencentMap;
    }

    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onRestart() {
        if (mapView != null) {
            mapView.onRestart();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
