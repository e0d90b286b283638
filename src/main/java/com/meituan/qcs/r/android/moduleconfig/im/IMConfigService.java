/*
 * Answers the IM module's configuration queries from three sources: a constant, the TTS priority
 * fetcher, and the common config manager's current config. Each getter first offers the call to
 * any installed Robust patch. Otherwise it reads its source fresh on every call, so nothing is
 * cached here.
 */
package com.meituan.qcs.r.android.moduleconfig.im;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.im.inner.IIMConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IMConfigService implements IIMConfig {

    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.qcs.r.module.im.inner.IIMConfig
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20a839cafcb495c918bfe8ef3a1971d1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20a839cafcb495c918bfe8ef3a1971d1")).booleanValue();
        }
        // Without a patch, IM is reported as enabled unconditionally.
        return true;
    }

    @Override // com.meituan.qcs.r.module.im.inner.IIMConfig
    public final int getRetryCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9689a56d46bcfa08a4fa91d889bfc98d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9689a56d46bcfa08a4fa91d889bfc98d")).intValue();
        }
        // The retry count is read from TtsPriorityFetcher for key "00002" rather than from the
        // common config, with 304 passed as the second argument.
        return TtsPriorityFetcher.getInstance().queryPriority("00002", 304);
    }

    @Override // com.meituan.qcs.r.module.im.inner.IIMConfig
    public final boolean isDebugMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "419850ff2a7f5913e281a5e491bff490", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "419850ff2a7f5913e281a5e491bff490")).booleanValue();
        }
        // Reflects the imDebugMode flag of whatever config CommonConfigManager holds at the moment
        // of the call.
        return CommonConfigManager.getInstance().getConfig().imDebugMode;
    }
}
