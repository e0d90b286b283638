/*
 * Supplies the settings module's on and off switches. The about, settings and notification flags
 * are read from the common config held by CommonConfigManager, while the debug flag is fixed at
 * true. Each config-backed method first lets a live patch answer through PatchProxy, so a patch
 * can override one flag without touching the others.
 */
package com.meituan.qcs.r.android.moduleconfig.setting;

import com.meituan.qcs.r.android.module.setting.ISettingModuleConfig;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingModuleConfigImpl implements ISettingModuleConfig {
    /**
     * Static hook handed to PatchProxy by the three config-backed methods; the fixed
     * isDebugEnabled never reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isAboutEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "99ace6c026ab3d959d2e91a3015604b1", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "99ace6c026ab3d959d2e91a3015604b1")).booleanValue()
                : CommonConfigManager.getInstance().getConfig().aboutEnabled;
    }

    @Override
    public final boolean isDebugEnabled() {
        // Fixed true with no patch check, unlike the three config-backed flags.
        return true;
    }

    @Override
    public final boolean isSettingEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "7b24811b1d9d86375e82ca5beabe5a62", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "7b24811b1d9d86375e82ca5beabe5a62")).booleanValue()
                : CommonConfigManager.getInstance().getConfig().settingEnabled;
    }

    @Override
    public final boolean isNotificationEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "ca92879ff144f256fd1f55b7ea35417f", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "ca92879ff144f256fd1f55b7ea35417f")).booleanValue()
                : CommonConfigManager.getInstance().getConfig().notificationEnabled;
    }
}
