package com.meituan.qcs.r.android.moduleconfig.homepage;

import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.qcs.r.module.homepage.api.MainActivityConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Answers home page feature queries for the main activity.
 */
public class MainActivityConfigImpl implements MainActivityConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "flutter-MainActivityConfigImpl";

    @Override
    public final boolean isFeatureEnabled(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9501aa2939c886e54920521d91b4f75c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9501aa2939c886e54920521d91b4f75c")).booleanValue();
        }
        // The feature name is ignored; every name gets the same workbench flag from FlutterUtil.
        return FlutterUtil.isWorkbenchConfigEnabled();
    }
}
