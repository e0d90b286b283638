// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.ElectronicEye (SDK not in the tree).
package com.tencent.map.navi.data;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A road camera ahead: where it stands, its speed limit and how far it is along the route. */
public class ElectronicEye {
    protected LatLng latlng;
    protected int limitSpeed;
    protected int distance;

    public LatLng getPoint() {
        return latlng;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public int getDistance() {
        return distance;
    }
}
