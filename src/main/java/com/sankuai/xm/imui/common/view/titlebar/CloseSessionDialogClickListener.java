/*
 * Handles a title-bar tap by looking up the session dialog fragment reachable from the clicked
 * view's context and dismissing it, doing nothing when no such fragment is found.
 */
package com.sankuai.xm.imui.common.view.titlebar;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.SessionDialogFragment;

/**
 * 点击后关闭会话DialogFragment
 */
public final class CloseSessionDialogClickListener
implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final DefaultTitleBarAdapter adapter;

    public CloseSessionDialogClickListener(DefaultTitleBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // If PatchProxy supports this call, it is dispatched there and the lookup below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4d9d9c4bf796654219e49b05035ca2ec", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4d9d9c4bf796654219e49b05035ca2ec");
            return;
        }
        SessionDialogFragment sessionDialogFragment = SessionDialogFragment.find(view.getContext());
        if (null != sessionDialogFragment) {
            // dismissAllowingStateLoss still dismisses after the fragment's state has been saved,
            // where plain dismiss would throw an IllegalStateException.
            sessionDialogFragment.dismissAllowingStateLoss();
        }
    }
}
