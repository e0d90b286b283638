/*
 * Tells Flutter that the adapter's method call is not implemented. When run, it traces the method
 * name under the channel's log tag, then calls notImplemented on the adapter's result unless that
 * result is null.
 */
package com.meituan.qcs.dispatch.plugins;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotImplementedRunnable implements Runnable {

    public static ChangeQuickRedirect redirect;
    public final FlutterReplyAdapter owner;

    public NotImplementedRunnable(FlutterReplyAdapter owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "562aa185c2ecc4ec890fcd5c1d35b849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "562aa185c2ecc4ec890fcd5c1d35b849");
            return;
        }
        // owner.call must be non-null here, since its method is read before the result check.
        Logger.trace("Flutter-QcsrPageChannel", "notImplemented:" + owner.call.method);
        if (owner.result != null) {
            owner.result.notImplemented();
        }
    }
}
