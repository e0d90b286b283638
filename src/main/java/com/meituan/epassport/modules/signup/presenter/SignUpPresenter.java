/*
 * Runs the sign-up screen's requests: it sends and verifies an SMS code for a phone number,
 * registers an account through one of three endpoints, and reports progress, results and errors to
 * the view. Each request is an RxJava Observable that is subscribed on the provider's io scheduler
 * and observed on its ui scheduler. Each turns the progress indicator on when subscribed and off
 * on success or error, and is added to one CompositeSubscription that onDestroy clears. smsParams
 * is shared state across calls: sendMsgCode and signUpWithCode write mobile and intercode into it,
 * and checkMsgCode later reads them back, so checkMsgCode depends on one of those having run
 * first; if neither has, both values are null.
 */
package com.meituan.epassport.modules.signup.presenter;

import com.meituan.epassport.R;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.modules.signup.SignUpContract;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the scheduler provider for its whole life; every public method starts its
 * request and returns at once, and results come back later through view callbacks.
 */
public final class SignUpPresenter implements SignUpContract.SignUpPresenter {
    /**
     * Static hook checked through PatchProxy at the top of every method here; each anonymous
     * callback declares its own field of the same name, so each callback is checked on its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite the name this is a SchedulerProvider: io() is used for subscribeOn and ui() for
     * observeOn in every chain.
     */
    SchedulerProvider basePresenter;
    /**
     * Lives as long as the presenter and is never cleared, so keys pile up across calls:
     * verify_event and part_type from the constructor, mobile and intercode, sms_code, and
     * captcha_v_token and captcha_code after a captcha retry.
     */
    HashMap<String, String> smsParams;
    SignUpContract.SignUpView view;
    /**
     * Null until a sign-up method runs; checkMsgCode and checkPhoneNumber replace it with a new
     * map, while signUpWithPassword clears and reuses it.
     */
    private HashMap<String, String> signUpParams;
    /**
     * Collects every request started by this presenter so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions;

    public SignUpPresenter(SignUpContract.SignUpView signUpView,
                           SchedulerProvider basePresenter) {
        Object[] objArr = {signUpView, basePresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the arguments go to accessDispatch and
        // the rest of the body is skipped; every method and callback below opens with the same
        // check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93b35bc800c10ab60495c98b869d1d60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93b35bc800c10ab60495c98b869d1d60");
            return;
        }
        this.view = signUpView;
        this.basePresenter = basePresenter;
        // Must exist before any public method runs, since each one adds its request to it.
        this.subscriptions = new CompositeSubscription();
        this.smsParams = new HashMap<>();
        // Fixed for both the send and the verify requests, which share this map.
        this.smsParams.put("verify_event", "5");
        // partType is read once here and turned into a string by concatenation; the sign-up
        // methods read it again when they run, but this map keeps the value from construction.
        this.smsParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
    }

    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpPresenter
    public final void sendMsgCode(String mobile, String interCode) {
        Object[] objArr = {mobile, interCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dff3476f2b4eda27754d96816db43355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dff3476f2b4eda27754d96816db43355");
            return;
        }
        // Overwrites the number and country code of any earlier send, while captcha and sms_code
        // entries from earlier calls stay in the map and are sent again.
        this.smsParams.put("mobile", mobile);
        this.smsParams.put("intercode", interCode);
        // The Func2 receives a device name and device id and returns the send request; the whole
        // chain is added to subscriptions so onDestroy can cancel it.
        this.subscriptions.add(RxUtils.combineAccountFields(new Func2<String, String, Observable<BizApiResponse<PhoneResult>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Func2
            public final Observable<BizApiResponse<PhoneResult>> call(String deviceName, String deviceId) {
                Object[] objArr = {deviceName, deviceId};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb67ac1e8d65052e6798544dedd9cd0d", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb67ac1e8d65052e6798544dedd9cd0d");
                }
                // Writes the device fields into the shared AccountParams instance, so other code
                // reading the global params sees them after this send.
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                // Reads smsParams through the outer instance when the function runs, so it sends
                // whatever the map holds at that moment.
                return EPassportApiProxy.getInstance().sendSmsCode(SignUpPresenter.this.smsParams);
            }
        }).compose(RxRequestRewriter.responseTransformer()).observeOn(this.basePresenter.ui()).onErrorResumeNext(new Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Catches any error from the send request after responseTransformer; because
            // observeOn(ui) sits above it, this runs on the ui scheduler and may touch the view.
            @Override // rx.functions.Func1
            public final Observable<? extends BizApiResponse<PhoneResult>> call(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4cb75e95c8073d09ff14727357b0437", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4cb75e95c8073d09ff14727357b0437");
                }
                // The spinner is hidden before retryOnCaptcha gets the view, so it is off while
                // the error is handled.
                SignUpPresenter.this.view.showProgress(false);
                // retryOnCaptcha receives the view, the error, the value 5 and the Func2 below;
                // when that Func2 is called with a captcha code and token, its request replaces
                // the failed one in the outer chain.
                return ApiErrorHandler.retryOnCaptcha(SignUpPresenter.this.view, th, 5, new Func2<String, String, Observable<BizApiResponse<PhoneResult>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // rx.functions.Func2
                    public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {
                        Object[] objArr = {code, token};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23e39acdaff455956e3cae706f89b004", 4611686018427387904L)) {
                            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23e39acdaff455956e3cae706f89b004");
                        }
                        // Stored in the shared map, so the captcha values also go with later sends
                        // and with the signUpWithCode verify request.
                        SignUpPresenter.this.smsParams.put("captcha_v_token", token);
                        SignUpPresenter.this.smsParams.put("captcha_code", code);
                        // This is a new observable subscribed from inside the error path, which
                        // already runs on the ui scheduler; its own responseTransformer and
                        // subscribeOn(io) keep the retry off the ui thread and shape its result
                        // like the first attempt.
                        return EPassportApiProxy.getInstance().sendSmsCode(SignUpPresenter.this.smsParams).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(SignUpPresenter.this.basePresenter.io());
                    }
                });
            }
        }).subscribeOn(this.basePresenter.io()).observeOn(this.basePresenter.ui()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Sits below subscribeOn, so it runs on the thread that calls subscribe, that is the
            // caller of sendMsgCode, before the request starts.
            @Override // rx.functions.Action0
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50dc21f0938ecadf6e062c4d22fac0cc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50dc21f0938ecadf6e062c4d22fac0cc");
                } else {
                    SignUpPresenter.this.view.showProgress(true);
                }
            }
        }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(BizApiResponse<PhoneResult> bizApiResponse) {
                Object[] objArr = {bizApiResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48e6f33ec3b082b0b267f21444124a53", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48e6f33ec3b082b0b267f21444124a53");
                    return;
                }
                // Hidden for every response, including ones that do not count as a success.
                SignUpPresenter.this.view.showProgress(false);
                // Only result 1 starts the countdown and shows the toast; a null response, null
                // data or any other result, for example 0, just hides the spinner with no message.
                if (bizApiResponse != null && bizApiResponse.getData() != null && bizApiResponse.getData().result == 1) {
                    SignUpPresenter.this.view.countdownMsgCode();
                    SignUpPresenter.this.view.showToast(R.string.epassport_send_sms_success);
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "025eddb42eeb0da1322bb2d9f4b46136", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "025eddb42eeb0da1322bb2d9f4b46136");
                    return;
                }
                // Reached when retryOnCaptcha does not recover the error, or when the captcha
                // retry itself fails.
                SignUpPresenter.this.view.showProgress(false);
                SignUpPresenter.this.view.handleThrowable(th);
            }
        }));
    }

    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpPresenter
    public final void signUpWithCode(String smsCode, String mobile, String interCode) {
        Object[] objArr = {smsCode, mobile, interCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea521e34f27144cdf06c6df2d85f3248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea521e34f27144cdf06c6df2d85f3248");
            return;
        }
        // The map keeps its earlier keys, including any captcha values, so the verify request
        // sends them too. Note the order of the arguments: the code comes before the mobile
        // number.
        this.smsParams.put("mobile", mobile);
        // sms_code stays in the map after this call and is sent with every later sendMsgCode too.
        this.smsParams.put("sms_code", smsCode);
        this.smsParams.put("intercode", interCode);
        // Unlike sendMsgCode there is no captcha retry here, so any error from verifySmsCode goes
        // straight to the error callback below.
        this.subscriptions.add(EPassportApiProxy.getInstance().verifySmsCode(this.smsParams).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.basePresenter.io()).observeOn(this.basePresenter.ui()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action0
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdeeb3187cb1a329bee18668cdeacecb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdeeb3187cb1a329bee18668cdeacecb");
                } else {
                    SignUpPresenter.this.view.showProgress(true);
                }
            }
        }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(BizApiResponse<PhoneResult> bizApiResponse) {
                Object[] objArr = {bizApiResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "421ff30c311dda39605748d3c4cb328e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "421ff30c311dda39605748d3c4cb328e");
                    return;
                }
                // The toast is shown before showNextPager, so it appears as the next page opens; a
                // null response or a result other than 1 only hides the spinner.
                SignUpPresenter.this.view.showProgress(false);
                if (bizApiResponse != null && bizApiResponse.getData() != null && bizApiResponse.getData().result == 1) {
                    SignUpPresenter.this.view.showToast(R.string.epassport_mobile_verify_success);
                    SignUpPresenter.this.view.showNextPager();
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15156c80afb0cd5994ae3b9d836d686e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15156c80afb0cd5994ae3b9d836d686e");
                    return;
                }
                // Errors are not retried here; the view decides how to present them.
                SignUpPresenter.this.view.showProgress(false);
                SignUpPresenter.this.view.handleThrowable(th);
            }
        }));
    }

    /**
     * Registers with a login and password, taking mobile and intercode from smsParams as left by
     * sendMsgCode or signUpWithCode; sms_code is not copied into this request.
     */
    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpPresenter
    public final void checkMsgCode(String login, String password) {
        Object[] objArr = {login, password};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "604fdac95b3c653d3a9cd84064878db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "604fdac95b3c653d3a9cd84064878db8");
            return;
        }
        // A fresh map each call, so a running request built from an earlier map keeps its own map.
        this.signUpParams = new HashMap<>();
        this.signUpParams.put("login", login);
        this.signUpParams.put("password", password);
        this.signUpParams.put("mobile", this.smsParams.get("mobile"));
        this.signUpParams.put("intercode", this.smsParams.get("intercode"));
        this.signUpParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        // Uses the plain signUp endpoint; the shared callbacks in doSignUp handle the result.
        doSignUp(this.signUpParams, SignUpPresenter::requestSignUp);
    }

    /**
     * Static and stateless: it only turns the prepared map into the signUp request, so doSignUp
     * can take it as a Func1.
     */
    private static Observable<BizApiResponse<User>> requestSignUp(HashMap<String, String> hashMap) {
        Object[] objArr = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "eca1fd0b61ac1e9f30ea0130a41d0aa1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "eca1fd0b61ac1e9f30ea0130a41d0aa1");
        }
        return EPassportApiProxy.getInstance().signUp(hashMap);
    }

    /**
     * Note the argument order, with the country code first and the password last; this path sends
     * the SMS code and password together in one signUpV2 request instead of using smsParams.
     */
    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpPresenter
    public final void signUpWithPassword(String interCode, String mobile, String smsCode, String password) {
        Object[] objArr = {interCode, mobile, smsCode, password};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2944474c676c70123cdfb9db6795da74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2944474c676c70123cdfb9db6795da74");
            return;
        }
        // Clearing removes keys left by an earlier checkMsgCode or checkPhoneNumber call, so only
        // the six keys below are sent.
        HashMap<String, String> hashMap = this.signUpParams;
        if (hashMap != null) {
            hashMap.clear();
        } else {
            this.signUpParams = new HashMap<>();
        }
        // Both the login and the mobile number are set from mobile, so the phone number doubles as the
        // account name on this path.
        this.signUpParams.put("login", mobile);
        this.signUpParams.put("password", password);
        this.signUpParams.put("mobile", mobile);
        this.signUpParams.put("intercode", interCode);
        this.signUpParams.put("sms_code", smsCode);
        // Read fresh, so a partType changed since construction is used here even though smsParams
        // still holds the old one.
        this.signUpParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        doSignUp(this.signUpParams, SignUpPresenter::requestSignUpV2);
    }

    /**
     * Same role as requestSignUp, but for the signUpV2 endpoint used by signUpWithPassword.
     */
    private static Observable<BizApiResponse<User>> requestSignUpV2(HashMap<String, String> hashMap) {
        Object[] objArr = {hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5a7d224939f545fa3103f43c9a47e0e4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5a7d224939f545fa3103f43c9a47e0e4");
        }
        return EPassportApiProxy.getInstance().signUpV2(hashMap);
    }

    /**
     * Shared pipeline for the two password sign-ups: request.call builds the observable at once on
     * the calling thread, and subscribeOn only moves the subscription to io.
     */
    private void doSignUp(final HashMap<String, String> hashMap, Func1<HashMap<String, String>, Observable<BizApiResponse<User>>> request) {
        Object[] objArr = {hashMap, request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cff3f7dd45843acaa5f735be1034ddcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cff3f7dd45843acaa5f735be1034ddcb");
            return;
        }
        // The composed chain is tracked like the others so onDestroy can cancel it.
        this.subscriptions.add(request.call(hashMap).compose(RxRequestRewriter.responseTransformer()).subscribeOn(this.basePresenter.io()).observeOn(this.basePresenter.ui()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action0
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32de240bef74bd19dc6dc3a5ce86bc6c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32de240bef74bd19dc6dc3a5ce86bc6c");
                } else {
                    SignUpPresenter.this.view.showProgress(true);
                }
            }
        }).subscribe(new Action1<BizApiResponse<User>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(BizApiResponse<User> bizApiResponse) {
                Object[] objArr = {bizApiResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e561dc6658d0a283ecd57cfc7516fe8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e561dc6658d0a283ecd57cfc7516fe8");
                    return;
                }
                SignUpPresenter.this.view.showProgress(false);
                // Any non-null User counts as success; unlike the SMS steps no result field is
                // checked, and a null response or null data only hides the spinner.
                if (bizApiResponse != null && bizApiResponse.getData() != null) {
                    SignUpPresenter.this.view.signUpSuccess(bizApiResponse.getData());
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0433a8e734c51dd3f2653437c8d1c8d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0433a8e734c51dd3f2653437c8d1c8d4");
                    return;
                }
                // The order is progress off, then the generic error display, then signUpFailure,
                // so the view can show the error before it reacts to the failure.
                SignUpPresenter.this.view.showProgress(false);
                SignUpPresenter.this.view.handleThrowable(th);
                SignUpPresenter.this.view.signUpFailure(th);
            }
        }));
    }

    /**
     * Registers with only the phone number, country code and SMS code through mobileSignUp; no
     * login or password is sent.
     */
    @Override // com.meituan.epassport.modules.signup.SignUpContract.SignUpPresenter
    public final void checkPhoneNumber(String mobile, String interCode, String smsCode) {
        Object[] objArr = {mobile, interCode, smsCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae2bedf4711a544343c919771148753a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae2bedf4711a544343c919771148753a");
            return;
        }
        // Replaces any earlier map, so a request already running keeps the map it was built from.
        this.signUpParams = new HashMap<>();
        this.signUpParams.put("mobile", mobile);
        this.signUpParams.put("intercode", interCode);
        this.signUpParams.put("sms_code", smsCode);
        this.signUpParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        // Same scheduling and callbacks as doSignUp, written out here for the mobileSignUp
        // request.
        this.subscriptions.add(EPassportApiProxy.getInstance().mobileSignUp(this.signUpParams).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(this.basePresenter.io()).observeOn(this.basePresenter.ui()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action0
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68406553d3fbfe5429f3f82989849535", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68406553d3fbfe5429f3f82989849535");
                } else {
                    SignUpPresenter.this.view.showProgress(true);
                }
            }
        }).subscribe(new Action1<BizApiResponse<User>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(BizApiResponse<User> bizApiResponse) {
                Object[] objArr = {bizApiResponse};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63c64889f915053987fbde50b3bd6de6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63c64889f915053987fbde50b3bd6de6");
                    return;
                }
                // Success is again any non-null User, handed to signUpSuccess as it is.
                SignUpPresenter.this.view.showProgress(false);
                if (bizApiResponse != null && bizApiResponse.getData() != null) {
                    SignUpPresenter.this.view.signUpSuccess(bizApiResponse.getData());
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c33eb09b02371dd9f3ac6b9b2cfe381", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c33eb09b02371dd9f3ac6b9b2cfe381");
                    return;
                }
                // The same error order as doSignUp: hide progress, handleThrowable, then
                // signUpFailure.
                SignUpPresenter.this.view.showProgress(false);
                SignUpPresenter.this.view.handleThrowable(th);
                SignUpPresenter.this.view.signUpFailure(th);
            }
        }));
    }

    /**
     * CompositeSubscription.clear unsubscribes every pending request so no callback reaches the
     * view afterwards, but it leaves the composite usable, so requests started after this call are
     * still tracked.
     */
    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a20b38267b7430e57ddba8ac107c9218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a20b38267b7430e57ddba8ac107c9218");
            return;
        }
        this.subscriptions.clear();
    }
}
