// Stand-in for the in-house map SDK interface com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/** A camera listener that is also told whether a gesture moved the camera. */
public interface OnCameraChangeExtraListener extends MTMap.OnCameraChangeListener {
    void onCameraChange(CameraPosition cameraPosition, boolean isGesture);

    void onCameraChangeFinish(CameraPosition cameraPosition, boolean isGesture);

    @Override
    default void onCameraChange(CameraPosition cameraPosition) {
        onCameraChange(cameraPosition, false);
    }

    @Override
    default void onCameraChangeFinish(CameraPosition cameraPosition) {
        onCameraChangeFinish(cameraPosition, false);
    }
}
