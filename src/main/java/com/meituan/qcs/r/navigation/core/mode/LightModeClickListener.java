/*
 * Connects a LightNaviMode to Android's View.OnClickListener so that taps on the light-mode card
 * reach the mode. create wraps the mode, and onClick passes each tap to onCardClick unless a
 * PatchProxy patch takes over the call.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提示卡页面点击事件
 */
public final class LightModeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LightNaviMode lightMode;

    public LightModeClickListener(LightNaviMode mode) {
        this.lightMode = mode;
    }

    public static View.OnClickListener create(LightNaviMode mode) {
        // When PatchProxy reports a patch for this static method, the patch returns the result and
        // no new listener is built here.
        if (PatchProxy.isSupport(new Object[]{mode}, null, changeQuickRedirect, true, "17ed1d3bfc1894025c7c43ce3ea8968e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{mode}, null, changeQuickRedirect, true, "17ed1d3bfc1894025c7c43ce3ea8968e");
        }

        return new LightModeClickListener(mode);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "720d283819faa54541609ca3c871f648", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "720d283819faa54541609ca3c871f648");
            return;
        }

        lightMode.onCardClick(v);
    }
}
