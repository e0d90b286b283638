/*
 * Holds whether the junction image view and its bar are shown, and the padding around them.
 */
package com.meituan.qcsflutternavi.info;

public final class CrossImageOptions {
    public static final String showCrossImageViewKey = "isShowCrossImageView";
    public static final String showCrossImageBarViewKey = "isShowCrossImageBarView";
    /**
     * One key covers all four padding ints below, which default to 0 when absent.
     */
    public static final String paddingKey = "padding";
    public boolean showCrossImageView;
    public boolean showCrossImageBarView;
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public String toString() {
        return "isShowCrossImageView: " + showCrossImageView
                + "，isShowCrossImageBarView: " + showCrossImageBarView
                + ", left: " + left
                + ", top: " + top
                + ", right: " + right
                + ", bottom: " + bottom;
    }
}
