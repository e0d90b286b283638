/*
 * Provides one shared monitoring service built on BaseMonitorService, created lazily with a
 * capacity that is passed to the base constructor. Callers get it through getInstance or the
 * deprecated getDefaultInstance. clearInstance discards it, so the next call builds a new one. The
 * union id comes from the provider registered on KnbEnv. Most methods first offer the call to
 * PatchProxy through quickRedirect before running their own body.
 */
package com.sankuai.meituan.android.knb.monitor;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbEnv;

public final class KnbMonitor extends BaseMonitorService {
    public static ChangeQuickRedirect quickRedirect;
    public static final int ERROR_CODE_LOAD = -600;
    public static final int ERROR_CODE_PAGE = -699;
    private static volatile KnbMonitor instance;
    /**
     * Used only by getDefaultInstance; setDefaultCapacity can replace it.
     */
    private static int defaultCapacity = 10;

    @Deprecated
    public static KnbMonitor getDefaultInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport accepts this call through quickRedirect, the result of
        // PatchProxy.accessDispatch is returned and the body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "236284bb779b52bf41118d2e0e285573", 4611686018427387904L)) {
            return (KnbMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "236284bb779b52bf41118d2e0e285573");
        }
        // The capacity is 10 unless setDefaultCapacity ran earlier, and it only matters if no
        // instance exists yet.
        return getInstance(context, defaultCapacity);
    }

    public static KnbMonitor getInstance(Context context, int capacity) {
        Object[] objArr = {context, Integer.valueOf(capacity)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "222c3f668996455e1e87a1e215fcf98f", 4611686018427387904L)) {
            return (KnbMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "222c3f668996455e1e87a1e215fcf98f");
        }
        // This is double-checked locking. Because the field is volatile, the unlocked read sees a
        // fully built instance, and the second check inside the lock stops two threads from both
        // constructing one. Capacity is ignored once an instance exists, so getInstance(ctx, 50)
        // after getInstance(ctx, 10) still returns the monitor built with 10.
        if (instance == null) {
            synchronized (KnbMonitor.class) {
                if (instance == null) {
                    instance = new KnbMonitor(context, capacity);
                }
            }
        }
        return instance;
    }

    /**
     * Affects only monitors that getDefaultInstance creates afterwards; an existing instance keeps
     * its capacity.
     */
    public static void setDefaultCapacity(int capacity) {
        defaultCapacity = capacity;
    }

    /**
     * Only drops the static reference; the next getInstance call creates a fresh monitor with the
     * capacity it is given.
     */
    public static void clearInstance() {
        instance = null;
    }

    public KnbMonitor(Context context, int capacity) {
        // Java requires the super call first, so the base service is built before the redirect
        // check, and a dispatched call cannot skip that construction.
        super(context, capacity);
        Object[] objArr = {context, Integer.valueOf(capacity)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2e22f9d1b2048699f8c4a3e16172424", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2e22f9d1b2048699f8c4a3e16172424");
        }
    }


    @Override
    public final String getUnionid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a15d804099ecf3325eedeb8428ab17d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a15d804099ecf3325eedeb8428ab17d");
        }
        // Without a registered provider, the union id is the empty string.
        if (KnbEnv.getUnionIdProvider() != null) {
            return KnbEnv.getUnionIdProvider().getUnionId();
        }
        return "";
    }

    // Maps a URL scheme to a numeric code: 8 for https, otherwise 0.
    private int getPortForScheme(String scheme) {
        Object[] objArr = {scheme};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae38f4ba55d317cc764378bc3d0f20aa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae38f4ba55d317cc764378bc3d0f20aa")).intValue();
        }
        if ("http".equalsIgnoreCase(scheme)) {
            return 0;
        }
        if ("https".equalsIgnoreCase(scheme)) {
            return 8;
        }
        return 0;
    }
}
