/*
 * Turns a Throwable from an account login stream into the Observable that ErrorHandler.handleError
 * returns, so it can serve as an rx Func1 error step. The static create builds an instance that
 * holds the presenter, the request parameter map and the account login info. call later hides the
 * presenter's loading view and passes the error, the map and a LoginExtrasAction (built from the
 * presenter and login info) to handleError. Both methods first ask PatchProxy whether a redirect
 * supports them; if it does, they return the dispatched result and skip their own body.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

import java.util.Map;

public final class AccountLoginErrorHandler implements Func1 {
    /**
     * Patch redirect shared by create and every instance. PatchProxy.isSupport reads it before
     * either method runs its own code.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;
    private final Map params;
    private final AccountLoginInfo loginInfo;

    public AccountLoginErrorHandler(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.params = map;
        this.loginInfo = accountLoginInfo;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = new Object[]{iviLoginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8628f2bb93445108aa296667a9b72129", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8628f2bb93445108aa296667a9b72129");
        }
        // Each call to create yields a new handler, so two streams never share captured
        // parameters.
        return new AccountLoginErrorHandler(iviLoginPresenter, map, accountLoginInfo);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8cf8e1352bb341f8cb2fe71c57a7c96e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8cf8e1352bb341f8cb2fe71c57a7c96e");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        Map map = this.params;
        AccountLoginInfo accountLoginInfo = this.loginInfo;
        // The cast throws ClassCastException if the stream delivers anything that is not a
        // Throwable, and it does so before the presenter's redirect is checked.
        Throwable th = (Throwable) obj;
        Object[] objArr2 = new Object[]{map, accountLoginInfo, th};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // This second check uses the presenter's own redirect with the presenter as receiver, so a
        // patch registered on the presenter can supply the Observable in place of the code below.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "2965b65e910a42002cb7a5a7140a5fd8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "2965b65e910a42002cb7a5a7140a5fd8");
        }
        // The loading indicator is hidden before handleError runs, so it is already gone even if
        // error handling throws.
        iviLoginPresenter.view.hideLoading();
        return ErrorHandler.handleError(iviLoginPresenter.view.getFragmentActivity(), th, map, LoginExtrasAction.create(iviLoginPresenter, accountLoginInfo));
    }
}
