// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

/** Which layer of the map an overlay is drawn in. */
public final class OverlayLevel {

    public static final int OverlayLevelAboveBuildings = 1;
    public static final int OverlayLevelAboveLabels = 2;

    private OverlayLevel() {
    }
}
