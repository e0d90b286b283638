/*
 * Binds one account row of the account list adapter to a click handler. The listener captures the
 * adapter and the row's account when it is created. On a click it hands both, plus the clicked
 * view, to the adapter's static dispatch method. Each public method first asks PatchProxy whether
 * a replacement exists; if one does, it forwards its arguments there and returns that result
 * instead of running its own body.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountInfoListFragment.InfoAdapter adapter;
    private final AccInfo.Account account;

    public AccountItemClickListener(AccountInfoListFragment.InfoAdapter infoAdapter, AccInfo.Account account) {
        this.adapter = infoAdapter;
        this.account = account;
    }

    /**
     * Static factory that returns a new listener for the given adapter and account, unless
     * PatchProxy supplies an object to use instead.
     */
    public static View.OnClickListener create(AccountInfoListFragment.InfoAdapter infoAdapter, AccInfo.Account account) {
        return PatchProxy.isSupport(new Object[]{infoAdapter, account}, (Object) null, changeQuickRedirect, true, "50c99fc5e45dcdb8864449889116adcf", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{infoAdapter, account}, (Object) null, changeQuickRedirect, true, "50c99fc5e45dcdb8864449889116adcf") : new AccountItemClickListener(infoAdapter, account);
    }

    private static View.OnClickListener createListener(AccountInfoListFragment.InfoAdapter infoAdapter, AccInfo.Account account) {
        return PatchProxy.isSupport(new Object[]{infoAdapter, account}, (Object) null, changeQuickRedirect, true, "609ffca86e3d2294eabeda82d942c450", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{infoAdapter, account}, (Object) null, changeQuickRedirect, true, "609ffca86e3d2294eabeda82d942c450") : new AccountItemClickListener(infoAdapter, account);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6ccaf94811e4a0df894d0daf4f1359fe", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6ccaf94811e4a0df894d0daf4f1359fe");
            return;
        }
        // What a click on this account means is decided by the adapter; the listener only carries
        // the pair captured in the constructor, unchanged since creation.
        AccountInfoListFragment.InfoAdapter.dispatchItemClick(this.adapter, this.account, view);
    }
}
