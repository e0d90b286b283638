/*
 * Turns a click into leaving the send page for the on-road order detail screen. It hides the
 * on-road panel and then starts the detail activity from the SendFragment, asking for a result.
 * PatchProxy patches on the listener, and then on the fragment, may take over the call before the
 * local body runs.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.view.View;

import com.meituan.qcs.r.module.onroad.ui.OnRoadPanelRouter;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;
    private final SendFragment fragment;

    /**
     * Yields the patch's listener when a patch is registered; otherwise returns one bound to
     * fragment.
     */
    public static View.OnClickListener create(final SendFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirect, true, "8f51c1378963faf06fcfeff1f9771193", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirect, true, "8f51c1378963faf06fcfeff1f9771193");
        } else {
            return new OrderDetailClickListener(fragment);
        }
    }

    /**
     * @param fragment 跳详情的宿主Fragment
     */
    public OrderDetailClickListener(final SendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "1694c137902c8a332bffc7b968365ff3", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "1694c137902c8a332bffc7b968365ff3");
            return;
        }
        final SendFragment fragment = this.fragment;
        if (!PatchProxy.isSupport(new Object[]{view}, fragment, SendFragment.quickRedirect, false, "c3adcf7b101c92bc09c9b7d391acb099", 4611686018427387904L)) {
            OnRoadPanelRouter.hidePanel();
            // Passes the fragment's orderId and request code 1. The panel has already been hidden
            // before the activity is started.
            OnRoadOrderDetailActivity.showActivityForResult(fragment, fragment.orderId, 1);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SendFragment.quickRedirect, false, "c3adcf7b101c92bc09c9b7d391acb099");
        }
    }
}
