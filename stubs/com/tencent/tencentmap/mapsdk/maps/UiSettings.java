// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.UiSettings (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

/** Which controls the map shows. */
public final class UiSettings {

    boolean compassEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled;

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
