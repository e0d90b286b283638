/*
 * Connects a view click to MerchantTradeNumber. When clicked, it passes its bound
 * MerchantTradeNumber and the clicked view to one of that class's static methods. The sibling
 * click listener has the same shape but reaches onRefreshClick instead. Both create and onClick
 * consult PatchProxy through patchRedirect before the built-in body runs.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberAltClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound once at construction. Every click on any view using this listener reaches the same
     * instance.
     */
    private final MerchantTradeNumber merchantTradeNumber;

    /**
     * Stores the reference only. Nothing is registered on a view here.
     */
    public MerchantTradeNumberAltClickListener(MerchantTradeNumber merchantTradeNumber2) {
        this.merchantTradeNumber = merchantTradeNumber2;
    }

    /**
     * Static factory whose construction can be redirected. By default it returns a new listener
     * for the given instance.
     */
    public static View.OnClickListener create(MerchantTradeNumber merchantTradeNumber2) {
        if (!PatchProxy.isSupport(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "cd85ed9162c43aaa01e5199eb1abeded", 4611686018427387904L)) {
            return new MerchantTradeNumberAltClickListener(merchantTradeNumber2);
        }
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "cd85ed9162c43aaa01e5199eb1abeded");
    }

    private static View.OnClickListener instantiate(MerchantTradeNumber merchantTradeNumber2) {
        if (!PatchProxy.isSupport(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "4f9e1051ca540ad5269a4eef888bf6e9", 4611686018427387904L)) {
            return new MerchantTradeNumberAltClickListener(merchantTradeNumber2);
        }
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{merchantTradeNumber2}, null, patchRedirect, true, "4f9e1051ca540ad5269a4eef888bf6e9");
    }

    @Override
    public final void onClick(View view) {
        // The redirect check receives the clicked view, so a replacement body sees the same input
        // as the built-in path.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a649524b844391e65a2d513acd484298", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a649524b844391e65a2d513acd484298");
            return;
        }
        // Both the owner and the view are handed on, which lets the static method tell which view
        // was clicked.
        MerchantTradeNumber.showAlipayExample(this.merchantTradeNumber, view);
    }
}
