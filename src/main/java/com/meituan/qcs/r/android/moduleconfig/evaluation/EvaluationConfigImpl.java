/*
 * Answers the evaluation module's two feature switches. The native switch is read from the config
 * held by CommonConfigManager on each call, so it follows that config. The Flutter switch is a
 * constant. Each method first defers to a Robust patch through PatchProxy when one is registered
 * for it.
 */
package com.meituan.qcs.r.android.moduleconfig.evaluation;

import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.evaluation.IEvaluationConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EvaluationConfigImpl implements IEvaluationConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isNativeEvaluationEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73082f82b4e3d2c945169475f2f0481e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73082f82b4e3d2c945169475f2f0481e");
        }
        // The flag is re-read from the current config on every call and never cached here.
        return CommonConfigManager.getInstance().getConfig().nativeEvaluationEnabled;
    }

    @Override
    public final boolean isFlutterEvaluationEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ea9e53bd7f9deb795244e163124f4de", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ea9e53bd7f9deb795244e163124f4de");
        }
        // Unless a patch is dispatched above, Flutter evaluation is reported as enabled on every
        // device.
        return true;
    }
}
