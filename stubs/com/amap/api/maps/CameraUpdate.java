// Stand-in for the AMap SDK class com.amap.api.maps.CameraUpdate (not served by any registry).
package com.amap.api.maps;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

/** A change of camera, made by {@link CameraUpdateFactory} and applied by the map. */
public final class CameraUpdate {

    private final AbstractCameraUpdateMessage message;

    CameraUpdate(AbstractCameraUpdateMessage message) {
        this.message = message;
    }

    public AbstractCameraUpdateMessage getCameraUpdateFactoryDelegate() {
        return message;
    }
}
