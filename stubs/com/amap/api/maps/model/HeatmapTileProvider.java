// Stand-in for the AMap SDK class com.amap.api.maps.model.HeatmapTileProvider (not served by any registry).
package com.amap.api.maps.model;

public class HeatmapTileProvider {
    public static class Builder {}
}
