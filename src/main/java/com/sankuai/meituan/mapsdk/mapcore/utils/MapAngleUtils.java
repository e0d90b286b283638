package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Converts rotation angles between the SDK, which turns clockwise, and a platform map that turns
 * counter-clockwise. The conversion is its own inverse and gives a value in [0, 360).
 */
public final class MapAngleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MapAngleUtils() {
    }

    public static float convertAngle(float angle) {
        float converted = (360f - angle % 360f) % 360f;
        return converted < 0 ? converted + 360f : converted;
    }
}
