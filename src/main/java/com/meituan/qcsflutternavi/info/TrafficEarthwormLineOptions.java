/*
 * Styles the traffic-colored route line: one segment style per traffic level plus passed route, an
 * arrow texture and spacing, and border width.
 */
package com.meituan.qcsflutternavi.info;

import android.graphics.Bitmap;

public final class TrafficEarthwormLineOptions {
    /**
     * One segment's fill color, border color and arrow flag, read under its three keys.
     */
    public static final class LineSegmentStyle {
        public static final String colorKey = "color";
        public static final String borderColorKey = "borderColor";
        public static final String isShowArrowKey = "isShowArrow";
        public int color;
        public int borderColor;
        public boolean isShowArrow;

        /**
         * Colors start at 0 and arrows start on, so an absent isShowArrow key still shows arrows.
         */
        public LineSegmentStyle() {
            color = 0;
            borderColor = 0;
            isShowArrow = true;
        }
    }

    /**
     * Each of these six keys holds a nested LineSegmentStyle map.
     */
    public static final String unknownTrafficKey = "unknownTraffic";
    public static final String smoothTrafficKey = "smoothTraffic";
    public static final String slowTrafficKey = "slowTraffic";
    public static final String jamTrafficKey = "jamTraffic";
    public static final String veryJamTrafficKey = "veryJamTraffic";
    public static final String passRouteKey = "passRoute";
    public static final String arrowTextureKey = "arrowTexture";
    public static final String arrowSpacingKey = "arrowSpacing";
    public static final String borderWidthKey = "borderWidth";
    /**
     * Null when the level is absent from the options map.
     */
    public LineSegmentStyle unknownTrafficStyle;
    public LineSegmentStyle smoothTrafficStyle;
    public LineSegmentStyle slowTrafficStyle;
    public LineSegmentStyle jamTrafficStyle;
    public LineSegmentStyle veryJamTrafficStyle;
    public LineSegmentStyle passRouteStyle;
    public Bitmap arrowTexture;
    /**
     * Floats default to 0 with no sentinel, so "not supplied" and zero look the same here.
     */
    public float arrowSpacing;
    public float borderWidth;
}
