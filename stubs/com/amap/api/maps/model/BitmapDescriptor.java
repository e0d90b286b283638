// Stand-in for the AMap SDK class com.amap.api.maps.model.BitmapDescriptor (not served by any registry).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An image for a marker, line texture or overlay. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
