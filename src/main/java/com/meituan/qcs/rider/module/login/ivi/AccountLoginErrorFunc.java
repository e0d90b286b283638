/*
 * Turns a login error into whatever ErrorHandler.handleError returns, after hiding the view's
 * loading indicator. The presenter, request parameter map and AccountLoginInfo are fixed when the
 * function is created, and the error arrives as the call argument. The handler receives a
 * LoginResultAction built from the same presenter and login info. Any map the handler passes to
 * that action is therefore sent to presenter.requestAccountLogin together with the original login
 * info.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class AccountLoginErrorFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;
    private final AccountLoginInfo loginInfo;
    private final Map params;

    public AccountLoginErrorFunc(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.params = map;
        this.loginInfo = accountLoginInfo;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports that patchRedirect supports this static call (null target, static
        // flag true), the factory returns the Func1 from accessDispatch and skips creating a new
        // instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7db9cb365caf74a2265ec95fae5974c8", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7db9cb365caf74a2265ec95fae5974c8");
        }
        return new AccountLoginErrorFunc(iviLoginPresenter, map, accountLoginInfo);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Instance-level check: when a patch supports this call, its result is returned and none
        // of the handling below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9246e3ea18bdaa4dbf5a54b1a7e059c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9246e3ea18bdaa4dbf5a54b1a7e059c");
        }
        IviLoginPresenter presenter = this.presenter;
        Map params = this.params;
        AccountLoginInfo loginInfo = this.loginInfo;
        // Any value that is not a Throwable fails here with ClassCastException.
        Throwable error = (Throwable) obj;
        Object[] presenterArgs = {params, loginInfo, error};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // A second check goes through the presenter's own static changeQuickRedirect with the
        // presenter as target. A patch there supplies the rx.Observable that is returned in place
        // of the handling below.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "014d1d60e9f2763083171a11e3139b5f", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "014d1d60e9f2763083171a11e3139b5f");
        }
        // The loading indicator is hidden before the handler is invoked, so it is gone whatever
        // the handler goes on to return or show.
        presenter.view.hideLoading();
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), error, params, LoginResultAction.create(presenter, loginInfo));
    }
}
