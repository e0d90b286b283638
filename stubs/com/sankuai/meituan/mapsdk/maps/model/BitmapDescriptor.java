// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

/** An image for markers, textures and overlays. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
