/*
 * Sends one error reply for a channel call when run: it traces the method name from the owning
 * adapter's call, then passes the stored code, message and details to that adapter's result,
 * skipping the reply when the result is null.
 */
package com.meituan.qcs.dispatch.plugins;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorRunnable implements Runnable {

    public static ChangeQuickRedirect redirect;
    public final FlutterReplyAdapter owner;
    public final String errorCode;
    public final String message;
    public final Object details;

    public ErrorRunnable(FlutterReplyAdapter owner, String errorCode, String message, Object details) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.message = message;
        this.details = details;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // When PatchProxy reports support for this method, accessDispatch runs instead, and the
        // trace and reply below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "59048892c18a608f45da503bc4fca9a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "59048892c18a608f45da503bc4fca9a5");
            return;
        }
        // owner.call must be non-null, since its method is read before the result is checked.
        Logger.trace("Flutter-QcsrPageChannel", "onError:" + owner.call.method);
        if (owner.result != null) {
            owner.result.error(errorCode, message, details);
        }
    }
}
