/*
 * Holds the map style: night flag, style file path and traffic style path, plus a deprecated
 * traffic color setting.
 */
package com.meituan.qcsflutternavi.info;

public final class MapStyle {
    public static final String isNightKey = "isNight";
    public static final String stylePathKey = "stylePath";
    public static final String trafficStylePathKey = "trafficStylePath";
    public static final String trafficStyleKey = "trafficStyle";
    public boolean isNight;
    public String stylePath;
    public String trafficStylePath;
    @Deprecated
    public TrafficColors trafficStyle;

    @Override
    public String toString() {
        return "isNight: " + isNight + ", stylePath: " + stylePath + ", trafficStylePath: " + trafficStylePath;
    }
}
