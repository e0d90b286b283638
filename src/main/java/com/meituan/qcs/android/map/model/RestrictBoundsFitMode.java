package com.meituan.qcs.android.map.model;

/**
 * Which side of a restricted area the map fits to: its width or its height.
 */
public enum RestrictBoundsFitMode {
    FIT_WIDTH,
    FIT_HEIGHT
}
