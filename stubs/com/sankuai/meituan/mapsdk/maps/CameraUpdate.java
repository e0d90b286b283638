// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.CameraUpdate (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapStatus;

/** A camera move: either a message built by CameraUpdateFactory or a platform map status. */
public class CameraUpdate {

    private final CameraUpdateMessage cameraUpdateMessage;
    private final MapStatus mapStatus;

    public CameraUpdate(CameraUpdateMessage cameraUpdateMessage) {
        this.cameraUpdateMessage = cameraUpdateMessage;
        this.mapStatus = null;
    }

    public CameraUpdate(MapStatus mapStatus) {
        this.cameraUpdateMessage = null;
        this.mapStatus = mapStatus;
    }

    public CameraUpdateMessage getCameraUpdateMessage() {
        return cameraUpdateMessage;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
