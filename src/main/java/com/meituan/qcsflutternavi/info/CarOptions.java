/*
 * Holds the car icon as either a deprecated bitmap or an icon provider, each under its own map
 * key.
 */
package com.meituan.qcsflutternavi.info;

import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;

public final class CarOptions {
    public static final String imageKey = "image";
    public static final String carImageKey = "carImage";
    @Deprecated
    public Bitmap image;
    /**
     * Read under carImageKey; it may be null alongside or in place of image.
     */
    public IconProvider carMarker;

    @Override
    public String toString() {
        return "image: " + (image == null ? "null" : image)
                + ", carImage: " + (carMarker == null ? "null" : carMarker);
    }
}
