/*
 * Sends a handler's success value to the owning adapter's Flutter result when run; the adapter
 * posts it through FlutterUtils.runOnMainThread.
 */
package com.meituan.qcs.dispatch.plugins;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SuccessRunnable implements Runnable {

    public static ChangeQuickRedirect redirect;
    public final FlutterReplyAdapter owner;
    public final Object data;

    public SuccessRunnable(FlutterReplyAdapter owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "d454663294f0eb801cb1b9ae4d94a0ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "d454663294f0eb801cb1b9ae4d94a0ac");
        } else if (owner.result != null) {
            owner.result.success(data);
        }
    }
}
