// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Rect;

/** The enlarged-junction picture to show: where on the screen, and its vector data. */
public final class IntersectionOverlayOptions {

    Rect bounds;
    byte[] data;

    public IntersectionOverlayOptions bounds(Rect bounds) {
        this.bounds = bounds;
        return this;
    }

    public IntersectionOverlayOptions data(byte[] data) {
        this.data = data;
        return this;
    }
}
