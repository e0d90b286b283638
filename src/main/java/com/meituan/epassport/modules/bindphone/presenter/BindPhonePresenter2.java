/*
 * Drives changing the bound phone number through RxJava pipelines built from small function
 * objects in this package, each of which reads this presenter's package-private fields.
 * verifyOldSms fills sendParams and starts an SMS-send chain, while changePhone fills bindParams
 * and starts a verification chain. The VerifyAndBind chain also binds the number after
 * verification and can fall back to a forced bind. Every subscription is held in one
 * CompositeSubscription that onComplete clears, and a successful send starts the shared
 * CountdownTimer through startCountdown.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.R;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.bindphone.ChangePhoneContract;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.CountdownTimer;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class BindPhonePresenter2 implements ChangePhoneContract.ChangePhonePresenter {
    /**
     * When PatchProxy.isSupport reports a match for a method through this hook, the call goes to
     * PatchProxy.accessDispatch and the rest of that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so that the helper classes can switch progress, show dialogs and update
     * countdowns on the view directly.
     */
    ChangePhoneContract.ChangePhoneView view;
    SchedulerProvider rxSchedulers;
    /**
     * Request body for SMS sends. verifyOldSms rebuilds it, and the send captcha retries add their
     * keys to it.
     */
    HashMap<String, String> sendParams;
    /**
     * Request body for verification. changePhone rebuilds it, the verify captcha retries add keys
     * to it, and every bind request reads mobile and intercode from it.
     */
    HashMap<String, String> bindParams;

    /**
     * Holds the subscription of every flow so that onComplete can cancel them together. Starting a
     * flow twice keeps both subscriptions, because none is removed when it ends.
     */
    private CompositeSubscription subscriptions;

    /**
     * Static bridge that gives VerifyAndBindOnVerifiedFunc access to the private bindAfterVerify.
     */
    public static Observable<BizApiResponse<PhoneResult>> bindAfterVerify(BindPhonePresenter2 presenter, BizApiResponse<PhoneResult> response) {
        return presenter.bindAfterVerify(response);
    }

    /**
     * Static bridge that lets the send success actions reach the private startCountdown.
     */
    public static void startCountdown(BindPhonePresenter2 presenter, boolean isOldSms) {
        presenter.startCountdown(isOldSms);
    }

    /**
     * The two maps are created once here and never replaced, so the helpers that read them through
     * the presenter always see the current contents.
     */
    public BindPhonePresenter2(final ChangePhoneContract.ChangePhoneView view, SchedulerProvider schedulerProvider) {
        if (PatchProxy.isSupport(new Object[]{view, schedulerProvider}, this, changeQuickRedirect, false, "8b6cb60d9c6db0909cd5335ff1cdbf47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, schedulerProvider}, this, changeQuickRedirect, false, "8b6cb60d9c6db0909cd5335ff1cdbf47");
        } else {
            sendParams = new HashMap<>();
            bindParams = new HashMap<>();
            this.view = view;
            this.rxSchedulers = schedulerProvider;
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void verifyOldSms(String phone, String areaCode, boolean isLogin) {
        if (PatchProxy.isSupport(new Object[]{phone, areaCode, new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "44ae783419e8a06d06ff94fd86ab9499", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phone, areaCode, new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "44ae783419e8a06d06ff94fd86ab9499");
            return;
        }
        // Clearing first drops captcha keys left by an earlier retry, so a new send starts without
        // them.
        sendParams.clear();
        sendParams.put("verify_event", "6");
        // partType is read from the global account params at call time and made a string by
        // concatenation, so a partType of 3 is sent as "3".
        sendParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        sendParams.put("mobile", phone);
        sendParams.put("intercode", areaCode);
        // isLogin true takes the Plain send chain and false the LoggedIn one; the two differ in
        // the API method and captcha retry they use.
        if (isLogin) {
            sendCodeFlow();
        } else {
            sendLoggedInCodeFlow();
        }
    }

    @Override
    public void changePhone(String code, String phone, String intercode, boolean isLogin) {
        if (PatchProxy.isSupport(new Object[]{code, phone, intercode, new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dee2a7bef083bc5260e567a2cbd5feb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, phone, intercode, new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dee2a7bef083bc5260e567a2cbd5feb2");
            return;
        }
        // Clearing drops captcha keys from an earlier verify retry before the new code is stored.
        bindParams.clear();
        bindParams.put("verify_event", "6");
        bindParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        bindParams.put("mobile", phone);
        bindParams.put("sms_code", code);
        bindParams.put("intercode", intercode);
        // isLogin true runs verify-then-bind; false only verifies through the logged-in endpoint
        // and ends in verifyOldSmsSuccess.
        if (isLogin) {
            verifyCodeFlow();
        } else {
            verifyLoggedInCodeFlow();
        }
    }


    @Override
    public void onComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d8e4fe82dc847aeced8f5ed10bb2762", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d8e4fe82dc847aeced8f5ed10bb2762");
        } else {
            // clear unsubscribes every held subscription but leaves the container usable, so flows
            // may be started again afterwards.
            subscriptions.clear();
        }
    }

    private void sendLoggedInCodeFlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b33c355d3aa81de5435ff44e2692d65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b33c355d3aa81de5435ff44e2692d65");
            return;
        }
        // The order matters. Errors leave the response transformer and reach the captcha handler
        // on the ui thread. subscribeOn puts the first request on io. The last observeOn returns
        // results to ui. doOnSubscribe comes after subscribeOn, so it shows progress on the thread
        // that calls subscribe.
        Subscription subscription = RxUtils.combineAccountFields(new LoggedInSendCodeRequestFunc(this))
                .compose(RxRequestRewriter.responseTransformer())
                .observeOn(rxSchedulers.ui())
                .onErrorResumeNext(new LoggedInSendCodeCaptchaFunc(this))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe(new LoggedInSendCodeProgressAction(this))
                .subscribe(new LoggedInSendCodeSuccessAction(this), new LoggedInSendCodeErrorAction(this));
        // Stored only after subscribe returns, so the request may already be in flight at this
        // point.
        subscriptions.add(subscription);
    }

    private void sendCodeFlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9adf28c2ec1a8bc0c6e555ce8a7e226", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9adf28c2ec1a8bc0c6e555ce8a7e226");
            return;
        }

        // Same shape as sendLoggedInCodeFlow; only the request and captcha classes differ, and its
        // success action starts the new-number countdown.
        Subscription subscription = RxUtils.combineAccountFields(new PlainSendCodeRequestFunc(this))
                .compose(RxRequestRewriter.responseTransformer())
                .observeOn(rxSchedulers.ui())
                .onErrorResumeNext(new PlainSendCodeCaptchaFunc(this))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe(new PlainSendCodeProgressAction(this))
                .subscribe(new PlainSendCodeSuccessAction(this), new PlainSendCodeErrorAction(this));

        subscriptions.add(subscription);
    }

    private void verifyLoggedInCodeFlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61d810e8a43240c2bbaa8452ee641f65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61d810e8a43240c2bbaa8452ee641f65");
            return;
        }
        // Same shape as the send chains, but the request verifies bindParams and success ends in
        // verifyOldSmsSuccess.
        Subscription subscription = RxUtils.combineAccountFields(new LoggedInVerifyCodeRequestFunc(this))
                .compose(RxRequestRewriter.responseTransformer())
                .observeOn(rxSchedulers.ui())
                .onErrorResumeNext(new LoggedInVerifyCodeCaptchaFunc(this))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe(new LoggedInVerifyCodeProgressAction(this))
                .subscribe(new LoggedInVerifyCodeSuccessAction(this), new LoggedInVerifyCodeErrorAction(this));

        subscriptions.add(subscription);
    }

    private void verifyCodeFlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6961989d3cd7557b3385e6cb4db136f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6961989d3cd7557b3385e6cb4db136f");
            return;
        }
        // Two error handlers in a row. The first may offer a captcha and retry. Any error still
        // left, including one from that retry's bind, reaches VerifyAndBindForceDialogFunc. That
        // handler resumes only on code 1018 and passes every other error to
        // VerifyAndBindErrorAction.
        Subscription subscription = RxUtils.combineAccountFields(new VerifyAndBindRequestFunc(this))
                .compose(RxRequestRewriter.responseTransformer())
                .observeOn(rxSchedulers.ui())
                .onErrorResumeNext(new VerifyAndBindCaptchaFunc(this))
                .observeOn(rxSchedulers.ui())
                .onErrorResumeNext(new VerifyAndBindForceDialogFunc(this))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe(new VerifyAndBindProgressAction(this))
                .subscribe(new VerifyAndBindSuccessAction(this), new VerifyAndBindErrorAction(this));

        subscriptions.add(subscription);
    }

    /**
     * Called for each verification response through VerifyAndBindOnVerifiedFunc. Result 1 becomes
     * an unforced bind, any other result becomes a failure error, and a failed response becomes a
     * captcha retry through BindAfterVerifyCaptchaRetryFunc.
     */
    private Observable<BizApiResponse<PhoneResult>> bindAfterVerify(BizApiResponse<PhoneResult> response) {

        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "ee75f836e6169bb633a122502cb5d6c2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "ee75f836e6169bb633a122502cb5d6c2");
        }
        if (response.isSuccess()) {
            // For example, a successful response with result 0 yields the validation-failure error
            // instead of a bind.
            if (response.getData().getResult() == 1) {
                //验证通过，绑定手机号
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("forcebind", "0");
                // Only mobile and intercode are copied, so sms_code and any captcha keys in
                // bindParams are not sent with the bind.
                requestParams.put("mobile", bindParams.get("mobile"));
                requestParams.put("intercode", bindParams.get("intercode"));
                return EPassportApiProxy.getInstance().bindMobile(requestParams);
            } else {
                return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
            }
        } else {
            // The error code and message of the failed response are wrapped in a ServerException
            // so that retryOnCaptcha receives a Throwable like the other handlers do; 1 is passed
            // here, where the flows pass 6 or 7.
            return ApiErrorHandler.retryOnCaptcha(view, new ServerException(response.getError().getCode(), response.getError().getMessage()),
                    1, new BindAfterVerifyCaptchaRetryFunc(this));
        }
    }

    private void startCountdown(final boolean isOldSms) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isOldSms ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "58a53d0b30568e978e1b3b1427a1781c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isOldSms ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "58a53d0b30568e978e1b3b1427a1781c");
            return;
        }
        // The callback keeps isOldSms, so the same timer drives either the old-number or the
        // new-number countdown on the view.
        CountdownTimer.CountdownCallback callback = new ChangePhoneCountdownCallback(this, isOldSms);
        // All callers go through CountdownTimer.getInstance, so every countdown in the app runs on
        // that one instance.
        CountdownTimer.getInstance().startCountdown(rxSchedulers, callback);
    }

}
