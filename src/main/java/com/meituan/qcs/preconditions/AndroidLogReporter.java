/*
 * Sends each failure to the Android log through Log.wtf, using category as the tag and message as
 * the text.
 */
package com.meituan.qcs.preconditions;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AndroidLogReporter implements FailureReporter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void report(Class cls, String category, String message) {
        Object[] objArr = {cls, category, message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50fc61978e93b9d749b04ee051aa562b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50fc61978e93b9d749b04ee051aa562b");
        } else {
            // The cls argument is not used, so the log line does not name the reporting class.
            Log.wtf(category, message);
        }
    }
}
