/*
 * Holds how the car compass is shown: a visibility flag, a deprecated bitmap and an icon provider,
 * each with its own map key.
 */
package com.meituan.qcsflutternavi.info;

import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;

public final class CarCompassOptions {
    public static final String isShowKey = "isShow";
    public static final String imageKey = "image";
    /**
     * The icon provider is read under this key, while the deprecated bitmap uses imageKey.
     */
    public static final String carCompassImageKey = "carCompassImage";
    public boolean isShow;
    @Deprecated
    public Bitmap image;
    /**
     * Null when no compass icon was given; toString prints "null".
     */
    public IconProvider carCompassMarker;

    @Override
    public String toString() {
        return "image: " + (image == null ? "null" : image)
                + ", isShow: " + isShow
                + "carCompassImage: " + (carCompassMarker == null ? "null" : carCompassMarker);
    }
}
