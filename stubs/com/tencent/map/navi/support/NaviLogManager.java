// Stand-in for the Tencent navigation SDK's log file manager com.tencent.map.navi.support.NaviLogManager (not in the tree).
package com.tencent.map.navi.support;

import android.content.Context;

import java.io.File;

/** Keeps the SDK's log folder (files/navisdk/log) in place. */
public final class NaviLogManager {

    private static final NaviLogManager INSTANCE = new NaviLogManager();
    private File logDir;

    public static NaviLogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (logDir != null || context == null) {
            return;
        }
        logDir = new File(context.getFilesDir(), "navisdk/log");
        logDir.mkdirs();
    }
}
