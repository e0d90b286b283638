/*
 * Holds one process-wide theme: initialize builds an AppThemeConfig from a context and UiConfig,
 * and getThemeConfig returns it, falling back to the shared default before initialize runs or
 * after release clears it. Each method that changes state first asks PatchProxy whether to hand
 * its arguments elsewhere, and returns without running its own body if so.
 */
package com.meituan.android.yoda.config.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UiConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ThemeConfig defaultThemeConfig = new ThemeConfig.DefaultThemeConfig();
    private static AppThemeConfig activeConfig = null;

    /**
     * @return 非null
     */
    public static ThemeConfig getThemeConfig() {
        return activeConfig != null ? activeConfig : defaultThemeConfig;
    }

    public static void initialize(@NonNull Context context, UiConfig config) {
        Object[] objArr = {context, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6a79cf82e28eb7c57cc80aa57875dba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6a79cf82e28eb7c57cc80aa57875dba3");
            return;
        }
        // Destroys the previous config before its reference is overwritten, so calling initialize
        // again does not leave the old one undestroyed.
        release();
        activeConfig = new AppThemeConfig(context, config);
    }

    public static void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8625781ec701225e5b27f25823af579b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8625781ec701225e5b27f25823af579b");
            return;
        }
        // The null check lets release be called before initialize or twice with no effect.
        if (activeConfig != null) {
            activeConfig.destroy();
            activeConfig = null;
        }
    }
}
