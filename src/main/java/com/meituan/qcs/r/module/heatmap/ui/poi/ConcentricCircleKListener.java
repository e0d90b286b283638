/*
 * Connects a ValueAnimator to a ConcentricCircle. Each frame's animated float is stored as the
 * circle's blackRadius and a redraw is queued. Both the factory and the update method defer to
 * PatchProxy first, running a patched version when one applies and the plain body otherwise.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 同心圆动画监听器，记录第二个动画值并重绘
 */
public final class ConcentricCircleKListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook shared by all instances. Both methods hand it to PatchProxy.isSupport to pick
     * the patched path or the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The circle whose blackRadius is written on every frame. It is set once in the constructor.
     */
    private final ConcentricCircle target;

    public ConcentricCircleKListener(ConcentricCircle circle) {
        this.target = circle;
    }

    /**
     * Builds a listener bound to the given circle unless a patch supplies the result instead.
     */
    public static ValueAnimator.AnimatorUpdateListener create(ConcentricCircle circle) {
        Object[] objArr = {circle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3d6d506f6a9f95040807b8d449fc76cc", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3d6d506f6a9f95040807b8d449fc76cc") : new ConcentricCircleKListener(circle);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed536a89f47462183b256b2e183d848c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed536a89f47462183b256b2e183d848c");
        } else {
            ConcentricCircle circle = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = ConcentricCircle.changeQuickRedirect;
            // This check uses ConcentricCircle's hook rather than this listener's, so the
            // circle-side update can be patched separately.
            if (PatchProxy.isSupport(objArr2, circle, changeQuickRedirect3, false, "ff025c8e55a4899b9a88ebfa8eff8ee3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, circle, changeQuickRedirect3, false, "ff025c8e55a4899b9a88ebfa8eff8ee3");
            } else {
                // The cast requires a float-valued animator such as one from ofFloat. Any other
                // value type throws ClassCastException here.
                circle.blackRadius = (Float) valueAnimator.getAnimatedValue();
                // postInvalidate schedules the redraw without requiring the UI thread. The updated
                // radius is drawn on the next pass.
                circle.postInvalidate();
            }
        }
    }
}
