// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.Marker (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

/** A marker on a map: keeps what it was made with and what it was told since. */
public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private boolean visible;
    private boolean infoWindowEnable = true;
    private boolean inMapCenterState;
    private Object tag;

    /** Made by the map, which keeps its markers in {@code owner}. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
    }

    /** Keeps the marker at the centre of the view while the camera follows it. */
    public void setInMapCenterState(boolean inMapCenterState) {
        this.inMapCenterState = inMapCenterState;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
