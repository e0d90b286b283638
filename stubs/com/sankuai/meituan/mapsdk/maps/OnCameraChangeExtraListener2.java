// Stand-in for the in-house map SDK interface com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener2 (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/** A camera listener that is also told whether a gesture moved the camera, and which gesture. */
public interface OnCameraChangeExtraListener2 extends MTMap.OnCameraChangeListener {
    void onCameraChange(CameraPosition cameraPosition, boolean isGesture, CameraMapGestureType gestureType);

    void onCameraChangeFinish(CameraPosition cameraPosition, boolean isGesture, CameraMapGestureType gestureType);

    @Override
    default void onCameraChange(CameraPosition cameraPosition) {
        onCameraChange(cameraPosition, false, null);
    }

    @Override
    default void onCameraChangeFinish(CameraPosition cameraPosition) {
        onCameraChangeFinish(cameraPosition, false, null);
    }
}
