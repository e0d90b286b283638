/*
 * Rx Action1 that resends the account login with the stored login info and whatever map the stream
 * delivers. AccountLoginErrorFunc passes it to ErrorHandler.handleError. Unlike
 * LoginParamsMergeAction, it sends the delivered map as it is, without merging it into the earlier
 * request parameters.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class LoginResultAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;
    private final AccountLoginInfo loginInfo;

    public LoginResultAction(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.loginInfo = accountLoginInfo;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When patchRedirect holds a patch supporting this static factory, the patched Action1 is
        // returned.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "29ae0bb40e341d42cfd98af051edb4b6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "29ae0bb40e341d42cfd98af051edb4b6");
        }
        return new LoginResultAction(iviLoginPresenter, accountLoginInfo);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported instance patch runs instead, and no login request is made by the code below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f294c59c77842860540e9b27bdff05ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f294c59c77842860540e9b27bdff05ea");
            return;
        }
        IviLoginPresenter presenter = this.presenter;
        AccountLoginInfo loginInfo = this.loginInfo;
        // A non-Map value fails here with ClassCastException. Only the delivered map becomes the
        // request parameters, so entries from the first attempt are not carried over.
        Map map = (Map) obj;
        Object[] presenterArgs = {loginInfo, map};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // Checked against the presenter's static changeQuickRedirect; when a patch applies,
        // requestAccountLogin is not called.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "022f413a0e85e37c94af69dbe4f4cdb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "022f413a0e85e37c94af69dbe4f4cdb5");
            return;
        }
        // The same AccountLoginInfo captured at creation is reused for every resend from this
        // instance.
        presenter.requestAccountLogin(loginInfo, map);
    }
}
