/*
 * Connects a ValueAnimator to a ConcentricCircle. On each frame the animated float becomes the
 * circle's whiteRadius and a redraw is queued, so the circle's next draw uses the new radius. Both
 * the factory and the update method first ask PatchProxy whether a patched version applies, and
 * run that instead when it does.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 同心圆动画监听器，记录第一个动画值并重绘
 */
public final class ConcentricCircleJListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static, so every instance shares it. Each method here passes it to PatchProxy.isSupport to
     * choose between the patched path and the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single circle this listener writes to. It is fixed at construction and never reassigned.
     */
    private final ConcentricCircle target;

    public ConcentricCircleJListener(ConcentricCircle circle) {
        this.target = circle;
    }

    /**
     * Returns a new listener for the circle, or whatever the patched version returns when
     * PatchProxy reports a patch.
     */
    public static ValueAnimator.AnimatorUpdateListener create(ConcentricCircle circle) {
        Object[] objArr = {circle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ddbce02e2caec64959e302c278ea6f4d", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ddbce02e2caec64959e302c278ea6f4d") : new ConcentricCircleJListener(circle);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9c33c19ac242f1b84bd0854cb6c63a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9c33c19ac242f1b84bd0854cb6c63a9");
        } else {
            ConcentricCircle circle = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = ConcentricCircle.changeQuickRedirect;
            // This second check uses ConcentricCircle's own hook, not this class's, so the radius
            // update can be patched apart from the listener.
            if (PatchProxy.isSupport(objArr2, circle, changeQuickRedirect3, false, "97db31bd54b062de3dea3a38443fc8c2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, circle, changeQuickRedirect3, false, "97db31bd54b062de3dea3a38443fc8c2");
            } else {
                // The animator must yield Float values, for example one built with ofFloat. An
                // Integer animator makes this cast throw ClassCastException.
                circle.whiteRadius = (Float) valueAnimator.getAnimatedValue();
                // postInvalidate only queues a redraw, so it is valid from any thread. The new
                // radius appears on the next draw pass.
                circle.postInvalidate();
            }
        }
    }
}
