/*
 * Handles an account-login error as an RxJava Func1. call hides loading, then returns the result
 * of BaseErrorHandler.handleErrorWithParams, given the activity, the Throwable, the captured
 * parameter map and an AccountLoginFallbackCallback. It differs from AccountLoginErrorHandler2 by
 * calling handleErrorWithParams and by giving the callback loginParams as well. It differs from
 * AccountLoginRetryHandler only in the callback type. Every method first runs a PatchProxy hot
 * patch if one is installed, and call also checks the presenter's redirect with loginParams,
 * loginInfo and the error.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class AccountLoginFallbackHandler implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;
    /**
     * Held by reference and used twice per call, passed both to handleErrorWithParams and to the
     * callback's factory, so both see the same map.
     */
    private final java.util.Map loginParams;
    /**
     * Reaches only the callback; handleErrorWithParams does not receive it directly.
     */
    private final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo;

    @Override
    public final Object call(final Object value) {
        Object[] args = {value};
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "960f1db0d529123aecc6393dc1d5811f", 4611686018427387904L)) {
            // A patch installed for call returns its result uncast and skips the body, presenter
            // check included.
            return (Object) com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "960f1db0d529123aecc6393dc1d5811f");
        }
        // The value must be a Throwable, or this cast throws ClassCastException.
        final Throwable error = (Throwable) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {loginParams, loginInfo, error};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "388940ecb508bddf215c42152d6fa9d5", 4611686018427387904L)) {
            // The presenter patch result must be an rx.Observable or this cast throws.
            return (rx.Observable) com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "388940ecb508bddf215c42152d6fa9d5");
        }
        // hideLoading precedes the error handling, so loading is cleared before
        // handleErrorWithParams runs.
        presenter.view.hideLoading();
        // AccountLoginFallbackCallback.create is called again on each error, with the same three
        // captured values each time.
        return com.meituan.epassport.libcore.modules.base.BaseErrorHandler.handleErrorWithParams(presenter.view.getFragmentActivity(), error, loginParams, com.meituan.epassport.libcore.modules.login.AccountLoginFallbackCallback.create(presenter, loginParams, loginInfo));
    }

    public AccountLoginFallbackHandler(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        this.presenter = presenter;
        this.loginParams = loginParams;
        this.loginInfo = loginInfo;
    }

    /**
     * A patch can supply another Func1; otherwise a new handler keeps the presenter, map and
     * loginInfo.
     */
    public static rx.functions.Func1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginParams, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "6abbc1a4a253d466ec29e556b143f9fe", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "6abbc1a4a253d466ec29e556b143f9fe");
        }
        return new AccountLoginFallbackHandler(presenter, loginParams, loginInfo);
    }

    /**
     * Same construction as create, redirectable under a separate patch key.
     */
    private static rx.functions.Func1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginParams, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "6b3519705f0744df378e6b6ab97c8771", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "6b3519705f0744df378e6b6ab97c8771");
        }
        return new AccountLoginFallbackHandler(presenter, loginParams, loginInfo);
    }
}
