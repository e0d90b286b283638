/*
 * Four int insets for the navigation view, read under their own keys.
 */
package com.meituan.qcsflutternavi.info;

public final class NaviPadding {
    public static final String leftKey = "left";
    public static final String topKey = "top";
    public static final String rightKey = "right";
    public static final String bottomKey = "bottom";
    /**
     * Each inset defaults to 0 when its key is absent.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public String toString() {
        return "left: " + left
                + ", top: " + top
                + ", right: " + right
                + ", bottom: " + bottom;
    }
}
