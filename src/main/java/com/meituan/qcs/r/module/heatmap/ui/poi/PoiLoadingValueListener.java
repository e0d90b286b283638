/*
 * Drives only the outer radius of a PoiLoading from a float animation and redraws on each frame,
 * keeping outerPaint's alpha as it is. PoiLoadingFadeListener also writes outerRadius, so if both
 * run at once the last one called each frame wins. Both methods run a patched version instead when
 * PatchProxy reports one.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 阴影部分半径动画监听器
 */
public final class PoiLoadingValueListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook shared by all instances and passed to PatchProxy.isSupport in both methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose outerRadius is set. It is fixed at construction.
     */
    private final PoiLoading target;

    public PoiLoadingValueListener(PoiLoading loading) {
        this.target = loading;
    }

    /**
     * Returns a new listener for the view unless a patch provides the result.
     */
    public static ValueAnimator.AnimatorUpdateListener create(PoiLoading loading) {
        Object[] objArr = {loading};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0cda36f8bef683c45c3a3bcaf7a20194", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0cda36f8bef683c45c3a3bcaf7a20194") : new PoiLoadingValueListener(loading);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b11217d347c5390ee9de64aa9ff86b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b11217d347c5390ee9de64aa9ff86b5");
        } else {
            PoiLoading loading = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = PoiLoading.changeQuickRedirect;
            // PoiLoading's own hook is checked here, so the view-side update can be patched on its
            // own.
            if (PatchProxy.isSupport(objArr2, loading, changeQuickRedirect3, false, "ff8d14d418204d2cc434738684a2b135", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, loading, changeQuickRedirect3, false, "ff8d14d418204d2cc434738684a2b135");
            } else {
                // The animator must yield Float values, for example from ofFloat, otherwise this
                // cast throws ClassCastException.
                loading.outerRadius = (Float) valueAnimator.getAnimatedValue();
                // invalidate is UI-thread only, so the animator must be started on the UI thread.
                loading.invalidate();
            }
        }
    }
}
