/*
 * Connects the ripple animator's callbacks to the listener of the owning RippleRelativeLayout. On
 * end or cancel, it reads the layout's listener and animationFinished flag through the layout's
 * static accessors, sets the flag, and removes any queued post of the layout's event runnable. It
 * then posts a dispatch that calls the listener on the layout's message queue. The layout clears
 * the flag on each ACTION_DOWN, so one press yields at most one report from here.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports the end or cancellation of the ripple animation to the layout's listener.
 */
public class RippleAnimationListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout whose listener, flag and event runnable this object reads and writes; fixed at
     * construction.
     */
    public final RippleRelativeLayout layout;

    public RippleAnimationListener(RippleRelativeLayout rippleRelativeLayout) {
        this.layout = rippleRelativeLayout;
    }

    /**
     * Runs later from the layout's queue, so it checks the listener again: onDetachedFromWindow
     * may have set it to null between the post and the run.
     */
    private void dispatchCancelEvent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a Robust patch is installed for this method, PatchProxy runs it in place of the body,
        // and the method returns without doing its own work.
        if (PatchProxy.isSupport(params, this, redirect, false, "32df53523ebfab62ed5cd0f3b8bf772d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "32df53523ebfab62ed5cd0f3b8bf772d");
            return;
        }
        if (RippleRelativeLayout.getListener(this.layout) != null) {
            RippleRelativeLayout.getListener(this.layout).onEvent();
        }
    }

    private void dispatchEndEvent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8ae307a3b695dea9299b1b18d8a56870", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "8ae307a3b695dea9299b1b18d8a56870");
            return;
        }
        if (RippleRelativeLayout.getListener(this.layout) != null) {
            RippleRelativeLayout.getListener(this.layout).onEvent();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Object[] params = {animator};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ad478ef8d09e046c03b650ec86606374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "ad478ef8d09e046c03b650ec86606374");
            return;
        }
        // The flag check keeps a touch from being reported twice. Cancelling an Animator calls
        // onAnimationCancel and then onAnimationEnd, and only the first of these gets past here.
        if (RippleRelativeLayout.getListener(this.layout) == null || RippleRelativeLayout.isAnimationFinished(this.layout)) {
            return;
        }
        RippleRelativeLayout.setAnimationFinished(this.layout, true);
        this.layout.removeCallbacks(RippleRelativeLayout.getEventRunnable(this.layout));
        // Posting rather than calling directly runs the listener after the animator's callback has
        // returned.
        this.layout.post(this::dispatchEndEvent);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Object[] params = {animator};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "66ce4470e4819bc71183ffcdbbb1061c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "66ce4470e4819bc71183ffcdbbb1061c");
            return;
        }
        if (RippleRelativeLayout.getListener(this.layout) == null || RippleRelativeLayout.isAnimationFinished(this.layout)) {
            return;
        }
        RippleRelativeLayout.setAnimationFinished(this.layout, true);
        this.layout.removeCallbacks(RippleRelativeLayout.getEventRunnable(this.layout));
        this.layout.post(this::dispatchCancelEvent);
    }
}
