/*
 * Keeps a weak handle to the most recently remembered NaviAideImpl so that only the newest one
 * stays active. remember looks up the previous instance through getLast, tears it down with
 * onDestroyNavi, and then stores the new one. The state is static and shared across the process,
 * with no locking.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.core.NaviAideImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class NaviCache {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "NaviCache";

    /**
     * Weak, so the cache never keeps a finished navigation alive; once that instance is collected,
     * getLast yields null and remember destroys nothing.
     */
    @Nullable
    private static WeakReference<NaviAideImpl> lastNavi;

    public static void remember(@NonNull NaviAideImpl naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, null, quickRedirect, true, "59cb1d1f5d43aaa350c0c9b3308d6494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, null, quickRedirect, true, "59cb1d1f5d43aaa350c0c9b3308d6494");
            return;
        }
        // The previous instance is destroyed before the new reference overwrites it, because after
        // the overwrite it could no longer be reached from here.
        NaviAideImpl last = getLast();
        if (last != null) {
            Logger.trace(TAG, "find last one:" + last);
            last.onDestroyNavi();
        }
        lastNavi = new WeakReference<>(naviAide);
    }

    @Nullable
    private static NaviAideImpl getLast() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "94dd514eafa1ed9dd32c34fcfb7fcb1b", 4611686018427387904L)) {
            return (NaviAideImpl) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "94dd514eafa1ed9dd32c34fcfb7fcb1b");
        }
        // Null until the first remember call.
        if (lastNavi == null) {
            return null;
        }
        return lastNavi.get();
    }
}
