// Stand-in for the AMap SDK class com.amap.api.navi.AMapNaviView (not served by any registry).
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.DriveWayView;

/** The navigation view: a map view (see {@link #getMap()}) plus the navigation settings; from
 * onCreate to onDestroy it shows the car (a marker with the options' car bitmap) where
 * {@link AMapNavi} navigation is, and it shows the route when asked for the overview. */
public class AMapNaviView extends FrameLayout {

    private final MapView mapView;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener naviViewListener;
    private DriveWayView driveWayView;
    private boolean carOverlayVisible = true;
    private boolean routeOverlayVisible = true;
    private boolean trafficLightsVisible = true;
    private int naviMode;
    private boolean locked = true;
    private Marker car;

    public AMapNaviView(Context context) {
        super(context);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        AMapNavi.getInstance(getContext()).naviViews.add(this);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        AMapNavi navi = AMapNavi.current();
        if (navi != null) {
            navi.naviViews.remove(this);
        }
        mapView.onDestroy();
    }

    /** Puts the car where navigation is. */
    void showCar(AMapNaviLocation location) {
        LatLng at = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        if (car == null) {
            MarkerOptions options = new MarkerOptions().position(at).anchor(0.5f, 0.5f).visible(carOverlayVisible);
            if (viewOptions.carBitmap != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(viewOptions.carBitmap));
            }
            car = getMap().addMarker(options);
        } else {
            car.setPosition(at);
        }
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) {
            this.viewOptions = options;
        }
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.naviViewListener = listener;
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        getMap().setOnCameraChangeListener(listener);
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        getMap().setOnMapLoadedListener(listener);
    }

    public void setCarOverlayVisible(boolean visible) {
        this.carOverlayVisible = visible;
        if (car != null) {
            car.setVisible(visible);
        }
    }

    public void setRouteOverlayVisible(boolean visible) {
        this.routeOverlayVisible = visible;
    }

    public void setTrafficLightsVisible(boolean visible) {
        this.trafficLightsVisible = visible;
    }

    public void setNaviMode(int mode) {
        this.naviMode = mode;
    }

    /** A touch on the map frees the camera from the car until {@link #recoverLockMode()}. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && locked) {
            locked = false;
            if (naviViewListener != null) {
                naviViewListener.onLockMap(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** Locks the camera to the car again after the user moved the map. */
    public void recoverLockMode() {
        if (!locked) {
            locked = true;
            if (naviViewListener != null) {
                naviViewListener.onLockMap(true);
            }
        }
    }

    public void setLazyDriveWayView(DriveWayView view) {
        this.driveWayView = view;
    }

    /** Moves the camera so that the whole current route is in view. */
    public void displayOverview() {
        AMapNavi navi = AMapNavi.current();
        AMapNaviPath path = navi == null ? null : navi.getNaviPath();
        if (path == null) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        bounds.include(new LatLng(path.getStartPoint().getLatitude(), path.getStartPoint().getLongitude()));
        bounds.include(new LatLng(path.getEndPoint().getLatitude(), path.getEndPoint().getLongitude()));
        for (NaviLatLng p : path.getWayPoint()) {
            bounds.include(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        int padding = (int) (48 * getResources().getDisplayMetrics().density);
        getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }
}
