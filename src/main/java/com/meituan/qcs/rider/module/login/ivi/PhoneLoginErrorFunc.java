/*
 * Hides the loading indicator and turns a phone login error into whatever
 * ErrorHandler.handleLoginError returns. The handler receives a LoginParamsMergeAction built on
 * the same params map this function holds. Any extra parameters the handler delivers to that
 * action are merged into this shared map in place. The login is then resent with the enlarged map.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class PhoneLoginErrorFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;
    private final AccountLoginInfo loginInfo;
    private final Map params;

    public PhoneLoginErrorFunc(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.params = map;
        this.loginInfo = accountLoginInfo;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch registered in patchRedirect supports this static call, its Func1 is returned
        // in place of a new instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d8eb02228e2363d45d1ff12c261733c1", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d8eb02228e2363d45d1ff12c261733c1");
        }
        return new PhoneLoginErrorFunc(iviLoginPresenter, map, accountLoginInfo);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported instance patch produces the result directly, skipping the error handling
        // below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28769876547271efbf8784cc21eff2cd", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28769876547271efbf8784cc21eff2cd");
        }
        IviLoginPresenter presenter = this.presenter;
        Map params = this.params;
        AccountLoginInfo loginInfo = this.loginInfo;
        // The error stream must deliver a Throwable; anything else throws ClassCastException.
        Throwable error = (Throwable) obj;
        Object[] presenterArgs = {params, loginInfo, error};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // A presenter-level patch keyed on IviLoginPresenter.changeQuickRedirect returns the
        // rx.Observable used in place of the handler's result.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "fefbb0200beaea96122fa70b6ddeebca", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "fefbb0200beaea96122fa70b6ddeebca");
        }
        // The loading indicator is hidden before the handler runs, so it is gone whatever the
        // handler returns.
        presenter.view.hideLoading();
        // Unlike the account path, the follow-up action here merges into params rather than
        // replacing them. A resend therefore keeps the first request's entries.
        return ErrorHandler.handleLoginError(presenter.view.getFragmentActivity(), error, params, LoginParamsMergeAction.create(presenter, params, loginInfo));
    }
}
