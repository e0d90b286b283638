// Stand-in for the AMap SDK class com.amap.api.maps.model.Gradient (not served by any registry).
package com.amap.api.maps.model;

/** The colours of a heat map from cold to hot, at the given start points (0..1). */
public class Gradient {

    final int[] colors;
    final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors == null || startPoints == null || colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must be non-empty and of one length");
        }
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
