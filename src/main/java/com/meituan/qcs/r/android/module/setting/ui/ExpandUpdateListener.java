/*
 * Grows or shrinks expandView of the owning NavigationSettingView by copying each frame's animated
 * integer into its layout height. NavigationItemClickListener attaches it, through create, to an
 * animator running from 0 up to expandedHeight over 200 ms, so the panel opens smoothly from
 * nothing. Only the owning view is held, and the class's redirect or NavigationSettingView's
 * redirect can replace the per-frame step.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Robust hot-patch redirect; when a patch supports a method, the call is dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor; its expandView is resized on each frame.
     */
    private final NavigationSettingView owner;

    public ExpandUpdateListener(NavigationSettingView navigationSettingView) {
        this.owner = navigationSettingView;
    }

    /**
     * Returns a patched listener when this class's redirect supports the call, otherwise a fresh
     * one bound to the given view.
     */
    public static ValueAnimator.AnimatorUpdateListener create(NavigationSettingView navigationSettingView) {
        Object[] objArr = {navigationSettingView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "eac5c82ffc2e656f61aa3fb385eeb2e9", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "eac5c82ffc2e656f61aa3fb385eeb2e9");
        }
        return new ExpandUpdateListener(navigationSettingView);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f49ac318d2a1e6234fd0b179543ff1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f49ac318d2a1e6234fd0b179543ff1a");
            return;
        }
        NavigationSettingView navigationSettingView = this.owner;
        Object[] objArr2 = {valueAnimator};
        // NavigationSettingView's redirect is checked as well, so a patch of the view's own resize
        // step replaces the height write for this frame.
        ChangeQuickRedirect changeQuickRedirect3 = NavigationSettingView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, navigationSettingView, changeQuickRedirect3, false, "3e293be15ce6dcaf4cf8821855744853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, navigationSettingView, changeQuickRedirect3, false, "3e293be15ce6dcaf4cf8821855744853");
            return;
        }
        // Only an ofInt animator yields an Integer here; e.g. from 0 to 300, fraction 0.25 gives
        // 75 and the last frame gives 300.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = navigationSettingView.expandView.getLayoutParams();
        layoutParams.height = intValue;
        // Re-applying the params triggers the layout request; without it the new height would not
        // show.
        navigationSettingView.expandView.setLayoutParams(layoutParams);
    }
}
