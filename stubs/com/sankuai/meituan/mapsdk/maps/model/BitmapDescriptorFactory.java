// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

/** Makes image descriptors. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An image from the app's assets; null when there is no such asset. */
    public static BitmapDescriptor fromAsset(String assetName) {
        android.content.Context context = com.sankuai.meituan.mapsdk.maps.MapsInitializer.getApplicationContext();
        if (context == null || assetName == null) {
            return null;
        }
        try (java.io.InputStream in = context.getAssets().open(assetName)) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            return bitmap == null ? null : fromBitmap(bitmap);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
