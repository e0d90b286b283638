/*
 * Reports a message twice: to the local Logger trace under a "KNB-" tag plus the class name, and
 * to Carrier as an "uploadImage" event under that class name.
 */
package com.meituan.qcs.r.module.knb;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KnbLogUploader {
    public static ChangeQuickRedirect quickRedirect;

    public static void logUpload(String className, String messagePre) {
        Object[] objArr = {className, messagePre};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0d92dde69a051ed9ddbe8c36630411dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0d92dde69a051ed9ddbe8c36630411dc");
            // Without this return, a dispatched call would also log below.
            return;
        }
        Logger.trace("KNB-" + className, messagePre);
        Carrier.logEvent(className, "uploadImage", messagePre);
    }
}
