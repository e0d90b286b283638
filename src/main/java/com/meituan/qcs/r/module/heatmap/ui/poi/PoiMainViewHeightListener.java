/*
 * Animates the height of PoiMainView's stitchView by copying each frame's integer value into its
 * layout params and reapplying them, which makes the view be laid out again at the new height. The
 * listener depends on stitchView already having layout params. As with the other listeners, both
 * methods first let PatchProxy run a patched version.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PoiMainView容器高度动画监听器
 */
public final class PoiMainViewHeightListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook shared by all instances. Both methods pass it to PatchProxy.isSupport to pick
     * the patched path or the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose stitchView height is animated. It is set once in the constructor.
     */
    private final PoiMainView target;

    public PoiMainViewHeightListener(PoiMainView view) {
        this.target = view;
    }

    /**
     * Creates a listener for the view, or returns the patched result when PatchProxy reports a
     * patch.
     */
    public static ValueAnimator.AnimatorUpdateListener create(PoiMainView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f19026365f3b53527ef0585759a55c64", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f19026365f3b53527ef0585759a55c64") : new PoiMainViewHeightListener(view);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd58fff1aaed0a0f88ac5ae3ab671fe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd58fff1aaed0a0f88ac5ae3ab671fe7");
        } else {
            PoiMainView view = this.target;
            Object[] objArr2 = {valueAnimator};
            ChangeQuickRedirect changeQuickRedirect3 = PoiMainView.changeQuickRedirect;
            // This check uses PoiMainView's own hook, so the height update can be patched apart
            // from the listener.
            if (PatchProxy.isSupport(objArr2, view, changeQuickRedirect3, false, "392162d00d9ef8dd426704173c6e0c91", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, view, changeQuickRedirect3, false, "392162d00d9ef8dd426704173c6e0c91");
            } else {
                // This needs an Integer animator, for example from ofInt. The value is a height in
                // pixels, such as an animation from 0 to 300 growing the view to 300 px.
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                // getLayoutParams returns null for a view that has no params yet, and the write
                // below would then throw NullPointerException.
                ViewGroup.LayoutParams layoutParams = view.stitchView.getLayoutParams();
                layoutParams.height = intValue;
                // Reapplying the params, rather than only mutating the field, is what triggers a
                // new layout pass at the new height.
                view.stitchView.setLayoutParams(layoutParams);
            }
        }
    }
}
