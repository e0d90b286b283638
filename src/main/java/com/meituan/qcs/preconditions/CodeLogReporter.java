/*
 * Forwards precondition failures unchanged to CodelogManager.report, passing the class, tag and
 * message in the same order. It is the FailureReporter alternative to AndroidLogReporter for
 * code-log output.
 */
package com.meituan.qcs.preconditions;

import com.dianping.codelog.CodelogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeLogReporter implements FailureReporter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void report(Class cls, String str, String str2) {
        Object[] objArr = {cls, str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "404aa6925aea2d01be312731716001fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "404aa6925aea2d01be312731716001fa");
        } else {
            CodelogManager.report(cls, str, str2);
        }
    }
}
