/*
 * Maps a heat-map point weight to one of five fixed translucent colours, moving from pale yellow
 * toward red as the weight rises, for use as the heat map's ColorMapper.
 */
package com.meituan.qcs.r.module.heatmap.ui;

import android.graphics.Color;

import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeatColorMapper implements HeatMapOptions.ColorMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int map(double weight) {
        Object[] args = {weight};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d8133e93c34703b37318d79c827ba3cc", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d8133e93c34703b37318d79c827ba3cc");
        }
        // Weights above 1 are clamped so the square root below stays within 0..1. A negative
        // weight gives NaN from sqrt, fails every comparison and falls into the lightest band.
        if (weight > 1.0) {
            weight = 1.0;
        }

        // The square root lifts low weights into higher bands. For example, 0.25 becomes 0.5 and
        // lands in the > 0.4 band, which gives (249, 164, 27).
        weight = Math.sqrt(weight);

        int red;
        int green;
        int blue;
        if (weight > 0.8) {
            red = 236;
            green = 26;
            blue = 55;
        } else if (weight > 0.6) {
            red = 243;
            green = 110;
            blue = 33;
        } else if (weight > 0.4) {
            red = 249;
            green = 164;
            blue = 27;
        } else if (weight > 0.2) {
            red = 254;
            green = 198;
            blue = 12;
        } else {
            red = 255;
            green = 227;
            blue = 77;
        }
        // Alpha 179 of 255 leaves every band about 70% opaque.
        return Color.argb(179, red, green, blue);
    }
}
