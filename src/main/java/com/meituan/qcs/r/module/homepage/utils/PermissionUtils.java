/*
 * Writes permission-related trace logs under one shared tag prefix, with a per-call suffix.
 */
package com.meituan.qcs.r.module.homepage.utils;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PermissionUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "Permission_Utils_";

    public static void logPermission(String tagSuffix, String message) {
        Object[] objArr = {tagSuffix, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If patchRedirect is set and supports this static method, PatchProxy handles the call and
        // the return skips the normal logging.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6f274ff718928a79023ccda2cb955b81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6f274ff718928a79023ccda2cb955b81");
            return;
        }
        // Example: suffix "Camera" logs under "Permission_Utils_Camera", and a null suffix gives
        // "Permission_Utils_null".
        Logger.trace(TAG + tagSuffix, message);
    }
}
