/*
 * Adapts a fragment to the account-click callback interface. The listener keeps the fragment it
 * was created for and, when an account is clicked, passes that account to the fragment's static
 * selection handler. Each method first checks PatchProxy; if a replacement exists, the method
 * forwards its arguments there and skips its own body.
 */
package com.meituan.epassport.modules.password.view;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountSelectListenerImpl implements AccountInfoListFragment.AccountClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountInfoListFragment fragment;

    public AccountSelectListenerImpl(AccountInfoListFragment accountInfoListFragment) {
        this.fragment = accountInfoListFragment;
    }

    /**
     * Factory that returns a new listener bound to the given fragment, unless PatchProxy returns
     * an object to use instead.
     */
    public static AccountInfoListFragment.AccountClickListener create(AccountInfoListFragment accountInfoListFragment) {
        return PatchProxy.isSupport(new Object[]{accountInfoListFragment}, (Object) null, changeQuickRedirect, true, "e1d8ecec9cecc9f0020efaa56466eb8a", 4611686018427387904L) ? (AccountInfoListFragment.AccountClickListener) PatchProxy.accessDispatch(new Object[]{accountInfoListFragment}, (Object) null, changeQuickRedirect, true, "e1d8ecec9cecc9f0020efaa56466eb8a") : new AccountSelectListenerImpl(accountInfoListFragment);
    }

    private static AccountInfoListFragment.AccountClickListener createListener(AccountInfoListFragment accountInfoListFragment) {
        return PatchProxy.isSupport(new Object[]{accountInfoListFragment}, (Object) null, changeQuickRedirect, true, "4676ca16051f414b936f0a197809c362", 4611686018427387904L) ? (AccountInfoListFragment.AccountClickListener) PatchProxy.accessDispatch(new Object[]{accountInfoListFragment}, (Object) null, changeQuickRedirect, true, "4676ca16051f414b936f0a197809c362") : new AccountSelectListenerImpl(accountInfoListFragment);
    }

    @Override
    public final void onAccountClicked(AccInfo.Account account) {
        if (PatchProxy.isSupport(new Object[]{account}, this, changeQuickRedirect, false, "547c0a7a25588f0e26d185b61185e78b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{account}, this, changeQuickRedirect, false, "547c0a7a25588f0e26d185b61185e78b");
            return;
        }
        // Goes through a static method that takes the fragment explicitly, so the handling of a
        // selected account stays inside the fragment rather than in this listener.
        AccountInfoListFragment.dispatchAccountSelected(this.fragment, account);
    }
}
