package com.meituan.qcs.r.navigation;

import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Remembers the most recently created navigation controller without keeping it alive.
 */
public final class NaviAideRegistry {
    private static volatile WeakReference<NaviController> last = new WeakReference<>(null);

    private NaviAideRegistry() {
    }

    public static void remember(@Nullable NaviController aide) {
        last = new WeakReference<>(aide);
    }
}
