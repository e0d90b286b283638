/*
 * Drives the outer radius of a PoiLoading from a float animation while pinning outerPaint's alpha
 * at 25. It redraws after each frame. Because the alpha is set on every frame, this listener
 * overrides any alpha that PoiLoadingAlphaListener writes while both animators run. Both methods
 * defer to a patched version when PatchProxy reports one.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 阴影部分动画监听器：透明度置为25，并更新阴影半径
 */
public final class PoiLoadingFadeListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook passed to PatchProxy.isSupport by both methods to choose the patched or the
     * normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose outer paint and outer radius are changed. It is fixed at construction.
     */
    private final PoiLoading target;

    public PoiLoadingFadeListener(PoiLoading loading) {
        this.target = loading;
    }

    /**
     * Returns a new listener bound to the view unless a patch provides the result.
     */
    public static ValueAnimator.AnimatorUpdateListener create(PoiLoading loading) {
        Object[] objArr = {loading};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "08264c200fce97ad5c7e6cb3820bfded", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "08264c200fce97ad5c7e6cb3820bfded") : new PoiLoadingFadeListener(loading);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1eacd4fb893ba05febcabb34d4636aac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1eacd4fb893ba05febcabb34d4636aac");
        } else {
            PoiLoading loading = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = PoiLoading.changeQuickRedirect;
            // This is PoiLoading's own hook, checked separately so the view-side update can be
            // patched apart from the listener.
            if (PatchProxy.isSupport(objArr2, loading, changeQuickRedirect3, false, "218e91cca8678c582c31da5167942e45", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, loading, changeQuickRedirect3, false, "218e91cca8678c582c31da5167942e45");
            } else {
                // The alpha is reapplied on each frame rather than once. On the 0 to 255 scale, 25
                // leaves the outer circle mostly transparent.
                loading.outerPaint.setAlpha(25);
                // The cast needs a float-valued animator such as one from ofFloat.
                // PoiLoadingValueListener also writes outerRadius, so the last listener called
                // wins.
                loading.outerRadius = (Float) valueAnimator.getAnimatedValue();
                // invalidate must run on the UI thread, which is the thread that started the
                // animator.
                loading.invalidate();
            }
        }
    }
}
