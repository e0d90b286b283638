// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

/** An image for a marker or a line texture: a bitmap, or the name of an asset that holds it. */
public final class BitmapDescriptor {

    final Bitmap bitmap;
    final String assetName;

    BitmapDescriptor(Bitmap bitmap, String assetName) {
        this.bitmap = bitmap;
        this.assetName = assetName;
    }
}
