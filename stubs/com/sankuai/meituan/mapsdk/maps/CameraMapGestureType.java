// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.CameraMapGestureType (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

/** Which gesture moved the camera. */
public enum CameraMapGestureType {
    NONE,
    PAN,
    PINCH,
    DOUBLE_TAP
}
