/*
 * Decides whether the workbench is shown by delegating to FlutterUtil.isWorkbenchConfigEnabled,
 * which returns WorkbenchConfig.isEnabled(). A Robust patch registered for workBenchShow takes
 * precedence.
 */
package com.meituan.qcs.r.android.moduleconfig.flutter;

import com.meituan.qcs.r.module.flutter.init.IFlutterShowConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 是否展示flutter
 */
public final class FlutterShowConfigImpl implements IFlutterShowConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean workBenchShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e306652962aacacc409b4cb4cc4b683", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e306652962aacacc409b4cb4cc4b683");
        }
        return FlutterUtil.isWorkbenchConfigEnabled();
    }
}
