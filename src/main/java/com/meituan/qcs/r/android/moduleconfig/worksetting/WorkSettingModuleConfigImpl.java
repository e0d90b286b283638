/*
 * Supplies the work-setting module with voice settings and the record version. Six getters ask the
 * TtsPriorityFetcher singleton through queryPriority with a string key and the same second
 * argument, 301. getVoiceDuration uses key "00008" and the other five use "00009", so those five
 * return the same value for the same fetcher state. getRecordVersion instead reads recordVersion
 * from the config held by CommonConfigManager. Every getter can be replaced by a patch found
 * through patchRedirect.
 */
package com.meituan.qcs.r.android.moduleconfig.worksetting;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WorkSettingModuleConfigImpl implements IWorkSettingConfig {
    /**
     * Patch hook for each getter here; a found patch's result replaces the getter's own lookup.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final int getDefaultVoiceLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be041c191339705e8bec87e414cad08d", 4611686018427387904L)) {
            // The patch result comes back as an Object and is cast to Integer and unboxed, so a
            // patch must return an Integer or this throws.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be041c191339705e8bec87e414cad08d")).intValue();
        }
        // Default, max and min level all query key "00009" with 301, so they agree with each other
        // whatever queryPriority returns for that pair.
        return TtsPriorityFetcher.getInstance().queryPriority("00009", 301);
    }

    @Override
    public final int getMaxVoiceLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c36826bb515fbfe7b623ae8b786410e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c36826bb515fbfe7b623ae8b786410e")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00009", 301);
    }

    @Override
    public final int getMinVoiceLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85eaa1f32ba81dbb546dd79609c42a64", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85eaa1f32ba81dbb546dd79609c42a64")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00009", 301);
    }

    @Override
    public final int getVoiceDuration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e6c0cf45a704914b0b72af2e548c9f1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e6c0cf45a704914b0b72af2e548c9f1")).intValue();
        }
        // The only getter on key "00008"; editing this key changes duration alone, while editing
        // "00009" elsewhere would split the five getters that now agree.
        return TtsPriorityFetcher.getInstance().queryPriority("00008", 301);
    }

    @Override
    public final int getVoiceInterval() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2990081966febb5f41eaa262e84c7e50", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2990081966febb5f41eaa262e84c7e50")).intValue();
        }
        // Interval shares key "00009" and argument 301 with the three level getters.
        return TtsPriorityFetcher.getInstance().queryPriority("00009", 301);
    }

    @Override
    public final int getVoiceTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "217b84787dc9c845085174c4a10f0209", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "217b84787dc9c845085174c4a10f0209")).intValue();
        }
        // Timeout is the fifth getter on key "00009", so it matches interval and the levels.
        return TtsPriorityFetcher.getInstance().queryPriority("00009", 301);
    }

    @Override
    public final int getRecordVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8eb9fea813a46ff0987426bcb79fe5e7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8eb9fea813a46ff0987426bcb79fe5e7")).intValue();
        }
        // Read from CommonConfigManager on every call rather than kept in a field, so it follows
        // whatever config is current; getConfig() must not return null here or this throws.
        return CommonConfigManager.getInstance().getConfig().recordVersion;
    }
}
