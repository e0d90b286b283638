/*
 * Drives only the inner radius of a PoiLoading from a float animation and redraws, leaving
 * innerPaint's alpha untouched. PoiLoadingIndicatorFadeListener also writes innerRadius, so two
 * animators running at once overwrite each other frame by frame. Either method defers to a patched
 * version when PatchProxy reports one.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 指示器部分半径动画监听器
 */
public final class PoiLoadingIndicatorValueListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook read by both methods' PatchProxy.isSupport calls to choose the patched or the
     * normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose innerRadius this listener sets. It is set once in the constructor.
     */
    private final PoiLoading target;

    public PoiLoadingIndicatorValueListener(PoiLoading loading) {
        this.target = loading;
    }

    /**
     * Creates a listener bound to the view, or returns the patched result when PatchProxy reports
     * a patch.
     */
    public static ValueAnimator.AnimatorUpdateListener create(PoiLoading loading) {
        Object[] objArr = {loading};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4c23b1bd3a75d05edf9450adb2d15db8", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4c23b1bd3a75d05edf9450adb2d15db8") : new PoiLoadingIndicatorValueListener(loading);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed7c663c49609ca38655f354b6229537", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed7c663c49609ca38655f354b6229537");
        } else {
            PoiLoading loading = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = PoiLoading.changeQuickRedirect;
            // This checks PoiLoading's own hook, so the radius update can be patched separately
            // from the listener.
            if (PatchProxy.isSupport(objArr2, loading, changeQuickRedirect3, false, "07d8771fb26f22ea859abb517d4e11a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, loading, changeQuickRedirect3, false, "07d8771fb26f22ea859abb517d4e11a7");
            } else {
                // A Float animator such as one from ofFloat is required. Any other boxed type
                // fails this cast with ClassCastException.
                loading.innerRadius = (Float) valueAnimator.getAnimatedValue();
                // invalidate must run on the UI thread. Updates arrive on the thread that started
                // the animator.
                loading.invalidate();
            }
        }
    }
}
