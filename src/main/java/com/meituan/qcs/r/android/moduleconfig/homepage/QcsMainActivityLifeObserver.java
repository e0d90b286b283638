/*
 * Reacts to main-activity lifecycle events for the home-page module. Create, resume, pause, stop
 * and destroy do nothing beyond the PatchProxy check at their start, so they act only when a patch
 * is registered. onPermissionGranted initializes the TTS sound player and logs a trace.
 * refreshConfig asks CommonConfigManager to refresh and onRelease is empty; neither overrides an
 * interface method.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.sound.TtsSoundsPlayerHelper;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.homepage.api.IMainActivityLifeObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsMainActivityLifeObserver implements IMainActivityLifeObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "QcsMainActivityLifeObserver";

    @Override
    public final void onActivityCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d565baba5748753be9e70a859d0229ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d565baba5748753be9e70a859d0229ed");
            return;
        }
    }

    /**
     * Declared only on this class, so it can be reached only through a QcsMainActivityLifeObserver
     * reference, not through the observer interface.
     */
    public final void refreshConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d87ce3e32ee3e2ae6da5427e342fed25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d87ce3e32ee3e2ae6da5427e342fed25");
            return;
        }
        // Fetches the common config unless a fetch is still running.
        CommonConfigManager.getInstance().refresh();
    }

    @Override
    public final void onActivityResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b216274046e90fe6ecf1d3819fbb636d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b216274046e90fe6ecf1d3819fbb636d");
            return;
        }
    }

    @Override
    public final void onActivityPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85bb282641a4b0c00d69e7beb0e0eafa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85bb282641a4b0c00d69e7beb0e0eafa");
            return;
        }
    }

    @Override
    public final void onActivityStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89a69ede5e160b6f3c76679571c20177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89a69ede5e160b6f3c76679571c20177");
            return;
        }
    }

    @Override
    public final void onActivityDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96543d7f1981c84114b522447e8d02c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96543d7f1981c84114b522447e8d02c5");
            return;
        }
    }

    @Override
    public final void onPermissionGranted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cd742405c74cbbfa6e1dc7df163bee8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cd742405c74cbbfa6e1dc7df163bee8");
            return;
        }
        TtsSoundsPlayerHelper.init(MApplication.getContext());
        // The trace is written after init returns, so it marks that initialization was attempted.
        Logger.trace(TAG, "onPermissionGrant");
    }

    /**
     * Empty: no release work is done, and it overrides no interface method.
     */
    public final void onRelease() {
    }
}
