/*
 * Turns an AccountLoginFragment into a View.OnClickListener that sends each click to the
 * fragment's static onClearTenantClick. It works like the other account-login click adapters but
 * targets a different handler. Each method first lets PatchProxy dispatch to a patch and returns
 * early when one applies.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginAltClickListener implements View.OnClickListener {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only per-instance state. It is fixed at construction and handed to onClearTenantClick on
     * each click.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginAltClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener newAltClickListener(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginAltClickListener.changeQuickRedirect;
        // Static lookup with a null receiver and true flag. A patched result is cast to
        // View.OnClickListener and returned instead of a new instance.
        if (PatchProxy.isSupport(params, null, redirect, true, "102be22396bfd2495a81b294b4ca4165", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(params, null, redirect, true,
                    "102be22396bfd2495a81b294b4ca4165");
        }
        return new AccountLoginAltClickListener(fragment);
    }

    private static View.OnClickListener create(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginAltClickListener.changeQuickRedirect;
        // Follows the same steps as newAltClickListener under a different string constant.
        if (PatchProxy.isSupport(params, null, redirect, true, "f8d02e3b4e2c4ebdc315faea8b5c1e8a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(params, null, redirect, true,
                    "f8d02e3b4e2c4ebdc315faea8b5c1e8a");
        }
        return new AccountLoginAltClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = AccountLoginAltClickListener.changeQuickRedirect;
        // When a patch handles the click, the method returns before reaching the fragment.
        if (PatchProxy.isSupport(params, this, redirect, false, "10f0c2f2de071ed82edf5b8665ddaaa9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "10f0c2f2de071ed82edf5b8665ddaaa9");
            return;
        }
        // Calls the static handler with the stored fragment and the clicked view.
        AccountLoginFragment.onClearTenantClick(fragment, view);
    }
}
