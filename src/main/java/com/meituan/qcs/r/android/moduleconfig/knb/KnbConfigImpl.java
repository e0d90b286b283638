/*
 * Feeds the KNB module its settings: the retry count and the enabled flag come from the Horn
 * remote config on each call, and the request parameters are built locally. Every getter first
 * yields to an installed Robust patch if one handles the call.
 */
package com.meituan.qcs.r.android.moduleconfig.knb;

import android.text.TextUtils;

import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.knb.IKnbConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class KnbConfigImpl implements IKnbConfig {

    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.qcs.r.module.knb.IKnbConfig
    public final int getRetryCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d98910c953900108031b538fe9503463", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d98910c953900108031b538fe9503463")).intValue();
        }
        // Read live on each call, so a Horn config refresh changes the value seen by the next
        // caller.
        return HornConfigFetcher.getInstance().getConfig().knbRetryCount;
    }

    @Override // com.meituan.qcs.r.module.knb.IKnbConfig
    public final Map<String, String> getParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3360958f3670406bdfa93688ef3d863", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3360958f3670406bdfa93688ef3d863");
        }
        // A new map is built per call, so a caller can add to it without affecting other callers.
        HashMap<String, String> hashMap = new HashMap<>();
        // Both arguments are the same literal, so the appName entry is always added and the result
        // is {appName=citytravel}.
        if (TextUtils.equals("citytravel", "citytravel")) {
            hashMap.put("appName", "citytravel");
        }
        return hashMap;
    }

    @Override // com.meituan.qcs.r.module.knb.IKnbConfig
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "653e050730e47bfa84a2a5fe2bd0a1a0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "653e050730e47bfa84a2a5fe2bd0a1a0")).booleanValue();
        }
        // Like the retry count, the enabled flag follows the latest Horn config rather than a
        // value captured earlier.
        return HornConfigFetcher.getInstance().getConfig().knbEnabled;
    }
}
