// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

/** Makes image descriptors. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
