/*
 * Forwards a report to the EventReporter held by the BioassayManager singleton, and does nothing
 * when no reporter is set.
 */
package com.meituan.banma.bioassay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportUtil {
    public static ChangeQuickRedirect patchRedirect;

    public static void report(String tag, String shortMsg, String detail) {
        Object[] objArr = {tag, shortMsg, detail};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4e132d4c6e885231edad4d175998dc2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4e132d4c6e885231edad4d175998dc2f");
        } else if (BioassayManager.getInstance().reporter != null) {
            BioassayManager.getInstance().reporter.report(tag, shortMsg, detail);
        }
    }
}
