/*
 * Shows the progress indicator of an AccountListPresenter's view when called, for use as an RxJava
 * Action0 with no input. Unlike the other callbacks in this package, it holds an
 * AccountListPresenter, and it only ever sets progress to true. Two redirect checks come first:
 * this class's static hook, then AccountListPresenter.changeQuickRedirect with the presenter as
 * target.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ShowProgressAction3 implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AccountListPresenter presenter;

    public ShowProgressAction3(AccountListPresenter accountListPresenter) {
        this.presenter = accountListPresenter;
    }

    public static Action0 lambdaFactory$(AccountListPresenter accountListPresenter) {
        Object[] objArr = {accountListPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6c361559ae74b5eb80beb3620b9ed61d", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6c361559ae74b5eb80beb3620b9ed61d");
        }
        return new ShowProgressAction3(accountListPresenter);
    }

    /**
     * Private twin of lambdaFactory$ with its own redirect key; without a redirect it returns a
     * new instance for the same presenter.
     */
    private static Action0 get$Lambda(AccountListPresenter accountListPresenter) {
        Object[] objArr = {accountListPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cf734692ad5903b37289ace8b3d1b412", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cf734692ad5903b37289ace8b3d1b412");
        }
        return new ShowProgressAction3(accountListPresenter);
    }

    @Override
    public void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "315a88db4c8e39fe233df31e846812bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "315a88db4c8e39fe233df31e846812bd");
            return;
        }
        // The presenter-level step takes no arguments either, so this check also gets an empty
        // array.
        Object[] presenterArgs = new Object[0];
        // This hook belongs to AccountListPresenter, not VerifySmsPresenter, so redirects
        // registered on the verify presenter do not affect this callback.
        ChangeQuickRedirect presenterRedirect = AccountListPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "7aaa13ef0b8ea4851cd47ae963e9e6fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "7aaa13ef0b8ea4851cd47ae963e9e6fa");
            return;
        }
        // Visibility is fixed to true here; hiding the indicator again has to come from another
        // callback.
        presenter.view.showProgress(true);
    }
}
