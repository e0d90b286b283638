/*
 * Hides the settings view's expandable section once a collapse animation finishes. The section
 * therefore stays on screen while it animates and leaves the layout only afterwards.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CollapseEndListener extends AnimatorListenerAdapter {
    /**
     * Static redirect shared by every instance. When PatchProxy reports that it supports a call,
     * the dispatched replacement runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NavigationSettingView settingView;

    /**
     * 隐藏布局
     */
    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "350d833444a5830c4f0346cbf8c746a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "350d833444a5830c4f0346cbf8c746a3");
            return;
        }
        // GONE rather than INVISIBLE, so the collapsed section also gives up its layout space.
        // Doing this at the end, not the start, keeps the section visible during the collapse.
        this.settingView.expandView.setVisibility(View.GONE);
    }

    public CollapseEndListener(NavigationSettingView settingView) {
        this.settingView = settingView;
    }
}
