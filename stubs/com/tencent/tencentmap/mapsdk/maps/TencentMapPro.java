// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.TencentMapPro, the SDK's inner map (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation calls of the map, which the navigation code reaches by name through
 * reflection ({@code TencentMap.getMapPro()}); they act on the map that owns this object.
 */
final class TencentMapPro {

    private final TencentMap map;
    private final List<IntersectionOverlay> intersectionOverlays = new ArrayList<>();
    private final List<Object> routeNameSections = new ArrayList<>();
    private final List<Object> routeNamePoints = new ArrayList<>();
    private LatLng navPosition;
    private boolean keepScreenOn;
    private String optionalResourcePath;

    TencentMapPro(TencentMap map) {
        this.map = map;
    }

    private IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions options) {
        IntersectionOverlay overlay = new IntersectionOverlay(intersectionOverlays, options);
        intersectionOverlays.add(overlay);
        return overlay;
    }

    private void addRouteNameSegments(List sections, List points) {
        routeNameSections.clear();
        routeNamePoints.clear();
        if (sections != null) {
            routeNameSections.addAll(sections);
        }
        if (points != null) {
            routeNamePoints.addAll(points);
        }
    }

    private void clearRouteNameSegments() {
        routeNameSections.clear();
        routeNamePoints.clear();
    }

    /** Applies the camera change and keeps where the car is. */
    private void moveToNavPosition(CameraUpdate update, LatLng position) {
        navPosition = position;
        map.moveCamera(update);
    }

    private void animateToNaviPosition2(LatLng center, float geoRotate, float xRotate, float zoom, boolean keepScreenOn) {
        this.navPosition = center;
        this.keepScreenOn = keepScreenOn;
        map.setCamera(new CameraPosition(center, CameraUpdateFactory.clampZoom(zoom), xRotate, geoRotate));
    }

    private void setOnCameraChangeListener(TencentMap.OnCameraChangeListener listener) {
        map.cameraChangeListener = listener;
    }

    private void setOptionalResourcePath(String path) {
        this.optionalResourcePath = path;
    }
}
