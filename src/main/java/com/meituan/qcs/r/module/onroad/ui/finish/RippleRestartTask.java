package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable posted by the ripple's end listener to play the animator set again, which loops the
 * ripple.
 */
public final class RippleRestartTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final NextOrderRipple$1 rippleHolder;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is installed for this method, the patch runs in place of the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "acc4d8c60b84cd2a9786edb626832c3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "acc4d8c60b84cd2a9786edb626832c3d");
        } else {
            NextOrderRipple$1 listener = this.rippleHolder;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = NextOrderRipple$1.patchRedirect;
            if (PatchProxy.isSupport(objArr2, listener, changeQuickRedirect2, false, "5c5c341274ad1ff32253b2b012bb4957", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, listener, changeQuickRedirect2, false, "5c5c341274ad1ff32253b2b012bb4957");
                return;
            }
            // The set can be null when this runs, so it is checked before starting and a null set
            // simply skips the restart.
            if (NextOrderRipple.getRippleAnimatorSet(listener.this$0) != null) {
                NextOrderRipple.getRippleAnimatorSet(listener.this$0).start();
            }
        }
    }

    public RippleRestartTask(NextOrderRipple$1 listener) {
        this.rippleHolder = listener;
    }

    public static Runnable create(NextOrderRipple$1 listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c7251a9bde4c6b2d7b7200d642de7173", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c7251a9bde4c6b2d7b7200d642de7173") : new RippleRestartTask(listener);
    }
}
