/*
 * Runs the login screen's network flow for account, account-V2 and SMS-code mobile login, and for
 * sending the SMS code. The LoginViewCallback entry points check that the hosting activity is
 * still alive, build a post map, and pass it to one of four request methods. Each request method
 * shows loading and adds an Rx chain to the shared CompositeSubscription, running the call on the
 * IO scheduler and the later steps on the Android main thread. The public handler methods take
 * what those chains produce (BizApiResponse, Throwable, User) and update the view, the saved
 * session, stored credentials and DriverManagerImpl. Most methods first pass through a PatchProxy
 * guard that can redirect the call and skip the body.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.modules.login.LoginResultView;
import com.meituan.epassport.libcore.modules.login.LoginViewCallback;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.login.ivi.network.RLoginService;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.Map;

/**
 * Implements LoginViewCallback so the view can hand user actions straight to it. Each request
 * chain calls observeOn(AndroidSchedulers.mainThread()) before its error, filter and subscribe
 * steps, so those steps run on the main thread.
 */
public final class IviLoginPresenter implements LoginViewCallback {
    /**
     * A static field read by each guarded method and passed to PatchProxy.isSupport together with
     * the argument array and this instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every UI update: loading state, login success or failure, and SMS results. It also
     * supplies the FragmentActivity used for the liveness checks, session and password storage,
     * and ErrorHandler calls, so it must be non-null before any entry point runs.
     */
    LoginResultView view;
    /**
     * Created once per presenter. All three convert*Response methods delegate to its rLogin.
     */
    RLoginService networkHelper;
    /**
     * Each request method adds its chain's subscription here. retry() clears the whole set at
     * once.
     */
    private CompositeSubscription subscriptions;

    /**
     * Builds a fresh CompositeSubscription and RLoginService for each presenter and keeps the
     * given view. If the guard redirects the call, it returns before these assignments, so the
     * fields stay null.
     */
    public IviLoginPresenter(LoginResultView loginResultView) {
        Object[] objArr = new Object[]{loginResultView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this call, accessDispatch runs with the
        // same arguments and the body below is skipped. Most methods below open with this same
        // pattern, each with its own key string.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d84fe8e055a105a21ec9b92336fe787", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d84fe8e055a105a21ec9b92336fe787");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.networkHelper = new RLoginService();
        this.view = loginResultView;
    }

    /**
     * Hides loading before reporting the error, so the indicator shown by a request method does
     * not stay up after the failure.
     */
    public void notifyAccountLoginFailed(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71d540b45479b9dd151dfb8bffae16e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71d540b45479b9dd151dfb8bffae16e2");
            return;
        }
        this.view.hideLoading();
        this.view.onLoginFailed(th);
    }

