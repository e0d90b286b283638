/*
 * Supplies the detection module's version number by asking TtsPriorityFetcher.queryPriority with
 * the key "00049" and 403. When PatchProxy.isSupport reports a patch for the method, the call goes
 * to PatchProxy.accessDispatch and that value is returned instead of running the body.
 */
package com.meituan.qcs.r.android.moduleconfig.detection;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.detection.config.IDetectionModuleConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IDetectionModuleConfigImpl implements IDetectionModuleConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea2cacee1f111df0357cbbb47c46f6a2", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea2cacee1f111df0357cbbb47c46f6a2");
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00049", 403);
    }
}
