/*
 * Keeps one process-wide LaunchConfig. A custom config passed to setConfig takes precedence, and
 * the built-in YodaConfigImpl default is returned while none is set. Calling reset, or
 * setConfig(null), clears the custom config so that getConfig falls back to the default.
 */
package com.meituan.android.yoda.config.launch;

import android.support.annotation.Nullable;

import com.meituan.android.yoda.YodaConfigImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LaunchConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LaunchConfig defaultConfig;
    private static LaunchConfig customConfig;

    static {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = YodaConfigImpl.changeQuickRedirect;
        // The default is built once, when the class loads. If PatchProxy redirects
        // YodaConfigImpl's constructor, the dispatched result is used in place of new
        // YodaConfigImpl().
        defaultConfig = PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5531c8472459e7740fea6868624f01b4", 4611686018427387904L) ? (YodaConfigImpl) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5531c8472459e7740fea6868624f01b4") : new YodaConfigImpl();
    }

    public static LaunchConfig getConfig() {
        // For example, after setConfig(c) this returns c, and after reset() it returns the default
        // again.
        return customConfig != null ? customConfig : defaultConfig;
    }

    public static void setConfig(@Nullable LaunchConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "88b8cff7dc021c11606d9235e7e8da1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "88b8cff7dc021c11606d9235e7e8da1c");
            return;
        }
        customConfig = null;
        customConfig = config;
    }

    /**
     * 清空自定义的配置
     */
    public static void reset() {
        customConfig = null;
    }
}
