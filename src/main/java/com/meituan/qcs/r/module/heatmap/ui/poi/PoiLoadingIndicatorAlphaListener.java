/*
 * Feeds an integer animation into the alpha of a PoiLoading's innerPaint and redraws on each
 * frame. PoiLoadingIndicatorFadeListener pins the same alpha at 25 on every frame, so while both
 * animators run the later caller wins. When PatchProxy reports a patch, the patched method runs in
 * place of either method here.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 指示器部分透明度动画监听器
 */
public final class PoiLoadingIndicatorAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook shared by all instances and handed to PatchProxy.isSupport in both methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose inner paint alpha changes. It is set once in the constructor.
     */
    private final PoiLoading target;

    public PoiLoadingIndicatorAlphaListener(PoiLoading loading) {
        this.target = loading;
    }

    /**
     * Creates a listener for the given view, or returns the patched result when PatchProxy reports
     * a patch.
     */
    public static ValueAnimator.AnimatorUpdateListener create(PoiLoading loading) {
        Object[] objArr = {loading};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "475e5c722209a7de49649d9d7035553e", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "475e5c722209a7de49649d9d7035553e") : new PoiLoadingIndicatorAlphaListener(loading);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e232cd9d85611e1655240c526bc87b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e232cd9d85611e1655240c526bc87b7");
        } else {
            PoiLoading loading = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = PoiLoading.changeQuickRedirect;
            // This check uses PoiLoading's hook rather than this class's, so the inner paint
            // update can be patched on its own.
            if (PatchProxy.isSupport(objArr2, loading, changeQuickRedirect3, false, "65c9331fdf97ba18f3a7fda3839af0a1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, loading, changeQuickRedirect3, false, "65c9331fdf97ba18f3a7fda3839af0a1");
            } else {
                // This requires an Integer animator, for example from ofInt. Paint alpha spans 0
                // to 255, so values outside that range do not map to a valid opacity.
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                loading.innerPaint.setAlpha(intValue);
                // invalidate is UI-thread only. ValueAnimator delivers updates on the thread that
                // started it, so start the animator on the UI thread.
                loading.invalidate();
            }
        }
    }
}
