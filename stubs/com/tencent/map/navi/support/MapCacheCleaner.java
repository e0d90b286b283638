// Stand-in for the Tencent navigation SDK's com.tencent.map.navi.support.MapCacheCleaner (not in the tree).
package com.tencent.map.navi.support;

import android.content.Context;

import java.io.File;

/** Deletes the map SDK's cached tiles and data (the tencentmap folder under the app's cache). */
public final class MapCacheCleaner {

    private final Context context;

    public MapCacheCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        if (context == null) {
            return;
        }
        delete(new File(context.getCacheDir(), "tencentmap"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
