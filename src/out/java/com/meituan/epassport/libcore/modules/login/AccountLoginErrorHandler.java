/*
 * Rx Func1 that turns a failed account login into the result of ErrorHandler.handleError. For each
 * Throwable it hides the presenter's loading indicator, then passes on the presenter view's
 * fragment activity, the error, the stored parameter map and a retry action. That retry action is
 * built by AccountLoginRetryAction.create from the presenter and the stored account info. Two
 * Robust PatchProxy checks come first, one on this class's changeQuickRedirect and one on
 * LoginPresenter's, and either can replace the whole handling.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

/**
 * Error handler for account login: hides loading and delegates to ErrorHandler with a retry action.
 */
public final class AccountLoginErrorHandler implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to ErrorHandler.handleError with every error this handler sees.
     */
    private final Map errorParams;
    /**
     * Kept so the retry action can be built from the same account data as the failed attempt.
     */
    private final AccountLoginInfo accountInfo;
    private final LoginPresenter presenter;

    public AccountLoginErrorHandler(LoginPresenter loginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = loginPresenter;
        this.errorParams = map;
        this.accountInfo = accountLoginInfo;
    }

    public static Func1 create(LoginPresenter loginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {loginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b2191939ca0dc3cd6cef9a9382f62397", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b2191939ca0dc3cd6cef9a9382f62397");
        }
        return new AccountLoginErrorHandler(loginPresenter, map, accountLoginInfo);
    }

    private static Func1 createLater(LoginPresenter loginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {loginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "af43180e81cacefc6c355999112873b8", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "af43180e81cacefc6c355999112873b8");
        }
        return new AccountLoginErrorHandler(loginPresenter, map, accountLoginInfo);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e68d124de5f861a90f3334a1c5bb097", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e68d124de5f861a90f3334a1c5bb097");
        }
        LoginPresenter loginPresenter = presenter;
        Map map = errorParams;
        AccountLoginInfo accountLoginInfo = accountInfo;
        // A non-Throwable item fails this cast with ClassCastException before any view call is
        // made.
        Throwable throwable = (Throwable) obj;
        Object[] presenterArgs = {map, accountLoginInfo, throwable};
        ChangeQuickRedirect presenterRedirect = LoginPresenter.changeQuickRedirect;
        // The presenter-level redirect receives the map, the account info and the error, and its
        // result is cast to rx.Observable.
        if (PatchProxy.isSupport(presenterArgs, loginPresenter, presenterRedirect, false, "381f4f6d351397f545fb430912613f56", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, loginPresenter, presenterRedirect, false, "381f4f6d351397f545fb430912613f56");
        }
        // Loading is hidden first, so the view is no longer busy when ErrorHandler reacts to the
        // error.
        loginPresenter.view.hideLoading();
        // A new retry action is created for each error, each tied to this presenter and the same
        // account info.
        return ErrorHandler.handleError(loginPresenter.view.getFragmentActivity(), throwable, map, AccountLoginRetryAction.create(loginPresenter, accountLoginInfo));
    }
}
