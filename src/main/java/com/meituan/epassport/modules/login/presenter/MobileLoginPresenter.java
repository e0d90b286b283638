/*
 * Drives the two requests of a mobile login screen: sending the login SMS code (onRetrieve) and
 * logging in with that code (onMobileLogin). Each request rebuilds its parameter map and gets the
 * device name and id through RxUtils.combineAccountFields. It then runs on the IO scheduler and
 * delivers its result on the UI scheduler. Errors pass through a retry function that can turn a
 * captcha demand into a replayed request; the captcha helpers write into the same loginParams or
 * smsParams map, which is why the maps are fields. A successful SMS send starts a countdown
 * reported back to the view, and onComplete cancels the tracked requests.
 */
package com.meituan.epassport.modules.login.presenter;

import android.support.v4.app.Fragment;

import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.MobileLoginContract;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public final class MobileLoginPresenter implements MobileLoginContract.MobileLoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Part type sent in place of the caller's value when the view is in login type 1.
     */
    private static final String defaultPartType = "0";
    /**
     * The view's getLoginType result, read on each call, chooses both the parameters sent and the
     * success or failure branch taken.
     */
    MobileLoginContract.MobileLoginView view;
    /**
     * Collects each request subscription so onComplete can cancel them together. After it is
     * unsubscribed, CompositeSubscription cancels any subscription added later at once, so the
     * presenter is not reusable after onComplete.
     */
    private CompositeSubscription subscriptions;
    /**
     * Shared by reference with LoginCaptchaFunc, which adds captcha keys to it.
     */
    Map<String, String> loginParams;
    /**
     * Plays the same role for the SMS request and SendSmsCaptchaFunc.
     */
    Map<String, String> smsParams;
    /**
     * Supplies the io and ui schedulers; the captcha helpers read it too.
     */
    SchedulerProvider host;
    public MobileLoginPresenter(MobileLoginContract.MobileLoginView mobileLoginView, SchedulerProvider schedulerProvider){
        Object[] objArr = {mobileLoginView, schedulerProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch handles the constructor, none of the fields below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af34afbe7589cc60675372a7f3d674af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af34afbe7589cc60675372a7f3d674af");
            return;
        }
        loginParams = new HashMap<>();
        smsParams = new HashMap<>();
        this.view = mobileLoginView;
        this.host = schedulerProvider;
        subscriptions = new CompositeSubscription();
    }


    @Override
    public void onMobileLogin(MobileLoginInfo loginInfo) {
        Object[] objArr = {loginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc39d4c2b72dd21b65408e97ea1f303d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc39d4c2b72dd21b65408e97ea1f303d");
            return;
        }
        // Clearing first removes any captcha_code and captcha_v_token left by an earlier captcha
        // retry, so a stale answer is never resent.
        loginParams.clear();
        loginParams.put("mobile", loginInfo.getMobile().toString());
        loginParams.put("sms_code", loginInfo.getSmsCode().toString());
        // Concatenating with an empty string turns the value into text; a null value becomes the
        // text null.
        loginParams.put("intercode", loginInfo.getInterCode() + "");
        loginParams.put("part_type", loginInfo.getPartType() + "");
        // login type 1: phone validation
        if (view.getLoginType() == 1) {
            // Type 1 overrides the part_type put above with defaultPartType and adds the global
            // verify background source. For example, a caller part type of 2 is sent as 0.
            loginParams.put("part_type", defaultPartType);
            loginParams.put("dynamic_bg_source", AccountGlobal.INSTANCE.getVerifyBgsource() + "");
        } else {
            // Other login types still send the key, with an empty value rather than leaving it
            // out.
            loginParams.put("dynamic_bg_source", "");
        }

        // The function gets the device name and id from combineAccountFields and returns the login
        // request. In the chain below, responseTransformer runs before onErrorResumeNext, so
        // errors it raises also reach LoginRetryFunc. The first subscribeOn, nearest the source,
        // decides the request thread. Because observeOn(ui) follows the error step, both
        // subscriber callbacks run on the UI scheduler.
        Subscription subscription = RxUtils.combineAccountFields(new Func2<String, String, Observable<BizApiResponse<User>>>() {
            @Override
            public Observable<BizApiResponse<User>> call(String deviceName, String deviceId) {
                Object[] objArr1 = {deviceName, deviceId};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "0d9a6b3c29243de932b587a4a6f63c28", 4611686018427387904L)) {
                    return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "0d9a6b3c29243de932b587a4a6f63c28");
                }
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                // The device values are stored on the global AccountParams before the request is
                // created, so anything that reads those globals while the request runs sees them.
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                // The presenter's own map is passed here, the same map LoginCaptchaFunc later
                // extends.
                return EPassportApiProxy.getInstance()
                        .loginWithMobile(loginParams);
            }
        })
                .compose(RxRequestRewriter.<User>responseTransformer())
                .subscribeOn(host.io())
                .onErrorResumeNext(new LoginRetryFunc(this))
                .observeOn(host.ui())
                .subscribeOn(host.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Object[] objArr1 = {};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "d0509804e4c2c9b9cc7e35e43a59e32c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "d0509804e4c2c9b9cc7e35e43a59e32c");
                            return;
                        }
                        // doOnSubscribe sits below both subscribeOn calls, so this runs at
                        // subscription time on the thread that called onMobileLogin, before the
                        // request starts.
                        view.showProgress(true);
                    }
                })
                .subscribe(new Action1<BizApiResponse<User>>() {
                    @Override
                    public void call(BizApiResponse<User> userBizApiResponse) {
                        Object[] objArr1 = {userBizApiResponse};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "ca0f9555cff566bb4cc1c0d0dd260577", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "ca0f9555cff566bb4cc1c0d0dd260577");
                            return;
                        }
                        // Progress is hidden before any branching, so it is off on every success
                        // path.
                        view.showProgress(false);
                        User user = userBizApiResponse.getData();
                        // A weak password starts the view's countdown for the current login type,
                        // in addition to the type-specific handling below.
                        if (user.isWeakPassword()) {
                            view.showCountdown(view.getLoginType());
                        }
                        // Type 0 stores the user in the view; type 1 hands the user to the
                        // registered validate callback; any other type gets no further handling
                        // here.
                        switch (view.getLoginType()) {
                            case 0:
                                view.saveUserInfo(user);
                                view.saveUser(user);
                                break;
                            case 1:
                                // The cast requires the view to be a support Fragment; otherwise
                                // it throws ClassCastException.
                                CallbackRegistry.getInstance().getValidateCallback().onPhoneValidateSuccess(((Fragment) view).getActivity(), user);
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Object[] objArr1 = {throwable};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "75531c69fd84c586e0da324fdaff5fbd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "75531c69fd84c586e0da324fdaff5fbd");
                            return;
                        }
                        // Errors reach this point when LoginRetryFunc does not recover, or when
                        // the stream it substituted fails as well.
                        view.showProgress(false);
                        // The shared handler reports the error using the login type as its mode,
                        // and the type-specific failure callback below still runs afterwards.
                        ApiErrorHandler.handleErrorWithMode(view, throwable, view.getLoginType());
                        switch (view.getLoginType()) {
                            case 0:
                                view.onLoginFailed(throwable);
                                break;
                            case 1:
                                CallbackRegistry.getInstance().getValidateCallback().onPhoneValidateFailure(((Fragment) view).getActivity(), throwable);
                                break;
                        }

                    }
                });
        // Tracking the subscription lets onComplete cancel a login that is still in flight.
        subscriptions.add(subscription);

    }

    @Override
    public void onRetrieve(RetrieveInfo retrieveInfo) {
        Object[] objArr = {retrieveInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9fe3172fe1cac0c31691c21f0a1ebf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9fe3172fe1cac0c31691c21f0a1ebf3");
            return;
        }
        // Clearing removes captcha keys left by an earlier SendSmsCaptchaFunc retry.
        smsParams.clear();
        smsParams.put("mobile", retrieveInfo.getMobile());
        smsParams.put("part_type", retrieveInfo.getPartType() + "");
        smsParams.put("intercode", retrieveInfo.getIntercode() + "");
        // login type 1: phone validation
        if (view.getLoginType() == 1) {
            // As in onMobileLogin, type 1 replaces part_type with defaultPartType and adds the
            // verify background source.
            smsParams.put("part_type", defaultPartType);
            smsParams.put("dynamic_bg_source", AccountGlobal.INSTANCE.getVerifyBgsource() + "");
        } else {
            smsParams.put("dynamic_bg_source", "");
        }

        // Built the same way as the login request: device fields are set first, then
        // sendMobileLoginSms is sent with smsParams. The transformer runs before the
        // SendSmsRetryFunc error step, and the results arrive on the UI scheduler.
        Subscription subscription = RxUtils.combineAccountFields(new Func2<String, String, Observable<BizApiResponse<SendSmsResult>>>() {
            @Override
            public Observable<BizApiResponse<SendSmsResult>> call(String deviceName, String deviceId) {
                Object[] objArr1 = {deviceName, deviceId};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "12df6f9278669499a8bb7c20cc668f21", 4611686018427387904L)) {
                    return (Observable<BizApiResponse<SendSmsResult>>) PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "12df6f9278669499a8bb7c20cc668f21");
                }
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                return EPassportApiProxy.getInstance()
                        .sendMobileLoginSms(smsParams);
            }
        }).compose(RxRequestRewriter.<SendSmsResult>responseTransformer())
                .subscribeOn(host.io())
                .onErrorResumeNext(new SendSmsRetryFunc(this))
                .observeOn(host.ui())
                .subscribeOn(host.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Object[] objArr1 = {};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "83a14ab324e83080eb2d21d82b61363a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "83a14ab324e83080eb2d21d82b61363a");
                            return;
                        }
                        // Runs on the subscribing thread at subscription time, as in
                        // onMobileLogin.
                        view.showProgress(true);
                    }
                })
                .subscribe(new Action1<BizApiResponse<SendSmsResult>>() {
                    @Override
                    public void call(BizApiResponse<SendSmsResult> SmsResultBizApiResponse) {
                        Object[] objArr1 = {SmsResultBizApiResponse};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "b6d935bdf209a3c15aa183bd959c5852", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "b6d935bdf209a3c15aa183bd959c5852");
                            return;
                        }
                        view.showProgress(false);
                        // Only present data with a result of 1 starts the countdown. For example,
                        // a result of 0, or missing data, only hides progress.
                        if (SmsResultBizApiResponse.getData() != null && SmsResultBizApiResponse.getData().getResult() == 1) {
                            startCountdown();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Object[] objArr1 = {throwable};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect3, false, "dd82de20a18a948b5b5f6b401587809c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect3, false, "dd82de20a18a948b5b5f6b401587809c");
                            return;
                        }
                        view.showProgress(false);
                        // Unlike login errors, SMS errors use handleError with no mode and have no
                        // type-specific callback.
                        ApiErrorHandler.handleError(view, throwable);
                    }
                });

        // Tracked so onComplete can cancel a send that is still pending.
        subscriptions.add(subscription);
    }

    @Override
    public void onComplete() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7660c655b8d12867f7517e1c0addf46e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7660c655b8d12867f7517e1c0addf46e");
            return;
        }
        // Cancels every request subscription added so far.
        subscriptions.unsubscribe();
    }

    private void startCountdown() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d00031bc1e293ffc0b7a21a2ec0d90fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d00031bc1e293ffc0b7a21a2ec0d90fa");
            return;
        }
        // RxUtils receives host and a SmsCountdownCallback, which forwards the start and each tick
        // to this presenter's view.
        RxUtils.startCountdown(host, new SmsCountdownCallback(this));
    }

}
