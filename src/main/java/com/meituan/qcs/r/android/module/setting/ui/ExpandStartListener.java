/*
 * Makes the settings view's expandable section visible as soon as an expand animation starts, so
 * the section is on screen for the whole animation rather than appearing only at its end.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandStartListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NavigationSettingView settingView;

    /**
     * 显示布局
     */
    @Override
    public final void onAnimationStart(@NonNull Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy supports this call through the static redirect, the dispatched replacement
        // runs and the visibility change below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2392ad162d69b427b8fe23a8b03a123d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2392ad162d69b427b8fe23a8b03a123d");
            return;
        }
        // Showing the section at the start mirrors the collapse listener, which hides it only at
        // the end.
        this.settingView.expandView.setVisibility(View.VISIBLE);
    }

    public ExpandStartListener(NavigationSettingView settingView) {
        this.settingView = settingView;
    }
}
