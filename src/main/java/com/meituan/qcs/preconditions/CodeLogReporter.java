/*
 * Reports each failure to CodelogManager, passing category through as its second argument.
 */
package com.meituan.qcs.preconditions;

import com.dianping.codelog.CodelogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each failure unchanged to CodelogManager, with cls as the source class and message as the
 * message.
 */
public final class CodeLogReporter implements FailureReporter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void report(Class cls, String category, String message) {
        Object[] objArr = {cls, category, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy claims the call, accessDispatch runs instead and CodelogManager is not
        // called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "404aa6925aea2d01be312731716001fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "404aa6925aea2d01be312731716001fa");
        } else {
            // This is the only work per call; the reporter keeps no state, so one instance can
            // serve any number of failures.
            CodelogManager.report(cls, category, message);
        }
    }
}
