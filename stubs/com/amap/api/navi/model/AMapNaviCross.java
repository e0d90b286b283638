// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviCross (not served by any registry).
package com.amap.api.navi.model;

import android.graphics.Bitmap;

/** A junction picture. */
public class AMapNaviCross {

    private final Bitmap bitmap;

    public AMapNaviCross(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
