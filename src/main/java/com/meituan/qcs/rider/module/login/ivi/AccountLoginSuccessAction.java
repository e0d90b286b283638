/*
 * Handles a successful account login response as an RxJava Action1 bound to a presenter and the
 * AccountLoginInfo the user entered. The static create factory builds the action. call casts the
 * emitted item to BizApiResponse, then either hands both values to a patch registered on
 * IviLoginPresenter or runs the default steps itself. Those steps hide the loading view, copy the
 * login name onto the returned User, save the session, log in through DriverManagerImpl, store the
 * password and notify the view.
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

public final class AccountLoginSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Login input captured at creation; its login is copied onto the server's User, and the whole
     * object goes to AccountStorage.savePassword.
     */
    private final AccountLoginInfo loginInfo;
    private final IviLoginPresenter presenter;

    public AccountLoginSuccessAction(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        this.presenter = iviLoginPresenter;
        this.loginInfo = accountLoginInfo;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Hot-patch check on this method: when PatchProxy reports a patch for it, the patch runs
        // instead and none of the steps below execute.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab05bfde364548c0b0b0381da4464cdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab05bfde364548c0b0b0381da4464cdd");
        } else {
            IviLoginPresenter iviLoginPresenter = this.presenter;
            AccountLoginInfo accountLoginInfo = this.loginInfo;
            BizApiResponse response = (BizApiResponse) obj;
            // patch hook of the presenter's handler
            Object[] handlerArgs = {accountLoginInfo, response};
            ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
            // Second patch point, keyed on the presenter's static redirect; a match receives the
            // login info and response and returns before any view or storage call.
            if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "40215b31d0d46b310f870aeedfd01cd7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "40215b31d0d46b310f870aeedfd01cd7");
                return;
            }
            iviLoginPresenter.view.hideLoading();
            // The typed login is set on the returned User before the User is saved, so the stored
            // session carries it.
            if (response.getData() != null) {
                ((User) response.getData()).setLogin(accountLoginInfo.getLogin());
            }
            UserSessionHelper.saveUser(iviLoginPresenter.view.getFragmentActivity(), (User) response.getData());
            // The account id is turned into a String and paired with the access token, with the
            // third PairHolder slot left null; true is passed as the second login argument.
            DriverManagerImpl.getInstance()
                    .login(new PairHolder(String.valueOf(((User) response.getData()).getBizAcctId()),
                    ((User) response.getData()).getAccessToken(), null), true);
            // Credentials are stored after the session and driver login; onLoginSuccess runs last,
            // after every save has been made.
            AccountStorage.savePassword(iviLoginPresenter.view.getFragmentActivity(), accountLoginInfo);
            iviLoginPresenter.view.onLoginSuccess((User) response.getData());
        }
    }

    /**
     * Static factory; a registered patch may return its own Action1 instead of a new instance.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter, AccountLoginInfo accountLoginInfo) {
        Object[] objArr = {iviLoginPresenter, accountLoginInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "588beab68e49574af1e5f6680b855c06", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "588beab68e49574af1e5f6680b855c06");
        }
        return new AccountLoginSuccessAction(iviLoginPresenter, accountLoginInfo);
    }
}
