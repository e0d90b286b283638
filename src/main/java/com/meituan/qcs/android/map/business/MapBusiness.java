package com.meituan.qcs.android.map.business;

import android.os.SystemClock;

import com.meituan.qcs.android.map.MapMonitor;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the creation of a map view: onCreateStart notes the kind of view and the map type,
 * onCreateFinish reports how long creation took through the MapMonitor reporter. A creation that
 * fails between the two is not reported.
 */
public final class MapBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static long createStartTime = -1;
    private static boolean createTexture;
    private static int createMapType;

    private MapBusiness() {
    }

    public static void onCreateStart(boolean isTextureView, int mapType) {
        createStartTime = SystemClock.elapsedRealtime();
        createTexture = isTextureView;
        createMapType = mapType;
    }

    public static void onCreateFinish() {
        if (createStartTime < 0) {
            return;
        }
        Map<String, Number> data = new HashMap<>();
        data.put("map_create_time", SystemClock.elapsedRealtime() - createStartTime);
        data.put("map_type", createMapType);
        data.put("texture", createTexture ? 1 : 0);
        createStartTime = -1;
        MapMonitor.getReporter().reportMetrics("map_create", data);
    }
}
