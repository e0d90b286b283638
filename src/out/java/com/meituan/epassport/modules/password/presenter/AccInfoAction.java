/*
 * Success consumer that delivers loaded account information to AccountListPresenter's view. On
 * each emitted BizApiResponse it hides the progress indicator and, when the response and its data
 * are non-null, passes the data as AccInfo to onAccountInfoLoaded. The presenter's handling is
 * written inline here and reads its view field directly. For that reason, a redirect is checked
 * twice: once for this class and once under the presenter's own identifier, before any view call.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class AccInfoAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountListPresenter presenter;

    public AccInfoAction(AccountListPresenter accountListPresenter) {
        this.presenter = accountListPresenter;
    }

    public static Action1 create(AccountListPresenter accountListPresenter) {
        Object[] args = {accountListPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "a9ad42fbc4c1ed8f357f63a445283170", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "a9ad42fbc4c1ed8f357f63a445283170") : new AccInfoAction(accountListPresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // First check: a redirect for this class replaces the whole call.
        if (PatchProxy.isSupport(args, this, redirect, false, "0ebeac5a38970fb28cc70dd75fb3ca5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0ebeac5a38970fb28cc70dd75fb3ca5e");
            return;
        }
        AccountListPresenter target = this.presenter;
        BizApiResponse bizApiResponse = (BizApiResponse) value;
        Object[] targetArgs = {bizApiResponse};
        // The second check uses the presenter class's static redirect with the presenter as
        // target, so a redirect installed for the presenter's response handler also takes effect
        // here.
        ChangeQuickRedirect targetRedirect = AccountListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(targetArgs, target, targetRedirect, false, "45ae2bf0532ef813a7da8c6599525134", 4611686018427387904L)) {
            PatchProxy.accessDispatch(targetArgs, target, targetRedirect, false, "45ae2bf0532ef813a7da8c6599525134");
            return;
        }
        // The indicator is hidden first, so it goes away even when nothing is loaded.
        target.view.showProgress(false);
        if (bizApiResponse != null && bizApiResponse.getData() != null) {
            // The data must be an AccInfo or the cast fails; a null response or null data leaves
            // the view with only the hidden indicator.
            target.view.onAccountInfoLoaded((AccInfo) bizApiResponse.getData());
        }
    }

    private static Action1 newInstance(AccountListPresenter accountListPresenter) {
        Object[] args = {accountListPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "531c2cb23e13c84a1db691cc379a6e80", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "531c2cb23e13c84a1db691cc379a6e80") : new AccInfoAction(accountListPresenter);
    }
}
