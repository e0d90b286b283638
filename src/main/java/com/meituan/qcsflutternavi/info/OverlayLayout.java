/*
 * Position, size and visibility of an overlay such as the traffic progress bar. It has no
 * toString, so logs show the default object form.
 */
package com.meituan.qcsflutternavi.info;

public final class OverlayLayout {
    public static final String isVisibleKey = "isVisible";
    public static final String xKey = "x";
    public static final String yKey = "y";
    public static final String widthKey = "width";
    public static final String heightKey = "height";
    public boolean visible;
    public int x;
    public int y;
    public int width;
    public int height;
}
