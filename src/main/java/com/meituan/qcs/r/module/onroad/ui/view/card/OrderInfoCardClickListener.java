/*
 * Turns a tap on the order card's address view into a call to
 * OrderInfoCardFragment.openOrderDetail, passing the tapped view. The listener holds one fragment
 * for its whole life and adds no logic of its own. The fragment decides whether anything opens.
 */
package com.meituan.qcs.r.module.onroad.ui.view.card;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderInfoCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final OrderInfoCardFragment fragment;

    public OrderInfoCardClickListener(OrderInfoCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(OrderInfoCardFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a patch for this static factory (null target, static flag true),
        // the dispatched result is returned in place of a new listener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3834f5d3c8b8d84f9a689c6fb5aa225d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "3834f5d3c8b8d84f9a689c6fb5aa225d");
        }
        return new OrderInfoCardClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A patched onClick replaces the forwarding below entirely, and the method returns right
        // after dispatch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1cb929f7946bbd51bf9eba658977a8a7",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cb929f7946bbd51bf9eba658977a8a7");
            return;
        }
        // Forwards the view only. openOrderDetail itself checks the order, the activity and
        // visibility.
        this.fragment.openOrderDetail(view);
    }
}
