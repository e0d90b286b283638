/*
 * Ties app foreground and background switches to the float window. Entering the foreground hides
 * the window through the FloatWindowController, and entering the background runs the
 * PopProcessorManager's process step. Both collaborators come from the constructor and are stored
 * without checks, so each callback tests its own field for null and logs an error instead of
 * throwing.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.impl;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.qcs.r.android.module.floatwindow.qcs.intercept.PopProcessorManager;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForegroundSwitchListener implements ActivityListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FloatWindowController floatWindowController;

    private PopProcessorManager processorManager;

    /**
     * If a redirect handles construction, both fields stay null and each later callback only
     * writes its error log.
     */
    public ForegroundSwitchListener(FloatWindowController floatWindowController, PopProcessorManager popProcessorManager) {
        Object[] objArr = {floatWindowController, popProcessorManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07138db06adf44bfd37415e14717b887", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07138db06adf44bfd37415e14717b887");
            return;
        }
        this.floatWindowController = floatWindowController;
        this.processorManager = popProcessorManager;
    }

    // The float window is hidden once the app is back in the foreground.
    @Override
    public final void onForeground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49d3d64e9e7baa61d92bcf2331cc05d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49d3d64e9e7baa61d92bcf2331cc05d7");
        } else if (this.floatWindowController != null) {
            this.floatWindowController.hide();
        } else {
            PopupLog.error("QcsApplicationSwitchMonitor", "applicationEnterForeground error popWindow is null");
        }
    }

    /**
     * Going to the background shows nothing here directly; the only work is the call to
     * processorManager.process().
     */
    @Override
    public final void onBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15fe7e25090e1dab132f7ec34d3885c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15fe7e25090e1dab132f7ec34d3885c3");
        } else if (this.processorManager != null) {
            this.processorManager.process();
        } else {
            PopupLog.error("QcsApplicationSwitchMonitor", "applicationEnterForeground error mProcessManager is null");
        }
    }
}
