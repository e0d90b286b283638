// Stand-in for the AMap SDK class com.amap.api.maps.model.BitmapDescriptorFactory (not served by any registry).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Makes {@link BitmapDescriptor}s from bitmaps and drawable resources. */
public final class BitmapDescriptorFactory {

    private static Context appContext;

    private BitmapDescriptorFactory() {
    }

    /** Remembers the application, so that resources can be read; the map views call this. */
    public static void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** Null until a map view has been made, or when the resource is no bitmap. */
    public static BitmapDescriptor fromResource(int resId) {
        if (appContext == null) {
            return null;
        }
        return fromBitmap(BitmapFactory.decodeResource(appContext.getResources(), resId));
    }
}
