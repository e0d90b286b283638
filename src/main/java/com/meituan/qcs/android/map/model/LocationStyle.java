/*
 * Holds the display settings for the my-location marker: icon, anchor, accuracy-circle fill and
 * stroke, mode, interval, animation duration and visibility. Each setter stores one value and
 * returns the same object, so calls can be chained. The getters return the stored values
 * unchanged, except getIcon, which falls back to a bundled asset when no icon was given. The
 * constructor fills in the defaults, so a fresh instance is usable without calling any setter.
 */
package com.meituan.qcs.android.map.model;

import android.graphics.Color;

import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 定位相关设置类
 */

public final class LocationStyle {
    /**
     * When PatchProxy.isSupport reports a redirect for a guarded method, the call goes to
     * accessDispatch and the body below the check is skipped. In the constructor, that means none
     * of the defaults are assigned and the instance fields keep Java's zero values.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IconProvider icon;
    /**
     * These fields are package-private, so other classes in this package can read the anchor,
     * colors, widths, mode, visibility and animation duration directly instead of through the
     * getters.
     */
    float anchorU;
    float anchorV;
    int radiusFillColor;
    int strokeColor;
    float strokeWidth;
    int mode;
    private long interval;
    /**
     * The constructor never assigns this field, so it stays 0 until setAccuracyCircleWidth is
     * called.
     */
    float accuracyCircleWidth;
    boolean showMyLocation;
    // 定位模式取值
    public static final int LOCATION_TYPE_0 = 0;
    public static final int LOCATION_TYPE_1 = 1;
    public static final int LOCATION_TYPE_2 = 2;
    public static final int LOCATION_TYPE_3 = 3;
    public static final int LOCATION_TYPE_4 = 4;
    public static final int LOCATION_TYPE_5 = 5;
    public static final int LOCATION_TYPE_6 = 6;


    long animationDuration;
    /**
     * Only setIcon turns this flag on, and getIcon reads it to decide whether the stored icon may
     * be returned.
     */
    private boolean iconSet;

    public LocationStyle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5e81dad4861ae3c7cdfcb95ca984f16b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5e81dad4861ae3c7cdfcb95ca984f16b");
            return;
        }
        this.anchorU = 0.5F;
        this.anchorV = 0.5F;
        // An alpha of 100 out of 255 keeps the accuracy fill partly see-through, while the stroke
        // on the next line uses full alpha 255.
        this.radiusFillColor = Color.argb(100, 0, 0, 180);
        this.strokeColor = Color.argb(255, 0, 0, 220);
        this.strokeWidth = 1.0F;
        this.mode = LOCATION_TYPE_0;
        this.interval = 2000L;
        this.showMyLocation = true;
        this.animationDuration = 300L;
        iconSet = false;
    }

    /**
     * Passing null still marks the icon as set, but getIcon treats a null icon the same as an
     * unset one.
     */
    public final LocationStyle setIcon(IconProvider icon) {
        this.icon = icon;
        iconSet = true;
        return this;
    }

    public final LocationStyle setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    public final LocationStyle setRadiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public final LocationStyle setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public final LocationStyle setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * The value is stored without a range check, so anything outside LOCATION_TYPE_0 to
     * LOCATION_TYPE_6 reaches whoever reads getMode.
     */
    public final LocationStyle setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public final LocationStyle setInterval(long interval) {
        Object[] args = new Object[]{Long.valueOf(interval)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fa99f6f2b73da7e4b73124c0d1ef9cfd", 4611686018427387904L)) {
            return (LocationStyle) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fa99f6f2b73da7e4b73124c0d1ef9cfd");
        }
        this.interval = interval;
        return this;
    }

    public final LocationStyle setAccuracyCircleWidth(float width) {
        this.accuracyCircleWidth = width;
        return this;
    }

    public final LocationStyle setShowMyLocation(boolean showMyLocation) {
        this.showMyLocation = showMyLocation;
        return this;
    }

    public final LocationStyle setAnimationDuration(long animationDuration) {
        Object[] args = new Object[]{Long.valueOf(animationDuration)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c1a54fe8fcc46d259ad7af72e1ecc11e", 4611686018427387904L)) {
            return (LocationStyle) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c1a54fe8fcc46d259ad7af72e1ecc11e");
        }
        this.animationDuration = animationDuration;
        return this;
    }

    public final IconProvider getIcon() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dd1bba10b4b6726493652f01e6ab4ae0", 4611686018427387904L)) {
            return (IconProvider) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dd1bba10b4b6726493652f01e6ab4ae0");
        }
        // This method never sets iconSet. So while no icon has been given, each call loads the
        // asset again and replaces the field. A non-null icon passed to setIcon is returned
        // unchanged.
        if (!iconSet || icon == null) {
            icon = BitmapDescriptorFactory2.fromAssets("default_location.png");
        }
        return this.icon;
    }

    public final float getAnchorU() {
        return this.anchorU;
    }

    public final float getAnchorV() {
        return this.anchorV;
    }

    public final int getRadiusFillColor() {
        return this.radiusFillColor;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final int getMode() {
        return this.mode;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final float getAccuracyCircleWidth() {
        return this.accuracyCircleWidth;
    }

    public final boolean isShowMyLocation() {
        return this.showMyLocation;
    }

    public final long getAnimationDuration() {
        return this.animationDuration;
    }
}
