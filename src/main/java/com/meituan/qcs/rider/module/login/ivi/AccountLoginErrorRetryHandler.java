/*
 * Maps a login error to the Observable returned by ErrorHandler.handleLoginError, for use as an rx
 * Func1 on an account login stream. create captures the presenter, the request parameter map and
 * the account login info. call hides the loading view and hands the error to handleLoginError with
 * a LoginExtrasMergeAction. Unlike the plain error handler, the same map goes both to the error
 * handler and into that merge action. Each method first lets a PatchProxy redirect take over and
 * return its own result.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

import java.util.Map;

public final class AccountLoginErrorRetryHandler implements Func1 {
    /**
     * Static redirect read by create and by every instance's call, so a patch installed here
     * affects all handlers of this type at once.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;
    private final Map params;
    private final AccountLoginInfo loginInfo;

    public AccountLoginErrorRetryHandler(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.params = map;
        this.loginInfo = accountLoginInfo;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter, Map map, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = new Object[]{iviLoginPresenter, map, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c200e09953a281da04e93d90d40691ad", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c200e09953a281da04e93d90d40691ad");
        }
        // A fresh instance per create call keeps each stream's map and login info separate.
        return new AccountLoginErrorRetryHandler(iviLoginPresenter, map, accountLoginInfo);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e3cdc5a5bcb8e226b7940e6bbf4f5c9", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e3cdc5a5bcb8e226b7940e6bbf4f5c9");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        Map map = this.params;
        AccountLoginInfo accountLoginInfo = this.loginInfo;
        // The incoming value must be a Throwable; anything else fails this cast with
        // ClassCastException.
        Throwable th = (Throwable) obj;
        Object[] objArr2 = new Object[]{map, accountLoginInfo, th};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // The presenter's redirect is consulted with the presenter as receiver; when it is
        // supported, the dispatched value is cast to Observable and returned, and hideLoading is
        // not called.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "fa662ae86431aac91d3871def7302235", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "fa662ae86431aac91d3871def7302235");
        }
        iviLoginPresenter.view.hideLoading();
        // The map is passed twice: once as the error handler's parameters and once to
        // LoginExtrasMergeAction.create together with the presenter and login info.
        return ErrorHandler.handleLoginError(iviLoginPresenter.view.getFragmentActivity(), th, map, LoginExtrasMergeAction.create(iviLoginPresenter, map, accountLoginInfo));
    }
}
