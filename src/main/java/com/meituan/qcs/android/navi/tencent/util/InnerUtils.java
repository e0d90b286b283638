/*
 * Fetches the device id from TencentNavi once and caches it in a static field for later calls.
 */
package com.meituan.qcs.android.navi.tencent.util;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.map.navi.TencentNavi;

@Keep
public class InnerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String sId;

    public static String getId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "099525e5512c2e8c37483a095a5b09de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "099525e5512c2e8c37483a095a5b09de");
        }
        // Only a non-null result is kept; a null id leaves sId null, so the next call asks
        // TencentNavi again.
        if (sId == null) {
            sId = TencentNavi.getDeviceId(context);
        }
        return sId;
    }
}
