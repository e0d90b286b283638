/*
 * A process-wide singleton that refreshes the homepage workbench. refreshWorkbench first clears
 * old messages through WorkBenchMsgAgency, then has HomepageWorkbenchTracker report a font-size
 * change. The instance lives in a nested holder class, which the JVM initialises on first use.
 */
package com.meituan.qcs.r.android.moduleconfig.flutter;

import com.meituan.qcs.r.module.homepage.agency.WorkBenchMsgAgency;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlutterWorkbenchManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FlutterWorkbenchManager() {
    }

    /**
     * Unless a patch supplies the object, every call returns the same instance, created when
     * InstanceHolder is first loaded.
     */
    public static FlutterWorkbenchManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e11ab546f340fdcaa495f97dc71790b8", 4611686018427387904L)) {
            return (FlutterWorkbenchManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e11ab546f340fdcaa495f97dc71790b8");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * The message cleanup runs before the font-size report. A patch on this method replaces both
     * steps.
     */
    public final void refreshWorkbench() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eadf13072243745572a8a39b36679fda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eadf13072243745572a8a39b36679fda");
            return;
        }
        WorkBenchMsgAgency.getInstance().cleanOldWorkbenchMessage();
        HomepageWorkbenchTracker.getInstance().reportFontSizeChange();
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Class initialisation of InstanceHolder creates this once, and the JVM makes that step
         * thread-safe.
         */
        private static FlutterWorkbenchManager instance = new FlutterWorkbenchManager();

        public static FlutterWorkbenchManager getInstance() {
            return instance;
        }
    }
}
