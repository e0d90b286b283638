/*
 * Drives the bind-phone flow: it sends the SMS code, runs a countdown after a successful send,
 * then verifies the code and binds the number, reporting progress, success and failure to the
 * view. onRetrieve fills sendSmsParams and sends the code. onMobileLogin fills bindParams and
 * starts a verify-then-bind chain built from VerifySmsFunc and its helpers, which read and write
 * those same maps through their presenter link. Captcha retries add captcha fields to these shared
 * maps, so each entry point clears its map first. Requests are subscribed on the io scheduler,
 * results are observed on the ui scheduler, and onComplete clears the request subscriptions held
 * in the composite.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.R;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.bindphone.BindPhoneContract;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * The fields have package access so that the helper functions in this package can reach the maps,
 * view and schedulers through their presenter link.
 */
public final class BindPhonePresenter implements
        BindPhoneContract.BindPhoneResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its io scheduler is used to subscribe network requests and its ui scheduler to deliver
     * results; BindWithoutForceFunc and CaptchaSendFunc also read it.
     */
    SchedulerProvider schedulers;

    /**
     * Receives the progress and result callbacks, and is passed to ApiErrorHandler.handleError and
     * retryOnCaptcha.
     */
    BindPhoneContract.BindPhoneView view;

    /**
     * Holds the send and verify request subscriptions so that onComplete can cancel them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Parameters for sending the SMS code; onRetrieve fills it and CaptchaSendFunc adds captcha
     * fields to it.
     */
    HashMap<String, String> sendSmsParams;
    /**
     * Parameters for verifying the code. onMobileLogin fills it, VerifySmsOnlyFunc adds captcha
     * fields to it, and every bind request takes its mobile and intercode from it.
     */
    HashMap<String, String> bindParams;

    /**
     * Unless a patch takes over the constructor, both maps and the composite are created here, so
     * later calls use them without null checks.
     */
    public BindPhonePresenter(BindPhoneContract.BindPhoneView view, SchedulerProvider schedulers) {
        Object[] objArr = {view, schedulers};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b2b4f5ac8d6e6db3566b7b1ef27960a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b2b4f5ac8d6e6db3566b7b1ef27960a");
            return;
        }
        this.sendSmsParams = new HashMap();
        this.bindParams = new HashMap();
        this.view = view;
        this.schedulers = schedulers;
        this.subscriptions = new CompositeSubscription();
    }

    @Override // com.meituan.epassport.modules.bindphone.BindPhoneContract.BindPhoneResultCallback
    public void onRetrieve(RetrieveInfo retrieveInfo) {
        Object[] objArr = {retrieveInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7a219cfb1aade787cb0135dd3b9f427", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7a219cfb1aade787cb0135dd3b9f427");
            return;
        }
        // Clearing drops the captcha_code and captcha_v_token left by an earlier CaptchaSendFunc
        // retry, so a new send starts without stale captcha data.
        this.sendSmsParams.clear();
        this.sendSmsParams.put("mobile", retrieveInfo.getMobile());
        this.sendSmsParams.put("verify_event", "6");
        // Appending "" turns the part type and intercode into strings, since the map holds only
        // String values.
        this.sendSmsParams.put("part_type", retrieveInfo.getPartType() + "");
        this.sendSmsParams.put("intercode", retrieveInfo.getIntercode() + "");
        // RxUtils.combineAccountFields hands the device name and id to this Func2. Send errors go
        // to SendCodeErrorFunc first; the stream it returns replaces the failed one, and only
        // errors from that stream reach the error Action1. subscribeOn(io) sets where the request
        // is subscribed, and the final observeOn(ui) delivers onNext and onError on the UI
        // scheduler.
        this.subscriptions.add(RxUtils.combineAccountFields(new Func2<String, String, Observable<BizApiResponse<PhoneResult>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Func2
            public final Observable<BizApiResponse<PhoneResult>> call(String deviceName, String deviceId) {
                Object[] objArr2 = {deviceName, deviceId};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "488032d38593f658f93860236e231116", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "488032d38593f658f93860236e231116");
                }
                // Overwrites deviceName and deviceId in the shared global account params before
                // the send request is created.
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                return EPassportApiProxy.getInstance().sendSmsCode(BindPhonePresenter.this.sendSmsParams);
            }
        }).compose(RxRequestRewriter.responseTransformer()).observeOn(this.schedulers.ui()).onErrorResumeNext(new SendCodeErrorFunc(this)).subscribeOn(this.schedulers.io()).observeOn(this.schedulers.ui()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action0
            public final void call() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d41fa2bafc5af07909cbf99641fcb509", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d41fa2bafc5af07909cbf99641fcb509");
                    return;
                }
                // Runs when the chain is subscribed, so the spinner shows before the request goes
                // out.
                BindPhonePresenter.this.view.showProgress(true);
            }
        }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(BizApiResponse<PhoneResult> response) {
                Object[] objArr2 = {response};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2e89125e912aa827a08d1490edce1161", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2e89125e912aa827a08d1490edce1161");
                    return;
                }
                // The spinner is hidden for every response, but the countdown starts only when the
                // payload exists and its result is 1; other results leave the send button as it
                // was.
                BindPhonePresenter.this.view.showProgress(false);
                if (response.getData() != null && response.getData().result == 1) {
                    BindPhonePresenter.this.startCountdown();
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                Object[] objArr2 = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "004b95407b3d3c9d9dae47bfa4a08201", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "004b95407b3d3c9d9dae47bfa4a08201");
                    return;
                }
                // Hides the spinner before the error goes to ApiErrorHandler.handleError with the
                // view.
                BindPhonePresenter.this.view.showProgress(false);
                ApiErrorHandler.handleError(BindPhonePresenter.this.view, th);
            }
        }));
    }

    @Override // com.meituan.epassport.modules.bindphone.BindPhoneContract.BindPhoneResultCallback
    public void onMobileLogin(MobileLoginInfo mobileLoginInfo) {
        Object[] objArr = {mobileLoginInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4284f9199669e9594b24b1caa9b1345f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4284f9199669e9594b24b1caa9b1345f");
            return;
        }
        // Clearing removes the captcha_code and captcha_v_token added by an earlier
        // VerifySmsOnlyFunc retry, so the new verify starts without them.
        this.bindParams.clear();
        // mobile and sms_code are converted with toString, so those getters must not return null.
        this.bindParams.put("mobile", mobileLoginInfo.getMobile().toString());
        this.bindParams.put("verify_event", "6");
        this.bindParams.put("sms_code", mobileLoginInfo.getSmsCode().toString());
        this.bindParams.put("intercode", mobileLoginInfo.getInterCode() + "");
        this.bindParams.put("part_type", mobileLoginInfo.getPartType() + "");
        // VerifySmsFunc performs the verify and, through BindAfterVerifyFunc, the bind. Errors
        // pass VerifyErrorFunc first and then BindErrorFunc. Each can replace the failed stream,
        // and an error from VerifyErrorFunc's replacement still reaches BindErrorFunc. Only errors
        // that neither handler replaces arrive at the error Action1.
        this.subscriptions.add(RxUtils.combineAccountFields(new VerifySmsFunc(this)).compose(RxRequestRewriter.responseTransformer()).observeOn(this.schedulers.ui()).onErrorResumeNext(new VerifyErrorFunc(this)).observeOn(this.schedulers.ui()).onErrorResumeNext(new BindErrorFunc(this)).subscribeOn(this.schedulers.io()).observeOn(this.schedulers.ui()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action0
            public final void call() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6030d6bd598e85dc0aa2379e91af01ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6030d6bd598e85dc0aa2379e91af01ca");
                    return;
                }
                BindPhonePresenter.this.view.showProgress(true);
            }
        }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(BizApiResponse<PhoneResult> response) {
                Object[] objArr2 = {response};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "52ecd12752fe4c14df50db3c8fbbbe8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "52ecd12752fe4c14df50db3c8fbbbe8d");
                    return;
                }
                BindPhonePresenter.this.view.showProgress(false);
                // A null response or a missing payload ends here with only the spinner hidden, and
                // a result other than 1 reports nothing to the view.
                if (response == null || response.getData() == null) {
                    return;
                }
                if (response.getData().result == 1) {
                    // Intercode and mobile are joined without a separator, so intercode 86 and
                    // mobile 12345678 give 8612345678.
                    BindPhonePresenter.this.view.bindSuccess(BindPhonePresenter.this.bindParams.get("intercode") + BindPhonePresenter.this.bindParams.get("mobile"));
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                Object[] objArr2 = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1c3efa4952f14c809265e078ec6fa393", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1c3efa4952f14c809265e078ec6fa393");
                    return;
                }
                // After the spinner is hidden, the error goes first to ApiErrorHandler.handleError
                // and then to view.bindFailure.
                BindPhonePresenter.this.view.showProgress(false);
                ApiErrorHandler.handleError(BindPhonePresenter.this.view, th);
                BindPhonePresenter.this.view.bindFailure(th);
            }
        }));
    }

    @Override // com.meituan.epassport.modules.bindphone.BindPhoneContract.BindPhoneResultCallback
    public void onComplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f1a6b25afe082a47cf56b79f6bf28aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f1a6b25afe082a47cf56b79f6bf28aa");
        } else {
            // clear unsubscribes everything in the composite and empties it. Unlike unsubscribe,
            // it leaves the composite usable, so onRetrieve and onMobileLogin can add new requests
            // afterwards.
            this.subscriptions.clear();
        }
    }

    /**
     * Called only from onRetrieve after a send whose result is 1. It marks the code as sent,
     * disables the button, then starts a timer. interval waits 2 seconds before its first tick and
     * then ticks every second. CountdownTickFunc maps each tick, CountdownFinishedFunc decides
     * when takeUntil stops, onBackpressureDrop discards ticks the consumer cannot yet accept, and
     * CountdownSubscriber receives the values on the ui scheduler.
     */
    private void startCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba9aef6cac3acb77792dd7776f6beb31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba9aef6cac3acb77792dd7776f6beb31");
            return;
        }
        this.view.smsAlreadySend();
        this.view.setBtnEnabled(false);
        // ticks once per second, counting down from 60 and stopping at 0
        Observable.interval(2L, 1L, TimeUnit.SECONDS).map(new CountdownTickFunc(this)).takeUntil(new CountdownFinishedFunc(this)).onBackpressureDrop().observeOn(this.schedulers.ui()).subscribe(new CountdownSubscriber(this));
    }

    /**
     * Maps a verify response to the next step. A verify that succeeded with result 1 leads to
     * bindMobile with forcebind 0. Any other result gives an error with the localized
     * validation-failure text. A failed verify leads to a captcha retry through VerifySmsOnlyFunc.
     * BindAfterVerifyFunc repeats this logic under this method's patch key.
     */
    private Observable<BizApiResponse<PhoneResult>> checkVerifyResponse(BizApiResponse<PhoneResult> bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbffb2c96b43387db40967c0264f6bcd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbffb2c96b43387db40967c0264f6bcd");
        } else if (bizApiResponse.isSuccess()) {
            if (bizApiResponse.getData().getResult() == 1) {
                HashMap hashMap = new HashMap();
                hashMap.put("forcebind", "0");
                hashMap.put("mobile", this.bindParams.get("mobile"));
                hashMap.put("intercode", this.bindParams.get("intercode"));
                return EPassportApiProxy.getInstance().bindMobile(hashMap);
            }
            return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
        } else {
            return ApiErrorHandler.retryOnCaptcha(this.view, new ServerException(bizApiResponse.getError().getCode(), bizApiResponse.getError().getMessage()), 1, new VerifySmsOnlyFunc(this));
        }
    }
}
