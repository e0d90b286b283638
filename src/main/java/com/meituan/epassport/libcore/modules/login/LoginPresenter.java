/*
 * Runs the login screen's network work: account login against two endpoints, mobile login with an
 * SMS code, and requesting that SMS code, reporting each outcome to the LoginResultView given at
 * construction. Every request takes the same path: show loading, call EPassportApiProxy, unwrap
 * with RxRequestRewriter's transformer, run on the IO scheduler and deliver on the Android main
 * thread, hand errors to ErrorHandler with a callback that resubmits the request, then save the
 * user and notify the view. All requests, retries included, share one CompositeSubscription, which
 * retry() unsubscribes. Every method but setProgressShown first offers the call to PatchProxy and
 * skips its own body when PatchProxy takes it.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.Map;

/**
 * 登录Presenter
 */
public final class LoginPresenter implements LoginViewCallback {
    /**
     * Static, so one value serves all instances; it is handed to every PatchProxy.isSupport and
     * accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every UI callback goes here, and its FragmentActivity is the context for the activity-state
     * checks, ErrorHandler, UserSessionHelper and AccountStorage, so it must be non-null before
     * any public method runs.
     */
    LoginResultView view;

    /**
     * The container is created here so it exists before any request method can add to it.
     */
    public LoginPresenter(LoginResultView view) {
        // When PatchProxy reports that it supports this call, it runs the call and the body is
        // skipped, so subscriptions and view stay unassigned; the same guard pattern opens the
        // other methods.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c2a745b176232c2983606d8c4f470355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c2a745b176232c2983606d8c4f470355");
            return;
        }
        subscriptions = new CompositeSubscription();
        this.view = view;
    }

    /**
     * Holds every request pipeline, including each one started by a retry or merge callback, so a
     * single unsubscribe cancels them all.
     */
    private CompositeSubscription subscriptions;

    /**
     * 添加订阅
     *
     * @param subscription 订阅
     */
    public final void addSubscription(rx.Subscription subscription) {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, changeQuickRedirect, false, "373a3a826f58b957fd53d50c58d63438", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, changeQuickRedirect, false, "373a3a826f58b957fd53d50c58d63438");
            return;
        }
        // Outside work added here shares the presenter's lifetime and is cancelled by retry()
        // along with the login requests.
        subscriptions.add(subscription);
    }

    /**
     * 使用账号信息发起登录（V2接口）
     */
    @Override
    public final void loginWithAccountV2(String partKey, String account, String password, int rememberPwd) {
        if (PatchProxy.isSupport(new Object[]{partKey, account, password, 0}, this, changeQuickRedirect, false, "1965e1bf16de0b81106f3a786488f3f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{partKey, account, password, 0}, this, changeQuickRedirect, false, "1965e1bf16de0b81106f3a786488f3f4");
            return;
        }
        // Returns without showing loading or sending anything when the host activity is already
        // finished or destroyed, so no callback can reach a dead screen.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(view.getFragmentActivity())) {
            return;
        }
        // 此处固定传0，不使用area参数
        final AccountLoginInfo info = AccountLoginInfo.createAccount(partKey, account, password, 0, false);
        // info goes along with the request so the success handler can copy its login onto the user
        // and pass it to AccountStorage; the post map is built once and is the same object that
        // later merges modify.
        requestAccountLoginV2(info, info.createPostMap());
    }

    /**
     * 使用账号信息发起登录
     */
    @Override
    public final void loginWithAccount(String pthd, String account, String password, int rememberPwd) {
        if (PatchProxy.isSupport(new Object[]{pthd, account, password, rememberPwd}, this, changeQuickRedirect, false, "02a2c77fdc7a374e7e8481ed93e31d5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pthd, account, password, rememberPwd}, this, changeQuickRedirect, false, "02a2c77fdc7a374e7e8481ed93e31d5c");
            return;
        }
        // Same dead-activity check as the V2 entry point: nothing is shown or sent.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(view.getFragmentActivity())) {
            return;
        }
        // The first argument is the fixed string "0"; the rememberPwd argument from the caller is passed
        // through unchanged.
        final AccountLoginInfo info = AccountLoginInfo.createAccount("0", account, password, pthd, rememberPwd, false);
        // Goes to the loginWithRms endpoint through requestAccountLogin, not the V2 pipeline.
        requestAccountLogin(info, info.createPostMap());
    }

    /**
     * 请求账号登录
     *
     * @param info     登录信息
     * @param postMaps 请求参数
     */
    final void requestAccountLogin(final AccountLoginInfo info, final Map<String, String> postMaps) {
        if (PatchProxy.isSupport(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "78a64798f55fd628df27a0619efd8be4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "78a64798f55fd628df27a0619efd8be4");
            return;
        }
        // Shown before subscribing; both error handlers hide it before passing the failure to
        // ErrorHandler.
        view.showLoading();
        // Operator order matters: subscribeOn puts the network call on the IO scheduler and
        // observeOn moves everything after it to the main thread, so the handlers, filters and
        // callbacks may touch the view. The first onErrorResumeNext swaps an error for
        // ErrorHandler.handleError's observable; only an error that replacement emits reaches the
        // second, which tries handleLoginError. A response reaches handleAccountLoginSuccess only
        // if both filters return true; a false drops it without calling either subscribe callback.
        subscriptions.add(EPassportApiProxy.getInstance().loginWithRms(postMaps)
                .compose(RxRequestRewriter.<User>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> onAccountLoginError(postMaps, info, throwable))
                .onErrorResumeNext(throwable -> onAccountLoginErrorWithRetry(postMaps, info, throwable))
                .filter(response -> checkAccountResponse(response))
                .filter(response -> checkAccountResponseRetry(response))
                .subscribe(response -> handleAccountLoginSuccess(info, response), throwable -> notifyLoginFailed(throwable)));
    }

    /**
     * 账号登录时，错误处理
     */
    private rx.Observable<BizApiResponse<User>> onAccountLoginError(Map<String, String> postMaps, AccountLoginInfo info, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "381f4f6d351397f545fb430912613f56", 4611686018427387904L)) {
            // When the call is dispatched, PatchProxy's result is returned as the replacement
            // observable.
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "381f4f6d351397f545fb430912613f56");
        }
        // Hidden before ErrorHandler runs; a resubmission through the callback calls showLoading
        // again in requestAccountLogin.
        view.hideLoading();
        // The callback takes ErrorHandler's parameter map and restarts the whole pipeline with the
        // same info, as a new subscription in the shared container rather than a resubscription of
        // this one.
        return ErrorHandler.handleError(view.getFragmentActivity(), throwable, postMaps, params -> retryAccountLogin(info, params));
    }

    /**
     * 重新发起登录
     *
     * @param info     登录信息
     * @param postMaps 最新的请求参数
     */
    private void retryAccountLogin(AccountLoginInfo info, Map<String, String> postMaps) {
        if (PatchProxy.isSupport(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "62711f069a5957997ac16c0879b7ed70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "62711f069a5957997ac16c0879b7ed70");
            return;
        }
        // Because this re-enters requestAccountLogin, the retried request gets the full two-stage
        // error chain and both filters again, and it can retry again for as long as ErrorHandler
        // keeps invoking its callback.
        requestAccountLogin(info, postMaps);
    }

    /**
     * Second fallback, reached only when the observable from onAccountLoginError itself errors. It
     * hides loading and gives handleLoginError the failure plus a callback that merges whatever
     * extra parameters it supplies into the original map and resubmits.
     */
    private rx.Observable<BizApiResponse<User>> onAccountLoginErrorWithRetry(Map<String, String> postMaps, AccountLoginInfo info, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "9dcdbdacfbf6feb596ee58c569b37ed4", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "9dcdbdacfbf6feb596ee58c569b37ed4");
        }
        view.hideLoading();
        return ErrorHandler.handleLoginError(view.getFragmentActivity(), throwable, postMaps, extras -> mergeAndRequestAccountLogin(postMaps, info, extras));
    }

    /**
     * 合并参数，然后重新发起登录
     *
     * @param info     登录信息
     * @param postMaps 最新的请求参数
     * @param extras   补充的参数
     */
    private void mergeAndRequestAccountLogin(Map<String, String> postMaps, AccountLoginInfo info, Map<String, String> extras) {
        if (PatchProxy.isSupport(new Object[]{postMaps, info, extras}, this, changeQuickRedirect, false, "7d7dc06f45640af57c2488a4ddf390ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postMaps, info, extras}, this, changeQuickRedirect, false, "7d7dc06f45640af57c2488a4ddf390ef");
            return;
        }
        // Mutates the shared map in place, so it must accept put operations. Keys in extras
        // overwrite existing ones, and added keys stay for later retries: {a=1} merged with {a=2,
        // b=3} sends {a=2, b=3}, and the next retry starts from that.
        postMaps.putAll(extras);
        requestAccountLogin(info, postMaps);
    }

    /**
     * 检查服务器返回的错误
     */
    private Boolean checkAccountResponse(BizApiResponse response) {
        // In a dispatched call the Boolean from PatchProxy becomes the filter's verdict.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "4fe93c3fa28e606afdc05e15f4d6b96c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "4fe93c3fa28e606afdc05e15f4d6b96c");
        }
        // The returned Boolean is the first filter's verdict. If handleWeakPassword invokes the
        // callback, the view gets onLoginSuccess straight from notifyLoginSuccess, without the
        // session and password saving done in handleAccountLoginSuccess.
        return RxRequestRewriter.handleWeakPassword(view, response, user -> notifyLoginSuccess(user));
    }

    /**
     * 通知登录成功
     */
    private void notifyLoginSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "8dad844b4d3e469b2683a3e2b1b143a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "8dad844b4d3e469b2683a3e2b1b143a7");
            return;
        }
        // Tells the view only; nothing is stored here.
        view.onLoginSuccess(user);
    }

    /**
     * 检查服务器返回的错误
     */
    private Boolean checkAccountResponseRetry(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "6d012507addf65015d4662a09472e627", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "6d012507addf65015d4662a09472e627");
        }
        // Runs only on responses the weak-password check passed; its Boolean decides whether
        // handleAccountLoginSuccess runs at all.
        return RxRequestRewriter.handleSensitiveUser(view, response, user -> finishLogin(user));
    }

    /**
     * 结束登录流程
     */
    private void finishLogin(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "543d89de31cb0ca4cd782de3e8581af8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "543d89de31cb0ca4cd782de3e8581af8");
            return;
        }
        // Same effect as notifyLoginSuccess: only the view callback, with no session or password
        // saved.
        view.onLoginSuccess(user);
    }


    /**
     * 处理登录成功后的事件
     */
    private void handleAccountLoginSuccess(final AccountLoginInfo info, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{info, response}, this, changeQuickRedirect, false, "384a6571a41b47828a87ad87ff823637", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, response}, this, changeQuickRedirect, false, "384a6571a41b47828a87ad87ff823637");
            return;
        }
        // A null payload skips setLogin but still reaches saveUser and onLoginSuccess as null.
        if (response.getData() != null) {
            ((User) response.getData()).setLogin(info.getLogin());
        }
        // The user is saved, with the login copied from info, before the view is notified, so the
        // session and password are written by the time onLoginSuccess runs.
        UserSessionHelper.saveUser(view.getFragmentActivity(), (User) response.getData());
        // Receives the whole info object, built from the caller's arguments including the
        // remember-password value.
        AccountStorage.savePassword(view.getFragmentActivity(), info);
        view.onLoginSuccess((User) response.getData());
    }

    /**
     * 通知登录失败
     */
    private void notifyLoginFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "5c4a518911afd6c7164a5af0e7eee988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "5c4a518911afd6c7164a5af0e7eee988");
            return;
        }
        // End of the account pipeline's error path, reached when the error still stands after both
        // ErrorHandler fallbacks.
        view.onLoginFailed(throwable);
    }

    /**
     * 发起手机号登录
     */
    @Override
    public final void loginWithMobile(int interCode, String mobile, String smsCode) {
        if (PatchProxy.isSupport(new Object[]{interCode, mobile, smsCode}, this, changeQuickRedirect, false, "4165db85246282bd7a883b99f5839020", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interCode, mobile, smsCode}, this, changeQuickRedirect, false, "4165db85246282bd7a883b99f5839020");
            return;
        }
        // Dead-activity guard again: no loading, no request.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(view.getFragmentActivity())) {
            return;
        }
        // Mobile login keeps no info object; only the post map flows through the pipeline and its
        // retries.
        final MobileLoginInfo info = MobileLoginInfo.createMobile(interCode, mobile, smsCode, false);
        requestMobileLogin(info.createPostMap());
    }

    /**
     * 请求手机快速登录
     */
    final void requestMobileLogin(final Map<String, String> postMaps) {
        if (PatchProxy.isSupport(new Object[]{postMaps}, this, changeQuickRedirect, false, "edfedeb4be264241784be3f9b760b2af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postMaps}, this, changeQuickRedirect, false, "edfedeb4be264241784be3f9b760b2af");
            return;
        }
        view.showLoading();
        // A single fallback: handleError's observable replaces the error, and any error it still
        // emits goes straight to notifyMobileLoginFailed. With no filters, every emitted response
        // counts as a success.
        subscriptions.add(EPassportApiProxy.getInstance().loginWithMobile(postMaps)
                .compose(RxRequestRewriter.<User>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> onMobileLoginError(postMaps, throwable))
                .subscribe(response -> handleMobileLoginSuccess(response), throwable -> notifyMobileLoginFailed(throwable)));
    }

    /**
     * 手机登录时，错误处理
     */
    private rx.Observable<BizApiResponse<User>> onMobileLoginError(Map<String, String> postMaps, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{postMaps, throwable}, this, changeQuickRedirect, false, "b688fd9111d7d19f8b761604c80bd3d8", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postMaps, throwable}, this, changeQuickRedirect, false, "b688fd9111d7d19f8b761604c80bd3d8");
        }
        // 手动隐藏UI
        view.hideLoading();
        // The retry callback resubmits with ErrorHandler's map, which shows loading again through
        // requestMobileLogin.
        return ErrorHandler.handleError(view.getFragmentActivity(), throwable, postMaps, params -> requestMobileLogin(params));
    }

    /**
     * 手机快速登录成功后的处理
     */
    private void handleMobileLoginSuccess(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "0242d26311139aa08466bc789ff7d333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "0242d26311139aa08466bc789ff7d333");
            return;
        }
        // 手动隐藏UI
        view.hideLoading();
        // 保存用户信息
        UserSessionHelper.saveUser(view.getFragmentActivity(), (User) response.getData());
        // Unlike the account paths, no login is copied onto the user and no password is stored,
        // since there is no info object here.
        view.onLoginSuccess((User) response.getData());
    }

    /**
     * 通知登录失败
     */
    private void notifyMobileLoginFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "d91ba9236b5a19f6b9fc7247260451d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "d91ba9236b5a19f6b9fc7247260451d6");
            return;
        }
        // 手动隐藏UI
        view.hideLoading();
        // Loading is hidden before the view hears of the failure, so the view's failure handling
        // starts with no indicator showing.
        view.onLoginFailed(throwable);
    }

    /**
     * 请求发送登录短信验证码
     */
    @Override
    public final void sendLoginSms(int interCode, String mobile) {
        if (PatchProxy.isSupport(new Object[]{interCode, mobile}, this, changeQuickRedirect, false, "8b4ea5cb402eacd94faf3136f2487a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interCode, mobile}, this, changeQuickRedirect, false, "8b4ea5cb402eacd94faf3136f2487a94");
            return;
        }
        // Same dead-activity guard: no loading shown and no SMS requested.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(view.getFragmentActivity())) {
            return;
        }
        RetrieveInfo info = RetrieveInfo.createMobile(interCode, mobile, false);
        // The SMS request reuses RetrieveInfo's mobile form for its post map.
        requestSmsCode(info.createPostMap());
    }

    /**
     * 请求短信验证码
     */
    final void requestSmsCode(final Map<String, String> postMaps) {
        if (PatchProxy.isSupport(new Object[]{postMaps}, this, changeQuickRedirect, false, "7f9b6eece42e2b3394e61927efd083ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postMaps}, this, changeQuickRedirect, false, "7f9b6eece42e2b3394e61927efd083ab");
            return;
        }
        view.showLoading();
        // Same shape as the mobile login pipeline, typed to SendSmsResult; the success callback
        // does not read the payload and only tells the view the code was sent.
        subscriptions.add(EPassportApiProxy.getInstance().sendMobileLoginSmsV2(postMaps)
                .compose(RxRequestRewriter.<SendSmsResult>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> onSmsRequestError(postMaps, throwable))
                .subscribe(response -> onSmsSendSuccess(response), throwable -> onSmsSendFailed(throwable)));
    }

    /**
     * 短信发送错误处理
     */
    private rx.Observable<BizApiResponse<SendSmsResult>> onSmsRequestError(Map<String, String> postMaps, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{postMaps, throwable}, this, changeQuickRedirect, false, "6b073fa1af8ef3e4b5010f0badbc4688", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postMaps, throwable}, this, changeQuickRedirect, false, "6b073fa1af8ef3e4b5010f0badbc4688");
        }
        view.hideLoading();
        // A resubmission runs the full SMS pipeline again with ErrorHandler's map, including
        // showLoading.
        return ErrorHandler.handleError(view.getFragmentActivity(), throwable, postMaps, params -> requestSmsCode(params));
    }

    /**
     * 短信发送成功回调
     */
    private void onSmsSendSuccess(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "4d7cc835684b7179152c934df87a5fee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "4d7cc835684b7179152c934df87a5fee");
            return;
        }
        // 手动隐藏UI
        view.hideLoading();
        // 通知界面短信发送成功
        view.onSendSmsSuccess();
    }

    /**
     * 短信验证码发送错误回调
     */
    private void onSmsSendFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "ed7e9ce6771e451cfaf38535c47d1e7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "ed7e9ce6771e451cfaf38535c47d1e7e");
            return;
        }
        view.hideLoading();
        // Called when the error remains after ErrorHandler's fallback; loading is hidden before
        // the view is told.
        view.onSendSmsFailed(throwable);
    }

    /**
     * 请求账号登录
     *
     * @param info     登录信息
     * @param postMaps 请求参数
     */
    final void requestAccountLoginV2(final AccountLoginInfo info, final Map<String, String> postMaps) {
        if (PatchProxy.isSupport(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "468a2ca765f365bf9f5d4cadbb1100a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "468a2ca765f365bf9f5d4cadbb1100a7");
            return;
        }
        view.showLoading();
        // Mirrors requestAccountLogin against loginWithAccountV2, with the same operator order,
        // the same two-stage error fallback and the same two filters; only the V2 handlers differ,
        // and they hide loading on both success and failure.
        subscriptions.add(EPassportApiProxy.getInstance().loginWithAccountV2(postMaps)
                .compose(RxRequestRewriter.<User>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> onAccountLoginV2Error(postMaps, info, throwable))
                .onErrorResumeNext(throwable -> onAccountLoginV2ErrorWithRetry(postMaps, info, throwable))
                .filter(response -> checkLoginResponse(response))
                .filter(response -> checkLoginResponseRetry(response))
                .subscribe(response -> handleLoginSuccessV2(info, response), throwable -> notifyLoginFailedV2(throwable)));
    }

    /**
     * 账号登录时，错误处理
     */
    private rx.Observable<BizApiResponse<User>> onAccountLoginV2Error(Map<String, String> postMaps, AccountLoginInfo info, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "e69328fb3da1cf6fc93140b7e73a696d", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "e69328fb3da1cf6fc93140b7e73a696d");
        }
        view.hideLoading();
        // The retry keeps the same info and restarts the V2 pipeline with ErrorHandler's map, as a
        // new subscription in the shared container.
        return ErrorHandler.handleError(view.getFragmentActivity(), throwable, postMaps, params -> retryAccountLoginV2(info, params));
    }

    /**
     * 重新发起登录
     *
     * @param info     登录信息
     * @param postMaps 最新的请求参数
     */
    private void retryAccountLoginV2(AccountLoginInfo info, Map<String, String> postMaps) {
        if (PatchProxy.isSupport(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "ed5ec3f99ed7b64c6d1fa9ccde6b8bc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, postMaps}, this, changeQuickRedirect, false, "ed5ec3f99ed7b64c6d1fa9ccde6b8bc1");
            return;
        }
        // Re-entering requestAccountLoginV2 gives the retried request the full error chain and
        // filters again.
        requestAccountLoginV2(info, postMaps);
    }

    /**
     * Reached only when the observable from onAccountLoginV2Error errors in turn; handleLoginError
     * may supply extra parameters, which are merged into the original map before the V2 request is
     * resent.
     */
    private rx.Observable<BizApiResponse<User>> onAccountLoginV2ErrorWithRetry(Map<String, String> postMaps, AccountLoginInfo info, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "388940ecb508bddf215c42152d6fa9d5", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{postMaps, info, throwable}, this, changeQuickRedirect, false, "388940ecb508bddf215c42152d6fa9d5");
        }
        view.hideLoading();
        return ErrorHandler.handleLoginError(view.getFragmentActivity(), throwable, postMaps, extras -> mergeAndRequestAccountLoginV2(postMaps, info, extras));
    }

    /**
     * 合并参数，然后重新发起登录
     *
     * @param info     登录信息
     * @param postMaps 最新的请求参数
     * @param extras   补充的参数
     */
    private void mergeAndRequestAccountLoginV2(Map<String, String> postMaps, AccountLoginInfo info, Map<String, String> extras) {
        if (PatchProxy.isSupport(new Object[]{postMaps, info, extras}, this, changeQuickRedirect, false, "f7ca8b1db222ae3ee703d89a5a3e05cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postMaps, info, extras}, this, changeQuickRedirect, false, "f7ca8b1db222ae3ee703d89a5a3e05cf");
            return;
        }
        // Same in-place merge as the non-V2 path: {a=1} plus {a=2, b=3} sends {a=2, b=3}, and
        // those keys remain for any later retry.
        postMaps.putAll(extras);
        requestAccountLoginV2(info, postMaps);
    }

    /**
     * 检查服务器返回的错误
     *
     * @param response 服务器返回数据
     * @return 成功型结果
     */
    private Boolean checkLoginResponse(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "d761f1005d9d982f946e692320f83b22", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "d761f1005d9d982f946e692320f83b22");
        }
        // A false verdict drops the response before handleLoginSuccessV2. If the callback fires,
        // the view gets onLoginSuccess with no user or password saved.
        return RxRequestRewriter.handleWeakPassword(view, response, user -> notifyUserLoggedIn(user));
    }

    /**
     * 通知登录成功
     *
     * @param user 登录成功的用户信息
     */
    private void notifyUserLoggedIn(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "13002e5e9ca18e4087d96874dceb9a70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "13002e5e9ca18e4087d96874dceb9a70");
            return;
        }
        // Tells the view only; session and password storage happen only in handleLoginSuccessV2.
        view.onLoginSuccess(user);
    }

    /**
     * 检查服务器返回的错误
     *
     * @param response 服务器返回数据
     * @return 成功型结果
     */
    private Boolean checkLoginResponseRetry(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "8790bdc4372df39f07804dffab580a5a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "8790bdc4372df39f07804dffab580a5a");
        }
        // Sees only responses the weak-password check passed; its Boolean gates
        // handleLoginSuccessV2.
        return RxRequestRewriter.handleSensitiveUser(view, response, user -> notifyUserLogin(user));
    }

    /**
     * 结束登录流程
     *
     * @param user 登录成功的用户信息
     */
    private void notifyUserLogin(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "876dede59fcee0cd50315a49c619fd7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "876dede59fcee0cd50315a49c619fd7f");
            return;
        }
        // Same view-only success as notifyUserLoggedIn.
        view.onLoginSuccess(user);
    }

    /**
     * 处理登录成功后的事件
     *
     * @param info     登录信息
     * @param response 服务器返回数据
     */
    private void handleLoginSuccessV2(final AccountLoginInfo info, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{info, response}, this, changeQuickRedirect, false, "c657f59df61c0b9e9b691710932e92fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, response}, this, changeQuickRedirect, false, "c657f59df61c0b9e9b691710932e92fc");
            return;
        }
        // Hidden first, so the indicator is gone before storage runs and before the view is
        // notified.
        view.hideLoading();
        // A null payload skips setLogin but is still saved and passed to the view as null.
        if (response.getData() != null) {
            ((User) response.getData()).setLogin(info.getLogin());
        }
        // Saving the session and password before notifying matches the non-V2 success order.
        UserSessionHelper.saveUser(view.getFragmentActivity(), (User) response.getData());
        AccountStorage.savePassword(view.getFragmentActivity(), info);
        view.onLoginSuccess((User) response.getData());
    }

    /**
     * 通知登录失败
     *
     * @param throwable 错误信息
     */
    private void notifyLoginFailedV2(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "a7a8e628ea522966a3894b4f14556548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "a7a8e628ea522966a3894b4f14556548");
            return;
        }
        // Loading is hidden before the view is told of the failure, matching the mobile and SMS
        // failure handlers.
        view.hideLoading();
        view.onLoginFailed(throwable);
    }

    @Override
    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b086aa3ebfb60ad4c623efb72105cbf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b086aa3ebfb60ad4c623efb72105cbf9");
            return;
        }
    }

    @Override
    public final void setProgressShown(boolean mShown) {
    }

    /**
     * 清理资源
     */
    @Override
    public final void retry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a109a7dec1af62bf22bacffc5ab92309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a109a7dec1af62bf22bacffc5ab92309");
            return;
        }
        // Cancels every pipeline in the container, including ones added by retries. An
        // unsubscribed CompositeSubscription unsubscribes anything added to it later, so any
        // request started after this call is cancelled at once and never reports back.
        subscriptions.unsubscribe();
    }
}
