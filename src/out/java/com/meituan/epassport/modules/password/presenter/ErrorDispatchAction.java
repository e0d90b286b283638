/*
 * Error consumer for AccountListPresenter's account-information request. Each Throwable hides the
 * view's progress indicator and is then passed to onAccountInfoError. Like AccInfoAction, it
 * carries the presenter's handling inline, so two redirect checks run in order, first for this
 * class and then for the presenter. Either check can take over the call before the view is
 * touched.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorDispatchAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountListPresenter presenter;

    public ErrorDispatchAction(AccountListPresenter accountListPresenter) {
        this.presenter = accountListPresenter;
    }

    /**
     * Factory for the subscriber's error callback; when PatchProxy accepts the static redirect,
     * the dispatched object is cast to Action1 and returned instead of a new instance.
     */
    public static Action1 create(AccountListPresenter accountListPresenter) {
        Object[] args = {accountListPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "1338e4dea77334ec397a19347ceb7a2b", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "1338e4dea77334ec397a19347ceb7a2b") : new ErrorDispatchAction(accountListPresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "268029557a2a71aeee259fb0ba35b1ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "268029557a2a71aeee259fb0ba35b1ab");
            return;
        }
        AccountListPresenter target = this.presenter;
        // The value must be a Throwable; any other type fails this cast before the presenter-side
        // check runs.
        Throwable throwable = (Throwable) value;
        Object[] targetArgs = {throwable};
        ChangeQuickRedirect targetRedirect = AccountListPresenter.changeQuickRedirect;
        // Uses the presenter class's redirect and identifier with the presenter as target, so a
        // redirect for the presenter's error handler also applies here.
        if (PatchProxy.isSupport(targetArgs, target, targetRedirect, false, "8e1d1ff7990b8ac69853e0b410068ac6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(targetArgs, target, targetRedirect, false, "8e1d1ff7990b8ac69853e0b410068ac6");
            return;
        }
        // The indicator is hidden before onAccountInfoError runs, so the error callback sees
        // progress already off.
        target.view.showProgress(false);
        target.view.onAccountInfoError(throwable);
    }

    private static Action1 newInstance(AccountListPresenter accountListPresenter) {
        Object[] args = {accountListPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "c885477e5c0fe5a3410149c4877db9bf", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "c885477e5c0fe5a3410149c4877db9bf") : new ErrorDispatchAction(accountListPresenter);
    }
}
