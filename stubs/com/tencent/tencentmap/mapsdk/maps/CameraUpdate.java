// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.CameraUpdate (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/** A change of camera, made by {@link CameraUpdateFactory} and applied by the map. */
public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
