/*
 * Provides one shared logger for the heatmap module that tags each entry with a module name and
 * the model_heat_map category. Callers get the instance through getInstance, which builds it
 * lazily through a nested holder class. They then call logError with a message or logSuccess with
 * no arguments. Both methods read moduleName, which only the constructor sets.
 */
package com.meituan.qcs.r.module.heatmap.util;

import com.meituan.android.common.sniffer.k;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeatmapLogger implements HeatmapConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable, and assigned only in the constructor's unpatched branch.
     */
    public String moduleName;

    public HeatmapLogger() {
        // When PatchProxy reports a patch for this method, the call is routed through
        // accessDispatch and the default assignment below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98c9d1e242a2dc1b89b0ff902872ace7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98c9d1e242a2dc1b89b0ff902872ace7");
        } else {
            moduleName = "heatmap";
        }
    }

    public static HeatmapLogger getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ce11e96c5247ac723fe0b35575fa8f1", 4611686018427387904L)) {
            return (HeatmapLogger)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3ce11e96c5247ac723fe0b35575fa8f1");
        }
        return HeatmapLoggerHolder.getInstance();
    }

    static final class HeatmapLoggerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call. The JVM's class-initialization rules make that lazy and thread-safe.
         */
        private static HeatmapLogger instance = new HeatmapLogger();

        public HeatmapLoggerHolder() {
        }

        public static HeatmapLogger getInstance() {
            return instance;
        }
    }

    public final void logError(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, "2ca20206dbf210c83cb294896227233d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, this, changeQuickRedirect, false, "2ca20206dbf210c83cb294896227233d");
            return;
        }
        // Passes the module name, the category and the caller's message. logSuccess uses the same
        // pair but calls a different method with the fixed success status.
        k.a().b(this.moduleName, LogCategory.MODEL_HEAT_MAP, errorMessage);
    }

    public final void logSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07722bef2036df8710febfd4ee382432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07722bef2036df8710febfd4ee382432");
        } else {
            k.a().a(this.moduleName, LogCategory.MODEL_HEAT_MAP, ResultStatus.SUCCESS);
        }
    }
}
