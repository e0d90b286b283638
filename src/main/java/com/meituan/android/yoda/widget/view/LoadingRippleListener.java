/*
 * Bridges animator callbacks from the ripple played on a LoadingView to that view's back-press
 * listener. Both the end and the cancel of an animation post a task to the view, and that task
 * fires the listener with false. Start and repeat are ignored. Each callback first asks PatchProxy
 * whether to hand the call off, and runs its own body only when it does not.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingRippleListener implements Animator.AnimatorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view whose queue receives the posted tasks and whose listener is read when each task
     * runs, not at construction.
     */
    public final LoadingView loadingView;

    public LoadingRippleListener(LoadingView view) {
        this.loadingView = view;
    }

    public void onAnimationStart(Animator animation) {

    }

    public void onAnimationEnd(Animator animation) {
        if(PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "66c029421d8b3ea3914e39e6ae939778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "66c029421d8b3ea3914e39e6ae939778");
        } else {
            // Posting moves the listener call onto the view's UI-thread queue instead of running
            // it inside the animator callback.
            this.loadingView.post(() -> notifyAnimationEnd());
        }
    }

    private void notifyAnimationEnd() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "848e8066fc3f9f956f1abe59593569c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "848e8066fc3f9f956f1abe59593569c2");
        } else {
            // The field is read again when the task runs. The view clears it on detach, so a task
            // that runs after that finds null and does nothing.
            if(LoadingView.getBackPressListener(this.loadingView) != null) {
                LoadingView.getBackPressListener(this.loadingView).onEvent(Boolean.valueOf(false));
            }

        }
    }

    public void onAnimationCancel(Animator animation) {
        if(PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "4b3872712f9d7cd4b5781096bbfd30fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "4b3872712f9d7cd4b5781096bbfd30fe");
        } else {
            this.loadingView.post(() -> notifyAnimationCancel());
        }
    }

    private void notifyAnimationCancel() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90956e9a19913e23ff53ec79ee039635", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90956e9a19913e23ff53ec79ee039635");
        } else {
            if(LoadingView.getBackPressListener(this.loadingView) != null) {
                LoadingView.getBackPressListener(this.loadingView).onEvent(Boolean.valueOf(false));
            }

        }
    }

    public void onAnimationRepeat(Animator animation) {

    }



}
