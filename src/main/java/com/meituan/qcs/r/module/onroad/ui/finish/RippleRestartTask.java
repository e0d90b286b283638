/*
 * Packages a RippleLoopListener's startAnimatorSet call as a Runnable, so restarting the ripple's
 * animator set can be handed to anything that accepts a Runnable. Both run and the static create
 * factory consult PatchProxy first. They use their plain code only when no patch takes over.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RippleRestartTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The loop listener whose animator set is restarted, set once in the constructor.
     */
    private final NextOrderRipple.RippleLoopListener rippleHolder;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "acc4d8c60b84cd2a9786edb626832c3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "acc4d8c60b84cd2a9786edb626832c3d");
        } else {
            // Each run starts the listener's animator set again.
            this.rippleHolder.startAnimatorSet();
        }
    }

    public RippleRestartTask(NextOrderRipple.RippleLoopListener listener) {
        this.rippleHolder = listener;
    }

    public static Runnable create(NextOrderRipple.RippleLoopListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c7251a9bde4c6b2d7b7200d642de7173", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c7251a9bde4c6b2d7b7200d642de7173") : new RippleRestartTask(listener);
    }
}
