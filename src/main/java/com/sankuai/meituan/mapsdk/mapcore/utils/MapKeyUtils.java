package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;

import com.sankuai.meituan.mapsdk.mapcore.preference.MapConfigStore;

/**
 * The map key the app set on its map view (kept in the SDK's config store).
 */
public final class MapKeyUtils {

    private MapKeyUtils() {
    }

    public static String getMapKey(Context context) {
        return context == null ? null : MapConfigStore.getInstance(context).getMapKey();
    }
}
