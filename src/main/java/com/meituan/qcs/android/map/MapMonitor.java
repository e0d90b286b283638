/*
 * Keeps one process-wide Reporter through which map code passes events, exceptions and metrics on
 * to a callback the host app supplies. Until setReporter is called, the shared reporter is a
 * do-nothing implementation, so getReporter never returns null.
 */
package com.meituan.qcs.android.map;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * 地图监控工具类；监控回调由使用地图的端来提供
 */
@Deprecated
public final class MapMonitor {

    @Deprecated
    public interface Reporter {
        void reportEvent(String cid, String action, String label);

        void reportException(
                @NonNull String message,
                @NonNull Throwable throwable);

        /**
         * 用于上报性能指标数据
         *
         * @param tag       指标的类型
         * @param dataGroup 上报数据
         */
        void reportMetrics(@NonNull String tag, @NonNull Map<String, Number> dataGroup);
    }

    @Deprecated
    public static void setEnabled(boolean enabled) {
    }

    /**
     * Starts as a reporter that discards every call; its methods are final, but the field itself
     * is swapped out by setReporter.
     */
    private static Reporter reporter = new Reporter() {
        @Override
        public final void reportEvent(String cid, String action, String label) {
        }

        @Override
        public final void reportException(@NonNull String message, @NonNull Throwable throwable) {
        }

        @Override
        public final void reportMetrics(@NonNull String tag, @NonNull Map<String, Number> dataGroup) {
        }
    };

    @Deprecated
    public static void setReporter(Reporter moduleReporter) {
        // A null argument is ignored and keeps the current reporter rather than clearing it.
        if (moduleReporter != null) {
            MapMonitor.reporter = moduleReporter;
        }
    }

    @Deprecated
    public static Reporter getReporter() {
        return reporter;
    }

}
