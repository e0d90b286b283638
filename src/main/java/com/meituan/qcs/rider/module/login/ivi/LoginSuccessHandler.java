/*
 * Handles a successful login response as an RxJava Action1. The factory pairs a presenter with the
 * submitted login info, and call then finishes the login. It copies the entered login name onto
 * the returned user, stores the user session and the login info, passes the account id and access
 * token to the driver manager, and finally notifies the presenter's view. Before each body runs,
 * PatchProxy may route the call to a registered replacement and skip the rest.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Holds the presenter and login info captured at creation, so the callback needs no other state.
 */
public final class LoginSuccessHandler implements Action1 {
    /**
     * When set, PatchProxy checks this redirect before create and call run their own code.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;
    private final AccountLoginInfo loginInfo;

    /**
     * Returns a new handler unless PatchProxy supplies a replacement result.
     */
    public static Action1 create(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "299a3c238bb9d463f7bdfffb7218b9fa", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "299a3c238bb9d463f7bdfffb7218b9fa");
        }
        return new LoginSuccessHandler(iviLoginPresenter, accountLoginInfo);
    }

    public LoginSuccessHandler(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.loginInfo = accountLoginInfo;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01ed93a5c89a8e0def5d60c8998734a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01ed93a5c89a8e0def5d60c8998734a6");
            return;
        }
        IviLoginPresenter presenter = this.presenter;
        AccountLoginInfo loginInfo = this.loginInfo;
        // The emitted item is cast to BizApiResponse, so an item of any other type throws
        // ClassCastException here.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {loginInfo, response};
        // The presenter's own redirect is checked with the login info and response; a replacement
        // there skips every step below.
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "359b948af7558402849d2a1845cd4dda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "359b948af7558402849d2a1845cd4dda");
            return;
        }
        // Loading is hidden first, like the V2 and mobile success handlers.
        presenter.view.hideLoading();
        // The user is given the login name from the entered credentials before it is saved, so the
        // stored session carries it.
        if (response.getData() != null) {
            ((User) response.getData()).setLogin(loginInfo.getLogin());
        }
        UserSessionHelper.saveUser(presenter.view.getFragmentActivity(), (User) response.getData());
        AccountStorage.savePassword(presenter.view.getFragmentActivity(), loginInfo);
        // The driver manager gets the business account id as a string and the access token, with
        // null as the third value and true as the flag.
        DriverManagerImpl.getInstance()
                .login(new PairHolder(String.valueOf(((User) response.getData()).getBizAcctId()),
                ((User) response.getData()).getAccessToken(), null), true);
        // The view is told last, after the session and login info are stored.
        presenter.view.onLoginSuccess((User) response.getData());
    }
}
