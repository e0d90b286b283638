/*
 * Runs the network calls behind a verification screen: sending a login SMS, logging in with an
 * account and password, and logging in with a mobile number and SMS code. The SMS and login entry
 * points build a request map from the login model classes. The matching request method then shows
 * loading on the view, starts an RxJava call through EPassportApiProxy and adds its subscription
 * to one shared CompositeSubscription, which retry() clears. The package-private methods below
 * handle errors, check responses or report results: they take the request map, a Throwable or a
 * response, hide loading where they need to, and pass the work on to ErrorHandler,
 * RxRequestRewriter or the view. Every method with a body first asks PatchProxy whether a
 * replacement is registered and, if one is, dispatches the call to it.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class WaimaiVerifyPresenter implements VerifyMessageView {
    /**
     * Static hook that every PatchProxy.isSupport guard in this class reads. Nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the loading, success and error callbacks and supplies the activity that
     * ErrorHandler needs. It is set once, in the constructor, and all handlers below dereference
     * it without a null check.
     */
    VerifyLoginView view;
    /**
     * Shared by the three request methods, so one clear() in retry() cancels any SMS, account and
     * mobile calls still running.
     */
    private CompositeSubscription compositeSubscription;

    public WaimaiVerifyPresenter(VerifyLoginView verifyLoginView) {
        Object[] objArr = {verifyLoginView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the arguments in objArr go to
        // that replacement and the constructor returns before it creates the container or stores
        // the view.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fde8ea2335f10e3bb4d6116935937e8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fde8ea2335f10e3bb4d6116935937e8b");
            return;
        }
        // The container is created here rather than lazily because every request method adds to it
        // unconditionally.
        this.compositeSubscription = new CompositeSubscription();
        this.view = verifyLoginView;
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void setProgressShown(boolean shown) {
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void hideProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The guard's method body is empty, so hideProgress has no effect whether or not a
        // replacement runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b42012130cc8fccd8e562a082e44397d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b42012130cc8fccd8e562a082e44397d");
        }
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void retry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only cancels. Nothing is resent, and the view's loading indicator is left as it is.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44aa3ac605e7557a872023a0ebd2efcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44aa3ac605e7557a872023a0ebd2efcb");
            return;
        }
        // clear cancels the current requests but keeps the container open, so requests started
        // after this are still tracked.
        this.compositeSubscription.clear();
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void sendLoginSms(int interCode, String mobile) {
        Object[] objArr = {Integer.valueOf(interCode), mobile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf3000105fffbbe2463964d81f76b5f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf3000105fffbbe2463964d81f76b5f0");
            return;
        }
        // The map built by RetrieveInfo.createMobile with the flag set to true is sent unchanged
        // to requestMobileLoginSms. That method shows loading before the call starts.
        requestMobileLoginSms(RetrieveInfo.createMobile(interCode, mobile, true).createPostMap());
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void loginWithAccount(String account, String password) {
        Object[] objArr = {account, password};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "532a6a0c7831a65f359783e1e7c01e86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "532a6a0c7831a65f359783e1e7c01e86");
        } else {
            // The two-argument overload forwards to the three-argument one with an empty partKey,
            // so both overloads share one request path.
            loginWithAccount("", account, password);
        }
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void loginWithMobile(int interCode, String mobile, String smsCode) {
        Object[] objArr = {Integer.valueOf(interCode), mobile, smsCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f16977c87517adc73ec9e37a93a0cdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f16977c87517adc73ec9e37a93a0cdc");
            return;
        }
        // Builds the post map from the country code, number and SMS code, then starts the mobile
        // login pipeline.
        requestMobileLogin(MobileLoginInfo.createMobile(interCode, mobile, smsCode, true).createPostMap());
    }

    @Override // com.meituan.epassport.libcore.modules.waimaiverify.VerifyMessageView
    public final void loginWithAccount(String partKey, String account, String password) {
        Object[] objArr = {partKey, account, password};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8fab0b9c574b40fbb3c0f924fe06451f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8fab0b9c574b40fbb3c0f924fe06451f");
            return;
        }
        // AccountLoginInfo.createAccount turns partKey, account and password into the post map for
        // requestAccountLogin.
        requestAccountLogin(AccountLoginInfo.createAccount(partKey, account, password, true).createPostMap());
    }

    /**
     * Shows loading on the view, then starts the account login call and registers its subscription
     * so retry() can cancel it. Loading is hidden later by the error stages or by the success and
     * failure callbacks.
     */
    final void requestAccountLogin(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aadbc18c79c991b248a576a2b89e7e6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aadbc18c79c991b248a576a2b89e7e6f");
            return;
        }
        this.view.showLoading();
        // Order matters. subscribeOn(io) runs the request off the main thread, and
        // observeOn(mainThread) comes before the error stages, so they and the subscriber run on
        // the main thread and can touch the view. The second onErrorResumeNext sees only errors
        // that escape the first. Both filters drop an item whenever their predicate returns false,
        // and such an item never reaches the success action.
        this.compositeSubscription.add(EPassportApiProxy.getInstance().loginWithAccountV2(map).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(ErrorHandlerWithMap.create(this, map)).onErrorResumeNext(MapErrorHandlerFunc.create(this, map)).filter(ResponseMappingFunc.create(this)).filter(ResponseToBooleanFunc.create(this)).subscribe(LoginSuccessAction.create(this), LoginErrorAction.create(this)));
    }

    /**
     * Hides loading first, then returns whatever Observable ErrorHandler.handleError builds from
     * the view's activity, the error, the original request map and a callback created over this
     * presenter.
     */
    Observable accountLoginErrorAction(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd38b25c1ef28d170242e090746c2a4a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd38b25c1ef28d170242e090746c2a4a");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, MapSubmitAction.create(this));
    }

    /**
     * Hides loading like the other error stage, but goes through ErrorHandler.handleLoginError,
     * and its callback is created with the request map as well as the presenter.
     */
    Observable accountLoginRetryAction(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1e343de2f024a78a96d76ea13818a8a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1e343de2f024a78a96d76ea13818a8a");
        }
        this.view.hideLoading();
        return ErrorHandler.handleLoginError(this.view.getFragmentActivity(), th, map, MapMergeStoreAction.create(this, map));
    }

    /**
     * Entries in extraParams overwrite same-named keys in map, and map itself is changed in place, so the
     * merged map is what later retries send. For example, if map holds captcha=old and extraParams holds
     * captcha=new, the next request carries captcha=new.
     */
    void mergeAndRequestAccountLogin(Map map, Map extraParams) {
        Object[] objArr = {map, extraParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c7025acda50a44f3fa0b47f610be7ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c7025acda50a44f3fa0b47f610be7ef");
            return;
        }
        // map must accept writes. putAll throws if the map is unmodifiable or if extraParams is
        // null, and no request is made in either case.
        map.putAll(extraParams);
        requestAccountLogin(map);
    }

    /**
     * Returns the Boolean from RxRequestRewriter.handleWeakPassword, which gets the view, the
     * response and a save callback over this presenter. The Boolean return fits it for use as a
     * filter predicate.
     */
    Boolean checkAccountLoginResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0259415535a3b6f31496d37af9bb7d85", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0259415535a3b6f31496d37af9bb7d85");
        }
        return RxRequestRewriter.handleWeakPassword(this.view, bizApiResponse, UserSaveAction.create(this));
    }

    /**
     * Passes the user straight to the view. Unlike onAccountLoginResponse, it makes no hideLoading
     * call.
     */
    void onAccountLoginSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a71b317a6e28a494f279d9afed10fc06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a71b317a6e28a494f279d9afed10fc06");
        } else {
            this.view.onLoginSuccess(user);
        }
    }

    /**
     * Same shape as requestAccountLogin: loading on, request on io, results on the main thread,
     * two error-resume stages, two filters, then success and error actions. Here the call is
     * loginWithMobile.
     */
    final void requestMobileLogin(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "760d3c161c67fc910bee4c5bf8969c94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "760d3c161c67fc910bee4c5bf8969c94");
            return;
        }
        this.view.showLoading();
        this.compositeSubscription.add(EPassportApiProxy.getInstance().loginWithMobile(map).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(ErrorFallbackFunc.create(this, map)).onErrorResumeNext(ErrorRetryFunc.create(this, map)).filter(VerifyResponseFunc.create(this)).filter(VerifyResponseFunc2.create(this)).subscribe(UserResponseAction.create(this), ErrorAction.create(this)));
    }

    /**
     * Hides loading and delegates to ErrorHandler.handleError with the view's activity, the error,
     * the request map and a dispatch callback.
     */
    Observable mobileLoginErrorAction(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd0b015b2824980144f6d2f21c0b62b2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd0b015b2824980144f6d2f21c0b62b2");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, MapDispatchAction.create(this));
    }

    /**
     * Uses the same callback type as mobileLoginErrorAction. Only the ErrorHandler entry differs:
     * handleLoginError here versus handleError there.
     */
    Observable mobileLoginRetryAction(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ef0a6889b05f917fea85cf7fc985567", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ef0a6889b05f917fea85cf7fc985567");
        }
        this.view.hideLoading();
        return ErrorHandler.handleLoginError(this.view.getFragmentActivity(), th, map, MapDispatchAction.create(this));
    }

    void mergeAndRequestMobileLogin(Map map, Map extraParams) {
        Object[] objArr = {map, extraParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4603f02f7f22481694f5dd9984dee58a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4603f02f7f22481694f5dd9984dee58a");
            return;
        }
        // Merges in place like the account variant. Same-named keys take the extraParams value,
        // and the merged map is sent again through requestMobileLogin, which shows loading once
        // more.
        map.putAll(extraParams);
        requestMobileLogin(map);
    }

    Boolean checkMobileLoginResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc50f1c1cfb2b50cbed826c09840bcba", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc50f1c1cfb2b50cbed826c09840bcba");
        }
        // The mobile check goes through handleSensitiveUser rather than handleWeakPassword and
        // supplies an update callback over this presenter.
        return RxRequestRewriter.handleSensitiveUser(this.view, bizApiResponse, UserUpdateAction.create(this));
    }

    void onMobileLoginSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2437c12922a21cf9eadfbafcc68e42dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2437c12922a21cf9eadfbafcc68e42dd");
        } else {
            // Forwards the user to the view without hiding loading.
            this.view.onLoginSuccess(user);
        }
    }

    void onAccountLoginResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2318c840338515ee67ab74a09f0fa72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2318c840338515ee67ab74a09f0fa72");
            return;
        }
        // Hides loading before reporting, so the view is in its idle state when onLoginSuccess
        // runs.
        this.view.hideLoading();
        // The cast requires getData() to hold a User or null. Any other type throws
        // ClassCastException here.
        this.view.onLoginSuccess((User) bizApiResponse.getData());
    }

    void onAccountLoginFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b31c6e2e9225f54a5f404728b54f259e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b31c6e2e9225f54a5f404728b54f259e");
            return;
        }
        // Hides loading and then passes the error through unchanged, so the view decides how to
        // present it.
        this.view.hideLoading();
        this.view.onLoginError(th);
    }

    /**
     * Shows loading and starts the SMS request, tracked in the shared container. This pipeline has
     * one error-resume stage and no filters, so every emitted response goes to the success action.
     */
    final void requestMobileLoginSms(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "101f3df957dcf13584d6d6ecc327d950", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "101f3df957dcf13584d6d6ecc327d950");
            return;
        }
        this.view.showLoading();
        // As in the login pipelines, observeOn(mainThread) sits before onErrorResumeNext, so the
        // error stage and both subscriber actions run on the main thread.
        this.compositeSubscription.add(EPassportApiProxy.getInstance().sendMobileLoginSmsV2(map).compose(RxRequestRewriter.<SendSmsResult>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(ErrorHandlerWithMapRetry.create(this, map)).subscribe(SmsResultAction.create(this), FailureAction.create(this)));
    }

    Observable smsErrorAction(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d31fa8f68133335d3b8158cb2c57f274", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d31fa8f68133335d3b8158cb2c57f274");
        }
        this.view.hideLoading();
        // Hides loading, then returns ErrorHandler.handleError's Observable, built with a result
        // callback over this presenter and the original SMS request map.
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, ResultMapAction.create(this));
    }

    void onRetrieveSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0ba42de8ae670a53e9f4e44523d2c56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0ba42de8ae670a53e9f4e44523d2c56");
        } else {
            // Reports the user to the view as a login success. No loading change is made here.
            this.view.onLoginSuccess(user);
        }
    }

    Boolean checkRetrieveResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5f5aca792b37eaf5ff803e7eb93a5e5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5f5aca792b37eaf5ff803e7eb93a5e5");
        }
        // Despite the name, this check uses handleWeakPassword with a refresh callback, the same
        // helper as the account check.
        return RxRequestRewriter.handleWeakPassword(this.view, bizApiResponse, UserRefreshAction.create(this));
    }

    Boolean checkSmsResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99c52c2fae3f4d2b3197dbf860fcc9f9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99c52c2fae3f4d2b3197dbf860fcc9f9");
        }
        // Despite the name, this check uses handleSensitiveUser with a login callback, the same
        // helper as the mobile check.
        return RxRequestRewriter.handleSensitiveUser(this.view, bizApiResponse, UserLoginAction.create(this));
    }

    void onUserLoginSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7176e6c6e80a2e85b7b409bf7451e4d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7176e6c6e80a2e85b7b409bf7451e4d5");
            return;
        }
        // Another direct hand-off of the user to view.onLoginSuccess.
        this.view.onLoginSuccess(user);
    }

    void onMobileLoginResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1802d18daed8169f4ec090f5882a862f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1802d18daed8169f4ec090f5882a862f");
            return;
        }
        // Hides loading, then reports getData() as the logged-in user. The data must be a User or
        // null, or the cast throws.
        this.view.hideLoading();
        this.view.onLoginSuccess((User) bizApiResponse.getData());
    }

    void onMobileLoginFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1bf1ad248b1d6bb6c997441ecdd355f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1bf1ad248b1d6bb6c997441ecdd355f1");
            return;
        }
        this.view.hideLoading();
        // Hides loading, then hands the error to view.onLoginError, the same callback the account
        // failure path uses.
        this.view.onLoginError(th);
    }

    void onSmsResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "341ea2363d4c63806d7f3175a49772fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "341ea2363d4c63806d7f3175a49772fc");
            return;
        }
        // Hides loading and casts getData() to SendSmsResult for onSendSmsSuccess. A response
        // carrying another type throws ClassCastException.
        this.view.hideLoading();
        this.view.onSendSmsSuccess((SendSmsResult) bizApiResponse.getData());
    }

    void onSmsFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ac908dba7992eb86f78ecc7b51f9fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ac908dba7992eb86f78ecc7b51f9fea");
            return;
        }
        this.view.hideLoading();
        // Hides loading and reports the error through onSendSmsError, which is separate from the
        // login error callback, so the view can tell SMS failures apart from login failures.
        this.view.onSendSmsError(th);
    }
}