    /**
     * Only forwards the error to the view. Unlike notifyAccountLoginFailed and
     * notifyMobileLoginFailed, it leaves the loading state as it is.
     */
    public void notifyLoginFailed(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5a05fa5884345f74239cc64aeca44a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5a05fa5884345f74239cc64aeca44a4");
            return;
        }
        this.view.onLoginFailed(th);
    }

    public void notifyMobileLoginFailed(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5562487e99b3492e3d06c86683f634e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5562487e99b3492e3d06c86683f634e5");
            return;
        }
        this.view.hideLoading();
        this.view.onLoginFailed(th);
    }

    /**
     * Passes the user straight to the view. It does not hide loading, save the session or log in
     * to DriverManagerImpl, unlike the handle*LoginSuccess methods.
     */
    public void notifyAccountV2LoginSuccess(User user) {
        Object[] objArr = new Object[]{user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb3fd4a577f2cf4b038a050f4d995b5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb3fd4a577f2cf4b038a050f4d995b5e");
            return;
        }
        this.view.onLoginSuccess(user);
    }

    public void notifyAccountLoginSuccess(User user) {
        Object[] objArr = new Object[]{user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e575ce7709e93e1a9403e0e890d7c487", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e575ce7709e93e1a9403e0e890d7c487");
            return;
        }
        this.view.onLoginSuccess(user);
    }

    /**
     * Hides loading, then returns the Observable that ErrorHandler.handleError builds from the
     * activity, the error, the original SMS request map and a MapStoreAction bound to this
     * presenter. The signature (Map, Throwable) returning Observable fits an onErrorResumeNext
     * step.
     */
    public Observable onSendSmsError(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14c96c75dab287ee80bc28a225d68dcf", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14c96c75dab287ee80bc28a225d68dcf");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, MapStoreAction.create(this));
    }

    /**
     * Same shape as onSendSmsError but for the mobile-login map. The only difference is that the
     * callback handed to ErrorHandler is built with MapDispatchAction.
     */
    public Observable onMobileLoginError(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4845aa185e57e73d607fd0b452a5850c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4845aa185e57e73d607fd0b452a5850c");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, MapDispatchAction.create(this));
    }

    /**
     * Hides loading and returns ErrorHandler.handleError's Observable. The account login info is
     * bound into the LoginExtrasAction callback, so the original credentials travel with the
     * error.
     */
    public Observable onAccountV2LoginError(Map map, AccountLoginInfo accountLoginInfo, Throwable th) {
        Object[] objArr = {map, accountLoginInfo, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2965b65e910a42002cb7a5a7140a5fd8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2965b65e910a42002cb7a5a7140a5fd8");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, LoginExtrasAction.create(this, accountLoginInfo));
    }

    /**
     * Differs from onAccountLoginError in two ways: it calls ErrorHandler.handleLoginError, and
     * its callback receives both the request map and the login info. The map passed to
     * handleLoginError and to LoginParamsMergeAction.create is the same object, so a change made
     * through either is seen by both.
     */
    public Observable onAccountLoginErrorWithRetry(Map map, AccountLoginInfo accountLoginInfo, Throwable th) {
        Object[] objArr = {map, accountLoginInfo, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fefbb0200beaea96122fa70b6ddeebca", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fefbb0200beaea96122fa70b6ddeebca");
        }
        this.view.hideLoading();
        return ErrorHandler.handleLoginError(this.view.getFragmentActivity(), th, map, LoginParamsMergeAction.create(this, map, accountLoginInfo));
    }

    /**
     * Uses ErrorHandler.handleError with a LoginResultAction that captures the account login info.
     * It takes the same three arguments as the retry variant.
     */
    public Observable onAccountLoginError(Map map, AccountLoginInfo accountLoginInfo, Throwable th) {
        Object[] objArr = {map, accountLoginInfo, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "014d1d60e9f2763083171a11e3139b5f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "014d1d60e9f2763083171a11e3139b5f");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, LoginResultAction.create(this, accountLoginInfo));
    }

    /**
     * The V2 counterpart of onAccountLoginErrorWithRetry. It calls handleLoginError and hands the
     * same map instance to LoginExtrasMergeAction.
     */
    public Observable onAccountV2LoginErrorWithRetry(Map map, AccountLoginInfo accountLoginInfo, Throwable th) {
        Object[] objArr = {map, accountLoginInfo, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa662ae86431aac91d3871def7302235", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa662ae86431aac91d3871def7302235");
        }
        this.view.hideLoading();
        return ErrorHandler.handleLoginError(this.view.getFragmentActivity(), th, map, LoginExtrasMergeAction.create(this, map, accountLoginInfo));
    }

    /**
     * All three convert methods return networkHelper.rLogin(response), so account, account-V2 and
     * mobile responses go through one conversion path.
     */
    public Observable convertAccountV2Response(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9aab7546a3350414546e0dfab1547b2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9aab7546a3350414546e0dfab1547b2");
        }
        return this.networkHelper.rLogin(bizApiResponse);
    }

    public Observable convertAccountResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "766b2cf21c2fc5106647d4b17d2f6c5b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "766b2cf21c2fc5106647d4b17d2f6c5b");
        }
        return this.networkHelper.rLogin(bizApiResponse);
    }

    public Observable convertMobileResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dec426c1fb10ba73470c07e80087e7b8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dec426c1fb10ba73470c07e80087e7b8");
        }
        return this.networkHelper.rLogin(bizApiResponse);
    }

    /**
     * The Boolean comes from RxRequestRewriter.handleWeakPassword, called with the view, the
     * response and a callback bound to this presenter. The V2 and plain account checks differ only
     * in the callback type passed.
     */
    public Boolean isAccountV2ResponseValid(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df052da2dabbef63a6e464673b466cdf", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df052da2dabbef63a6e464673b466cdf");
        }
        return RxRequestRewriter.handleWeakPassword(this.view, bizApiResponse, UserSuccessNotifier.create(this));
    }

    public Boolean isAccountResponseValid(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33a122a9a71ecf85b1bbf41bdff8ec7e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33a122a9a71ecf85b1bbf41bdff8ec7e");
        }
        return RxRequestRewriter.handleWeakPassword(this.view, bizApiResponse, LoginSuccessAction.create(this));
    }

    /**
     * Uses RxRequestRewriter.handleSensitiveUser instead of the weak-password check.
     * isMobileResponseValid does the same with a different callback.
     */
    public Boolean isRetrieveResponseValid(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14d8043593c56bc63bfe571870546def", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14d8043593c56bc63bfe571870546def");
        }
        return RxRequestRewriter.handleSensitiveUser(this.view, bizApiResponse, UserSuccessAction.create(this));
    }

    public Boolean isMobileResponseValid(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0279b60b1e06f0ba6f92ff01a52b75a5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0279b60b1e06f0ba6f92ff01a52b75a5");
        }
        return RxRequestRewriter.handleSensitiveUser(this.view, bizApiResponse, LoginSuccessNotifier.create(this));
    }

    /**
     * Hides loading, then reads the response data as a User. It saves that user as the session for
     * the activity and logs in to DriverManagerImpl with a PairHolder of the account id as text,
     * the access token and null. It traces the login and then tells the view. The user must be
     * non-null here, because getBizAcctId is called on it. String.valueOf turns an id of 12345
     * into "12345" for the PairHolder.
     */
    public void handleMobileLoginSuccess(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6659ff347fd9548f63e1708850f7ad01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6659ff347fd9548f63e1708850f7ad01");
            return;
        }
        this.view.hideLoading();
        User user = (User) bizApiResponse.getData();
        UserSessionHelper.saveUser(this.view.getFragmentActivity(), user);
        DriverManagerImpl.getInstance().login(new PairHolder(String.valueOf(user.getBizAcctId()), user.getAccessToken(), null), true);
        Logger.trace("IVI-LOGIN-LoginModuleInstance", "Login user : " + user.toString());
        this.view.onLoginSuccess((User) bizApiResponse.getData());
    }

    /**
     * Hides loading and stamps the login name from accountLoginInfo onto the returned User, so the
     * saved session carries the name typed in. It then saves the session, logs in to
     * DriverManagerImpl, stores the password from accountLoginInfo, and notifies the view, in that
     * order.
     */
    public void handleAccountV2LoginSuccess(AccountLoginInfo accountLoginInfo, BizApiResponse bizApiResponse) {
        Object[] objArr = {accountLoginInfo, bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40215b31d0d46b310f870aeedfd01cd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40215b31d0d46b310f870aeedfd01cd7");
            return;
        }
        this.view.hideLoading();
        // setLogin is applied only when the response carries data.
        if (bizApiResponse.getData() != null) {
            ((User) bizApiResponse.getData()).setLogin(accountLoginInfo.getLogin());
        }
        UserSessionHelper.saveUser(this.view.getFragmentActivity(), (User) bizApiResponse.getData());
        DriverManagerImpl.getInstance().login(new PairHolder(String.valueOf(((User) bizApiResponse.getData()).getBizAcctId()), ((User) bizApiResponse.getData()).getAccessToken(), null), true);
        AccountStorage.savePassword(this.view.getFragmentActivity(), accountLoginInfo);
        this.view.onLoginSuccess((User) bizApiResponse.getData());
    }

    /**
     * Runs the same steps as handleAccountV2LoginSuccess, except that the password is stored
     * before the DriverManagerImpl login rather than after it.
     */
    public void handleAccountLoginSuccess(AccountLoginInfo accountLoginInfo, BizApiResponse bizApiResponse) {
        Object[] objArr = {accountLoginInfo, bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "359b948af7558402849d2a1845cd4dda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "359b948af7558402849d2a1845cd4dda");
            return;
        }
        // This calls hideLoading, like the V2 and mobile success handlers.
        this.view.hideLoading();
        if (bizApiResponse.getData() != null) {
            ((User) bizApiResponse.getData()).setLogin(accountLoginInfo.getLogin());
        }
        UserSessionHelper.saveUser(this.view.getFragmentActivity(), (User) bizApiResponse.getData());
        AccountStorage.savePassword(this.view.getFragmentActivity(), accountLoginInfo);
        DriverManagerImpl.getInstance().login(new PairHolder(String.valueOf(((User) bizApiResponse.getData()).getBizAcctId()), ((User) bizApiResponse.getData()).getAccessToken(), null), true);
        this.view.onLoginSuccess((User) bizApiResponse.getData());
    }

    /**
     * If the activity is finishing or destroyed, the call returns without showing loading, sending
     * a request or notifying the view. Otherwise RetrieveInfo.createMobile builds the post map
     * from the country code and number.
     */
    @Override
    public void sendLoginSms(int interCode, String mobile) {
        Object[] objArr = {Integer.valueOf(interCode), mobile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7af0a5f6afdc30dbcf6242258b001fa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7af0a5f6afdc30dbcf6242258b001fa8");
        } else if (ActivityStateUtils.isActivityFinishedOrDestroyed(this.view.getFragmentActivity())) {
        } else {
            requestLoginSms(RetrieveInfo.createMobile(interCode, mobile, false).createPostMap());
        }
    }

    /**
     * Builds one AccountLoginInfo and sends its post map. The same info object is passed into the
     * request, so the chain's error and success steps work with the credentials that produced the
     * map.
     */
    @Override
    public void loginWithAccountV2(String partKey, String account, String password, int i) {
        Object[] objArr = {partKey, account, password, Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d8ce0d38aa46d995630fac2c97f55d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d8ce0d38aa46d995630fac2c97f55d0");
        } else if (ActivityStateUtils.isActivityFinishedOrDestroyed(this.view.getFragmentActivity())) {
        } else {
            AccountLoginInfo createAccount = AccountLoginInfo.createAccount(partKey, account, password, 0, false);
            requestAccountLoginV2(createAccount, createAccount.createPostMap());
        }
    }

    /**
     * Skips silently when the activity is gone, like the other entry points. Otherwise
     * MobileLoginInfo turns the code, number and SMS code into the post map for
     * requestMobileLogin.
     */
    @Override
    public void loginWithMobile(int interCode, String mobile, String smsCode) {
        Object[] objArr = {Integer.valueOf(interCode), mobile, smsCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3401c2edbd649cc4f4341e244e153fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3401c2edbd649cc4f4341e244e153fa");
        } else if (ActivityStateUtils.isActivityFinishedOrDestroyed(this.view.getFragmentActivity())) {
        } else {
            requestMobileLogin(MobileLoginInfo.createMobile(interCode, mobile, smsCode, false).createPostMap());
        }
    }

    /**
     * rememberPwd and pthd go into the AccountLoginInfo. On success, handleAccountLoginSuccess
     * hands that same object to AccountStorage.savePassword.
     */
    @Override
    public void loginWithAccount(String pthd, String account, String password, int rememberPwd) {
        Object[] objArr = {pthd, account, password, Integer.valueOf(rememberPwd)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6da376e127d7d79d67e5ff3b31d450f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6da376e127d7d79d67e5ff3b31d450f7");
        } else if (ActivityStateUtils.isActivityFinishedOrDestroyed(this.view.getFragmentActivity())) {
        } else {
            AccountLoginInfo createAccount = AccountLoginInfo.createAccount("0", account, password, pthd, rememberPwd, false);
            requestAccountLogin(createAccount, createAccount.createPostMap());
        }
    }

    @Override
    public void retry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acffdbdd7759faebcce4d6da68a4294f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acffdbdd7759faebcce4d6da68a4294f");
            return;
        }
        // This cancels every in-flight request. The CompositeSubscription stays usable, so
        // requests issued after this call still run.
        this.subscriptions.clear();
    }

    public void retryAccountV2LoginWithParams(Map params, AccountLoginInfo accountLoginInfo, Map retryParams) {
        Object[] objArr = {params, accountLoginInfo, retryParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd74e7b4abc7db85fcf998e1dd05bc41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd74e7b4abc7db85fcf998e1dd05bc41");
            return;
        }
        // The retry parameters are merged into the caller's original map, so that map is changed
        // in place. Keys from retryParams overwrite keys with the same name.
        params.putAll(retryParams);
        // With params {a=1, b=2} and retryParams {b=3, c=4}, the request is sent with {a=1, b=3,
        // c=4}.
        requestAccountLoginV2(accountLoginInfo, params);
    }

    /**
     * Resends the map unchanged. There is no activity-state check here; requestAccountLoginV2
     * shows loading again and adds a new subscription.
     */
    public void retryAccountV2Login(AccountLoginInfo accountLoginInfo, Map map) {
        Object[] objArr = {accountLoginInfo, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d46b3bbaaecc1dda75a515a001c5d76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d46b3bbaaecc1dda75a515a001c5d76");
        } else {
            requestAccountLoginV2(accountLoginInfo, map);
        }
    }

    /**
     * Unlike retryAccountLogin, which resends its map as given, this first folds the extra
     * parameters into params.
     */
    public void retryAccountLoginWithParams(Map params, AccountLoginInfo accountLoginInfo, Map retryParams) {
        Object[] objArr = {params, accountLoginInfo, retryParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf0be6cfb7a7d102d5e32b93283f514f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf0be6cfb7a7d102d5e32b93283f514f");
            return;
        }
        // The map is changed in place, just as in retryAccountV2LoginWithParams. Entries from retryParams
        // win on key collisions.
        params.putAll(retryParams);
        requestAccountLogin(accountLoginInfo, params);
    }

    /**
     * Reissues the plain account login with the given map and info, with no liveness check.
     */
    public void retryAccountLogin(AccountLoginInfo accountLoginInfo, Map map) {
        Object[] objArr = {accountLoginInfo, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "022f413a0e85e37c94af69dbe4f4cdb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "022f413a0e85e37c94af69dbe4f4cdb5");
        } else {
            requestAccountLogin(accountLoginInfo, map);
        }
    }

    /**
     * Only forwards the user to the view, with no loading change and no session or driver login.
     */
    public void notifyRetrieveSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6711c48669b52732cf6fa02d769bbf6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6711c48669b52732cf6fa02d769bbf6f");
            return;
        }
        this.view.onLoginSuccess(user);
    }

    /**
     * Same as notifyRetrieveSuccess: it only calls onLoginSuccess. Session saving is done in
     * handleMobileLoginSuccess.
     */
    public void notifyMobileLoginSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97ce071acd9c5487c0b4bb2d977b6ced", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97ce071acd9c5487c0b4bb2d977b6ced");
            return;
        }
        this.view.onLoginSuccess(user);
    }

    /**
     * Shows loading before subscribing, so every path through the chain's error and success
     * callbacks is where the indicator can be hidden again.
     */
    final void requestAccountLogin(AccountLoginInfo accountLoginInfo, Map<String, String> map) {
        Object[] objArr = {accountLoginInfo, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec433ffb8f86bcb713d881af2652b45b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec433ffb8f86bcb713d881af2652b45b");
            return;
        }
        this.view.showLoading();
        CompositeSubscription compositeSubscription = this.subscriptions;
        EPassportApiProxy instance = EPassportApiProxy.getInstance();
        Observable loginWithRms = instance.loginWithRms(map);
        Observable.Transformer responseTransformer = RxRequestRewriter.responseTransformer();
        Scheduler io2 = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // subscribeOn(io) runs the call and the flatMap on the IO scheduler, and observeOn moves
        // the later steps to the main thread. The two onErrorResumeNext steps run in sequence: the
        // second sees only errors that remain after the first step's replacement Observable. An
        // item reaches LoginSuccessHandler only if both filters return true. If either returns
        // false, the item is dropped and neither subscriber callback runs for it.
        compositeSubscription.add(loginWithRms.flatMap(LoginStepMapper.create(this)).compose(responseTransformer).subscribeOn(io2).observeOn(mainThread).onErrorResumeNext(AccountLoginErrorFunc.create(this, map, accountLoginInfo)).onErrorResumeNext(PhoneLoginErrorFunc.create(this, map, accountLoginInfo)).filter(ResponseCheckFunc.create(this)).filter(ResponseConvertFunc.create(this)).subscribe(LoginSuccessHandler.create(this, accountLoginInfo), LoginFailureAction.create(this)));
    }

    /**
     * Same chain shape as requestAccountLogin, but it calls the loginWithAccountV2 endpoint and
     * uses the V2 mapper, error handlers, filters and subscribers.
     */
    final void requestAccountLoginV2(AccountLoginInfo accountLoginInfo, Map<String, String> map) {
        Object[] objArr = {accountLoginInfo, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "146a87bb94c1d50f29f416392eff2d54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "146a87bb94c1d50f29f416392eff2d54");
            return;
        }
        this.view.showLoading();
        CompositeSubscription compositeSubscription = this.subscriptions;
        EPassportApiProxy instance = EPassportApiProxy.getInstance();
        Observable loginWithAccountV2 = instance.loginWithAccountV2(map);
        Observable.Transformer responseTransformer = RxRequestRewriter.responseTransformer();
        Scheduler io2 = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Both filters must pass before AccountLoginSuccessAction receives the response. Errors
        // still left after the two onErrorResumeNext steps go to LoginFailureAction3.
        compositeSubscription.add(loginWithAccountV2.flatMap(ResponseObservableMapper.create(this)).compose(responseTransformer).subscribeOn(io2).observeOn(mainThread).onErrorResumeNext(AccountLoginErrorHandler.create(this, map, accountLoginInfo)).onErrorResumeNext(AccountLoginErrorRetryHandler.create(this, map, accountLoginInfo)).filter(ResponseCheckMapper.create(this)).filter(ResponseHandler.create(this)).subscribe(AccountLoginSuccessAction.create(this, accountLoginInfo), LoginFailureAction3.create(this)));
    }

    /**
     * Shows loading, then subscribes to the mobile-login call through the same flatMap,
     * transformer and scheduler steps as the account chains.
     */
    final void requestMobileLogin(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "062f2030a46632efe25f4eed792c0f15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "062f2030a46632efe25f4eed792c0f15");
            return;
        }
        this.view.showLoading();
        CompositeSubscription compositeSubscription = this.subscriptions;
        EPassportApiProxy instance = EPassportApiProxy.getInstance();
        Observable loginWithMobile = instance.loginWithMobile(map);
        Observable.Transformer responseTransformer = RxRequestRewriter.responseTransformer();
        Scheduler io2 = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Has a single onErrorResumeNext step and no filter stage, so every item that survives the
        // transformer reaches LoginSuccessAction2.
        compositeSubscription.add(loginWithMobile.flatMap(LoginResultMapper.create(this)).compose(responseTransformer).subscribeOn(io2).observeOn(mainThread).onErrorResumeNext(LoginErrorWithParamsHandler.create(this, map)).subscribe(LoginSuccessAction2.create(this), LoginFailureAction2.create(this)));
    }

    /**
     * Has no flatMap step: the SMS response goes straight into the shared response transformer,
     * then the IO and main-thread schedulers.
     */
    final void requestLoginSms(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39aa3e4ff8525c4d167acbf5fbb52d96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39aa3e4ff8525c4d167acbf5fbb52d96");
            return;
        }
        this.view.showLoading();
        CompositeSubscription compositeSubscription = this.subscriptions;
        Observable sendMobileLoginSmsV2 = EPassportApiProxy.getInstance().sendMobileLoginSmsV2(map);
        Observable.Transformer responseTransformer = RxRequestRewriter.responseTransformer();
        Scheduler io2 = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // The request map is bound into the retry handler, so an error step can resend the same
        // parameters.
        compositeSubscription.add(sendMobileLoginSmsV2.compose(responseTransformer).subscribeOn(io2).observeOn(mainThread).onErrorResumeNext(LoginErrorRetryHandler.create(this, map)).subscribe(SmsSendSuccessAction.create(this), SmsSendFailureAction.create(this)));
    }

    /**
     * Hides the loading indicator that requestLoginSms showed, then reports the successful send.
     */
    public void handleSendSmsSuccess(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fef04b7dafa0a9e6b720490e459e4099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fef04b7dafa0a9e6b720490e459e4099");
            return;
        }
        this.view.hideLoading();
        this.view.onSendSmsSuccess();
    }

    /**
     * Hides loading first, so a failed SMS send does not leave the indicator up, then passes the
     * error to the view.
     */
    public void notifySmsSendFailed(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e33d7b938b72604e359480cec83bea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e33d7b938b72604e359480cec83bea0");
            return;
        }
        this.view.hideLoading();
        this.view.onSendSmsFailed(th);
    }

    // Static entry points used by the error-retry callbacks to re-issue requests.
    public static void sendLoginSms(IviLoginPresenter presenter, Map map) {
        // Goes straight to requestLoginSms, with no activity-state check and no PatchProxy guard;
        // loading is still shown and the subscription is added to the shared set.
        presenter.requestLoginSms(map);
    }

    public static void loginWithMobile(IviLoginPresenter presenter, Map map) {
        // Like the static sendLoginSms, this skips the liveness check and calls requestMobileLogin
        // directly with the given map.
        presenter.requestMobileLogin(map);
    }

    /**
     * Ignores its argument. Loading is driven instead by view.showLoading in the request methods
     * and view.hideLoading in the handlers.
     */
    @Override
    public void setProgressShown(boolean shown) {
    }

    @Override
    public void hideProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e96f0432e06aff8753ca08ee3e8f84a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e96f0432e06aff8753ca08ee3e8f84a4");
        }
    }
}
