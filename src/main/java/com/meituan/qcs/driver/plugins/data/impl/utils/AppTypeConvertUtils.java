/*
 * Converts an integer business type into the string app-type name used by the Flutter data layer.
 * It covers codes 0 to 4. Any other code is logged as an error and falls back to "kuai".
 */
package com.meituan.qcs.driver.plugins.data.impl.utils;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppTypeConvertUtils {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Flutter-ConvertUtils";

    public static String getAppType(int businessType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(businessType)}, null, changeQuickRedirect, true, "4fb9837e9e144d62cea0165f00228315", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(businessType)}, null, changeQuickRedirect, true, "4fb9837e9e144d62cea0165f00228315");
        }
        // The mapping is by fixed code: for example 1 returns "taxi" and 4 returns "roc".
        switch (businessType) {
            case 0:
                return "kuai";
            case 1:
                return "taxi";
            case 2:
                return "tenant";
            case 3:
                return "citytravel";
            case 4:
                return "roc";
            default:
                // An unknown code such as 7 returns the same "kuai" as code 0, so callers cannot
                // tell a bad input from a real one; only the error log records it.
                Logger.error(TAG, "getAppTypeByBusinessType,wrong businessType:".concat(String.valueOf(businessType)));
                return "kuai";
        }
    }
}
