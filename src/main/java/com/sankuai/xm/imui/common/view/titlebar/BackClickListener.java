/*
 * Handles a title-bar back tap by hiding the soft keyboard, then letting the adapter's back
 * handling consume the tap, and finishing the adapter's activity only when that handling declines
 * and an activity is present.
 */
package com.sankuai.xm.imui.common.view.titlebar;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.util.ViewUtils;

/**
 * 点击后关闭当前页面
 */
public final class BackClickListener
implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final DefaultTitleBarAdapter adapter;

    public BackClickListener(DefaultTitleBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // When PatchProxy reports support for this call, the call is forwarded there and none of
        // the steps below run.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "429c18ac69654138bd815c70d2fa7674", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "429c18ac69654138bd815c70d2fa7674");
            return;
        }
        ViewUtils.hideSoftInput(v, 0);
        // A true result means the back tap was already handled, so the activity must not also be
        // finished.
        if (DefaultTitleBarAdapter.handleBack(adapter, v.getContext())) {
            return;
        }
        if (adapter.activity != null) {
            adapter.activity.finish();
        }
    }
}
