package com.meituan.qcs.android.map.model;

/**
 * Which gesture moved the camera; NONE when the move did not come from a gesture.
 */
public enum CameraMapGestureType {
    NONE,
    PAN,
    PINCH,
    DOUBLE_TAP
}
