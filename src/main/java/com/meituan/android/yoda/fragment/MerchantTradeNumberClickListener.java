/*
 * Sends a view click to MerchantTradeNumber.onRefreshClick, together with the MerchantTradeNumber
 * captured at creation and the clicked view. It mirrors the other MerchantTradeNumber click
 * listener and differs only in the target method. PatchProxy is asked through patchRedirect before
 * each method's default body runs.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction and shared by every click this listener handles.
     */
    private final MerchantTradeNumber merchantTradeNumber;

    /**
     * Only stores the reference. Registering the listener on a view is left to the caller.
     */
    public MerchantTradeNumberClickListener(MerchantTradeNumber merchantTradeNumber2) {
        this.merchantTradeNumber = merchantTradeNumber2;
    }

    /**
     * Construction goes through this redirectable factory, which returns a plain new instance when
     * no redirect applies.
     */
    public static View.OnClickListener create(MerchantTradeNumber merchantTradeNumber2) {
        if (!PatchProxy.isSupport(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "75ae16f6bba0cfe1e23a3ff40e4759b3", 4611686018427387904L)) {
            return new MerchantTradeNumberClickListener(merchantTradeNumber2);
        }
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "75ae16f6bba0cfe1e23a3ff40e4759b3");
    }

    private static View.OnClickListener instantiate(MerchantTradeNumber merchantTradeNumber2) {
        if (!PatchProxy.isSupport(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "a7e6ccf4fe8013d90400302e19fd75e0", 4611686018427387904L)) {
            return new MerchantTradeNumberClickListener(merchantTradeNumber2);
        }
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "a7e6ccf4fe8013d90400302e19fd75e0");
    }

    @Override
    public final void onClick(View view) {
        // When a redirect applies, the dispatched call handles the click and the return prevents
        // the refresh call from also running.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "01029c2a56d78f2381f7de5241036092", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "01029c2a56d78f2381f7de5241036092");
            return;
        }
        // The clicked view is forwarded unchanged alongside the owning instance.
        MerchantTradeNumber.onRefreshClick(this.merchantTradeNumber, view);
    }
}
