/*
 * A waypoint's name, address, location, icon, type and uid, settable through setters or public
 * fields. location and waypointType have no getter, so they are read directly.
 */
package app.navi.route;

import android.graphics.Bitmap;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class WayPointInfo {

    public String name;
    public String address;
    public LatLng location = null;
    /**
     * location and icon start null, so readers must check before drawing the icon or using the
     * position; setIcon stores the Bitmap reference itself, keeping it reachable for as long as
     * this object is.
     */
    public Bitmap icon = null;
    public int waypointType;
    public String uid;

    public final String getName() {
        return this.name;
    }

    public final void setWaypointType(int waypointType) {
        this.waypointType = waypointType;
    }

    public final void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
    }

    public final void setLocation(LatLng latLng) {
        this.location = latLng;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final Bitmap getIcon() {
        return this.icon;
    }
}
