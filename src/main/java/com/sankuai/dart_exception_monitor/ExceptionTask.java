/*
 * ping passes a new Runnable to the TaskExecutor singleton, the same executor DartExceptionMonitor
 * uses for crash reports. It does so only when PatchProxy does not supply a replacement for the
 * method; otherwise the patch runs instead.
 */
package com.sankuai.dart_exception_monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExceptionTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final void ping(String reqUrl) {

        Object[] objArr = {reqUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acf338e40830704ed5fe67eccffb3f16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acf338e40830704ed5fe67eccffb3f16");
        } else {
            TaskExecutor.getInstance().execute(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                }
            });
        }
    }

}
