package com.sankuai.xm.base.db;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The IM base layer's database manager: BaseToolsInitTask hands it the application context once and
 * tells it, on each connection state update, which store mode the current app uses.
 */
public final class DbManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile DbManager instance;

    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public volatile Context context;
    private volatile boolean shared;
    private volatile boolean forced;

    /** Opens the SQLite databases of a caller-chosen helper (ClientSettings carries one). */
    public interface DbHelper {
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /** Records the store mode; appId 1 passes shared = false, other apps true. */
    public void update(boolean shared, boolean forced) {
        this.shared = shared;
        this.forced = forced;
    }
}
