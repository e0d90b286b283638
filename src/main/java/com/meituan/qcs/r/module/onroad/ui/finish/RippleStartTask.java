/*
 * Wraps NextOrderRipple.startAnimation in a Runnable so the ripple's animation can be started by
 * whatever runs the task. The run method and the create factory each let a patch registered on
 * patchRedirect replace them before doing their own work.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RippleStartTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ripple to start, assigned only in the constructor.
     */
    private final NextOrderRipple ripple;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60f70204f2c24b7fe936115d3f71b7e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60f70204f2c24b7fe936115d3f71b7e4");
        } else {
            // Every run calls startAnimation again on the same ripple.
            this.ripple.startAnimation();
        }
    }

    public RippleStartTask(NextOrderRipple ripple) {
        this.ripple = ripple;
    }

    public static Runnable create(NextOrderRipple ripple) {
        Object[] objArr = {ripple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bc31db9eadbf7696d9b95b781be87ee3", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bc31db9eadbf7696d9b95b781be87ee3") : new RippleStartTask(ripple);
    }
}
