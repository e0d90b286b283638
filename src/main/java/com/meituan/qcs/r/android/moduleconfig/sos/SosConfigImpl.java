/*
 * Decides whether the help feature is on for a uri by asking FlutterUtil.isListed, so the answer
 * is exactly whether that uri is listed there.
 */
package com.meituan.qcs.r.android.moduleconfig.sos;

import com.meituan.qcs.r.android.module.sos.api.SosConfig;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 一键求助模块配置实现
 */

public class SosConfigImpl implements SosConfig {

    private static final String TAG = "flutter-SosConfigImpl";
    /**
     * Patch hook: when PatchProxy.isSupport finds a patch for a method here, accessDispatch runs
     * it and its result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean isSosEnabled(String uri) {
        // The uri goes into objArr so a patch receives the same argument.
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8f5c14e30875eb8c3ca999db0637c13", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8f5c14e30875eb8c3ca999db0637c13")).booleanValue();
        }
        return FlutterUtil.isListed(uri);
    }
}
