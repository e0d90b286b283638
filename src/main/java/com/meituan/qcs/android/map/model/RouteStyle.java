/*
 * Holds the drawing style of a route line. It has four state colors named smooth, slow, congested
 * and severe, plus alpha, border color, line width, and texture, arrow, dash and line-style codes.
 * Each value has a plain getter and a void setter, so settings cannot be chained the way the other
 * option classes allow. Only alpha and borderColor are private; the remaining style fields are
 * public and can be written directly. The constructor sets the defaults.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 路径样式类
 */

public final class RouteStyle {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int smoothColor; 
    public int slowColor;  
    public int congestedColor;  
    public int severeColor; 
    private float alpha; // 透明度，默认0.8
    private int borderColor;  // 边框颜色
    public int lineWidth; // 轨迹线面宽度，默认0
    public int textureType;  // 贴图样式
    public int arrowType;  // 箭头位置样式
    public int dashType; // 箭头虚线样式
    public int dashLength; // 虚线长度
    public int lineStyle; // 轨迹线面样式，默认3

    public RouteStyle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "51cdb8cec7ebe8f529892a84c0c5f2b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "51cdb8cec7ebe8f529892a84c0c5f2b7");
            return;
        }
        // These defaults are fixed int literals. The setters below replace them without any range
        // or format check.
        this.smoothColor = -16735735;
        this.slowColor = -35576;
        this.congestedColor = -1441006;
        this.severeColor = -7208950;
        this.alpha = 0.8F;
        this.borderColor = -1;
        this.lineWidth = 0;
        // Every type code and the dash length start at 0; lineStyle is the one code that starts
        // elsewhere, at 3.
        this.textureType = 0;
        this.arrowType = 0;
        this.dashType = 0;
        this.dashLength = 0;
        this.lineStyle = 3;
    }

    public final int getSmoothColor() {
        return smoothColor;
    }

    public final void setSmoothColor(int smoothColor) {
        this.smoothColor = smoothColor;
    }

    public final int getSlowColor() {
        return slowColor;
    }

    public final void setSlowColor(int slowColor) {
        this.slowColor = slowColor;
    }

    public final int getCongestedColor() {
        return congestedColor;
    }

    public final void setCongestedColor(int congestedColor) {
        this.congestedColor = congestedColor;
    }

    public final int getSevereColor() {
        return severeColor;
    }

    public final void setSevereColor(int severeColor) {
        this.severeColor = severeColor;
    }

    public final float getAlpha() {
        return alpha;
    }

    /**
     * The value is stored without clamping, so numbers outside 0 to 1 are kept as given.
     */
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public final int getLineWidth() {
        return lineWidth;
    }

    public final void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final int getTextureType() {
        return textureType;
    }

    public final void setTextureType(int textureType) {
        this.textureType = textureType;
    }

    public final int getArrowType() {
        return arrowType;
    }

    public final void setArrowType(int arrowType) {
        this.arrowType = arrowType;
    }

    public final int getDashType() {
        return dashType;
    }

    public final void setDashType(int dashType) {
        this.dashType = dashType;
    }

    public final int getDashLength() {
        return dashLength;
    }

    public final void setDashLength(int dashLength) {
        this.dashLength = dashLength;
    }

    public final int getLineStyle() {
        return lineStyle;
    }

    public final void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

}
