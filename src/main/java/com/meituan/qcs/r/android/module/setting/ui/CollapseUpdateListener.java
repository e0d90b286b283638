/*
 * Drives the height of the owning NavigationSettingView's expandView from an integer
 * ValueAnimator. On each animation frame it takes the current animated value and writes it into
 * expandView's layout height, so the panel shrinks or grows while the animator runs.
 * NavigationItemClickListener attaches it, through create, to an animator running from
 * expandedHeight down to 0 over 200 ms. The listener keeps only the owning view, and either of two
 * Robust redirects can take over a frame before the layout is touched.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Robust hot-patch redirect; when a patch supports a method, the call is dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; onAnimationUpdate reads its expandView field directly on every
     * frame.
     */
    private final NavigationSettingView owner;

    public CollapseUpdateListener(NavigationSettingView navigationSettingView) {
        this.owner = navigationSettingView;
    }

    /**
     * Builds a new listener unless this class's patch redirect supports the call, in which case
     * the patched object is returned instead.
     */
    public static ValueAnimator.AnimatorUpdateListener create(NavigationSettingView navigationSettingView) {
        Object[] objArr = {navigationSettingView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e86fe62b2f5fa7bd451f4ef4f7308141", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e86fe62b2f5fa7bd451f4ef4f7308141");
        }
        return new CollapseUpdateListener(navigationSettingView);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c67d26ee54431eba4fd04bb2e3d11a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c67d26ee54431eba4fd04bb2e3d11a0");
            return;
        }
        NavigationSettingView navigationSettingView = this.owner;
        Object[] objArr2 = {valueAnimator};
        // A second check against NavigationSettingView's own redirect lets a patch of the view's
        // resize step take over; either patch ends the frame without touching the layout.
        ChangeQuickRedirect changeQuickRedirect3 = NavigationSettingView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, navigationSettingView, changeQuickRedirect3, false, "d7da3a4b0d8265cb662fbaafc9cd3fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, navigationSettingView, changeQuickRedirect3, false, "d7da3a4b0d8265cb662fbaafc9cd3fe3");
            return;
        }
        // The animator must be built with ValueAnimator.ofInt or this cast fails; e.g. at animated
        // fraction 0.5 of a 300-to-0 run the value is 150.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = navigationSettingView.expandView.getLayoutParams();
        layoutParams.height = intValue;
        // Setting the LayoutParams back is what asks for a new layout pass; changing height on the
        // object alone would not resize the view.
        navigationSettingView.expandView.setLayoutParams(layoutParams);
    }
}
