/*
 * Chain node that stamps a JSONObject with fixed string values under the names "code" and "key".
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.BounceTask;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class JsonCodeKeyNode extends BounceTask<JSONObject> {
    public static ChangeQuickRedirect patchRedirect;
    private static final String CODE_VALUE = "YOUR_CODE";
    private static final String KEY_VALUE = "YOUR_KEY";
    public String extra;

    /**
     * put replaces any values already stored under these names. A null object makes put throw,
     * which is caught and logged, so the chain call itself does not fail.
     */
    @Override
    public final void filter(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "87bcf337d0a7400674b11f0b5b7aceec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "87bcf337d0a7400674b11f0b5b7aceec");
            return;
        }
        try {
            jsonObject.put("code", CODE_VALUE);
            jsonObject.put("key", KEY_VALUE);
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
        }
    }
}
