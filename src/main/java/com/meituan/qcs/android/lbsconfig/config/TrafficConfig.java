package com.meituan.qcs.android.lbsconfig.config;

/**
 * Which location provider and which map SDK the app uses, as the config server hands them out.
 */
public class TrafficConfig {
    /** Location provider type (kept in SdkPreferences as the location provider type). */
    public int navLocationStrategy;
    /** Map SDK type (kept in SdkPreferences as the map SDK type). */
    public int navStrategy;
}
