/*
 * Holds the drawing settings for a circle: center, radius, stroke width and color, fill color,
 * layer order and visibility. Each setter stores its value without checks and returns the same
 * object, so calls can be chained, and the getters read the values back unchanged.
 */
package com.meituan.qcs.android.map.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CircleOptions2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These fields have package access and keep whatever the setters were given; none of them is
     * range checked.
     */
    int strokeColor;
    int fillColor;
    float strokeWidth;
    int zIndex;
    boolean visible;
    double radius;// 圆半径
    LatLng center;

    public CircleOptions2() {
        // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the defaults
        // below are never set. The fields then stay at Java's zero values, so visible would be
        // false and both colors 0.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "539505684dab90440e436fc8df12e5c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "539505684dab90440e436fc8df12e5c1");
            return;
        }
        // Defaults are a stroke width of 10, visible, radius 0, no center and zIndex 0; the two
        // colors are fixed int values.
        strokeColor = -7829368;
        fillColor = -16711936;
        strokeWidth = 10;
        visible = true;
        radius = 0;
        center = null;
        zIndex = 0;
    }

    /**
     * 设置圆心
     *
     * @param center 圆心
     */
    public final CircleOptions2 setCenter(@NonNull LatLng center) {
        // The @NonNull annotation is not enforced here; a null center is stored as given, the same
        // as the constructor's default.
        this.center = center;
        return this;
    }

    /**
     * 设置半径
     *
     * @param radius 半径
     */
    public final CircleOptions2 setRadius(double radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, patchRedirect, false, "23627482e7edddb706d31b414d63585b", 4611686018427387904L)) {
            return (CircleOptions2) PatchProxy.accessDispatch(new Object[]{radius}, this, patchRedirect, false, "23627482e7edddb706d31b414d63585b");
        }

        // No range check: a zero, negative or NaN radius is stored unchanged.
        this.radius = radius;
        return this;
    }

    /**
     * 描边宽度
     */
    public final CircleOptions2 setStrokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    /**
     * 描边颜色
     */
    public final CircleOptions2 setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /**
     * 填充颜色
     */
    public final CircleOptions2 setFillColor(int color) {
        fillColor = color;
        return this;
    }


    /**
     * 显示层级
     */
    public final CircleOptions2 setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 是否可见
     */
    public final CircleOptions2 setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 返回圆心
     *
     * @return 圆心
     */
    public final LatLng getCenter() {
        return center;
    }

    /**
     * 获取半径
     */
    public final double getRadius() {
        return radius;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final int getZIndex() {
        return zIndex;
    }

    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ca7d1732ce805b4e269561cb5eddafe7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ca7d1732ce805b4e269561cb5eddafe7");
        }
        // Builds the text from all seven fields; center is appended through string concatenation,
        // so an unset center prints as null.
        return "CircleOptions[" + "center:" + center + "radius:" + radius + "," + "strokeColor:" + strokeColor + "," + "fillColor:" + fillColor + "," + "strokeWidth:" + strokeWidth + "," + "isVisible:" + visible + "zIndex:" + zIndex + "]";
    }


}
