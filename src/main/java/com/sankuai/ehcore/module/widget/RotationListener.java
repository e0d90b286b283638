/*
 * Implements an animator update listener that holds one view and, on every frame, passes that view
 * and the animator to LoadingDialog.rotateView, which turns the view 40 degrees per integer step.
 * Instances come from the constructor or the static factory. Each method first lets PatchProxy
 * take the call.
 */
package com.sankuai.ehcore.module.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RotationListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The view turned on each update; it is final, so one listener drives one view for its whole
     * lifetime.
     */
    private final View view;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RotationListener(View view) {
        this.view = view;
    }

    /**
     * Factory used by LoadingDialog.onCreate; returns PatchProxy's result when it takes the call,
     * otherwise a new listener for the view.
     */
    public static ValueAnimator.AnimatorUpdateListener createListener(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "cb965ec288c8f4ac2a8dea4df1101fc5", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "cb965ec288c8f4ac2a8dea4df1101fc5");
        }
        return new RotationListener(view);
    }

    private static ValueAnimator.AnimatorUpdateListener createLogoListener(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "58efeb16cb24c85aa3de9e7d517c68bc", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "58efeb16cb24c85aa3de9e7d517c68bc");
        }
        return new RotationListener(view);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "ed2ff4a167a6657d7320e7cc8b5b966f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "ed2ff4a167a6657d7320e7cc8b5b966f");
            return;
        }
        // The animator must produce Integer values, since rotateView casts getAnimatedValue() to
        // int.
        LoadingDialog.rotateView(view, animation);
    }
}
