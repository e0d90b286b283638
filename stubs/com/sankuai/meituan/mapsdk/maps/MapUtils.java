// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.MapUtils (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

/** Colour helper and the SDK's config host (the system property mapsdk.host, by default this machine). */
public final class MapUtils {

    public static final String HOST_URL = System.getProperty("mapsdk.host", "http://127.0.0.1/");

    private MapUtils() {
    }

    /** The colour with its alpha scaled by the given opacity (0..1). */
    public static int getColorWithAlpha(float alpha, int color) {
        float a = Math.max(0f, Math.min(1f, alpha));
        int scaled = Math.round(((color >>> 24) & 0xff) * a);
        return (scaled << 24) | (color & 0x00ffffff);
    }
}
