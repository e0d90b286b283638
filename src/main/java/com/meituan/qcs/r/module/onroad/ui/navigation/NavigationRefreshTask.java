/*
 * Defers one call to NaviAideHolder.clearNaviListener behind the Runnable interface. The holder is
 * fixed when the task is built, through create or the constructor. Each run repeats the same call
 * on that holder, so a task posted twice calls it twice.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that clears the open-navigation reminder tip through the holder it was built with, so
 * it can be posted to a handler.
 */
public final class NavigationRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-task holder. Unlike the singleton helpers in this package, each task stays tied to the
     * holder it was built with.
     */
    private final NaviAideHolder navigator;

    public NavigationRefreshTask(NaviAideHolder navigator) {
        this.navigator = navigator;
    }

    /**
     * PatchProxy gets a null target here because the factory is static; otherwise the plain
     * constructor result is returned.
     */
    public static Runnable create(NaviAideHolder navigator) {
        Object[] objArr = {navigator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3df55c0f3056edf354a55913c7db8502", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3df55c0f3056edf354a55913c7db8502");
        }
        return new NavigationRefreshTask(navigator);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d695fb0e53e49c808081b0593c412834", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d695fb0e53e49c808081b0593c412834");
            return;
        }
        // Runs on whatever thread executes the task. A null holder fails here, not when the task
        // is built.
        this.navigator.clearNaviListener();
    }
}
