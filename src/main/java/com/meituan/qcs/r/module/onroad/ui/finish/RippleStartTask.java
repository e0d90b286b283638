package com.meituan.qcs.r.module.onroad.ui.finish;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that builds the ripple animator set on first use and then starts it, so it can be
 * posted to a view or handler.
 */
public final class RippleStartTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final NextOrderRipple ripple;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is installed for this method, the patch runs in place of the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60f70204f2c24b7fe936115d3f71b7e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60f70204f2c24b7fe936115d3f71b7e4");
        } else {
            NextOrderRipple nextOrderRipple = this.ripple;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = NextOrderRipple.patchRedirect;
            // A second patch check for the ripple's own start logic; a patch there skips building
            // and starting the set.
            if (PatchProxy.isSupport(objArr2, nextOrderRipple, changeQuickRedirect2, false, "f77d4277accbb51dda5ad127ee78dbee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, nextOrderRipple, changeQuickRedirect2, false, "f77d4277accbb51dda5ad127ee78dbee");
                return;
            }
            // The animator set is built once and reused on later runs
            if (nextOrderRipple.rippleAnimatorSet == null) {
                nextOrderRipple.rippleAnimatorSet = new AnimatorSet();
                Animator animator = nextOrderRipple.createRippleAnimator();
                Animator animator1 = nextOrderRipple.createRippleAnimator();
                // The two extra animators wait 50 ms after their turn in the sequence, so the
                // rings start slightly apart.
                animator1.setStartDelay(50L);
                Animator animator2 = nextOrderRipple.createRippleAnimator();
                animator2.setStartDelay(50L);
                // Sequencing is animator2, then animator1, then animator; the chain reads
                // backwards from the order on screen.
                nextOrderRipple.rippleAnimatorSet.play(animator1).before(animator).after(animator2);
                // The listener restarts the set when it ends, which is what keeps the ripple
                // looping.
                nextOrderRipple.rippleAnimatorSet.addListener(new NextOrderRipple$1(nextOrderRipple));
            }
            // Calling start on a running AnimatorSet restarts it from the beginning.
            nextOrderRipple.rippleAnimatorSet.start();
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
