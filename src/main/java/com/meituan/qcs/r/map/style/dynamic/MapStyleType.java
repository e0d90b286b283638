package com.meituan.qcs.r.map.style.dynamic;

/**
 * The four custom map style files: base map and traffic layer, by day and by night. getValue is
 * the file name the style is stored under (in the assets' daynight folder with a ".data" suffix,
 * and in the downloaded style package).
 */
public enum MapStyleType {
    mapStyleDay("mapStyleDay"),
    mapTrafficStyleDay("mapTrafficStyleDay"),
    mapStyleNight("mapStyleNight"),
    mapTrafficStyleNight("mapTrafficStyleNight");

    private final String value;

    MapStyleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
