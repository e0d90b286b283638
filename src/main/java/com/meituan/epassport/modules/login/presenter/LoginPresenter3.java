/*
 * Drives an SMS login screen in two steps: one path asks the server to send a code to a phone
 * number, and the other submits the login with that code. Each path refills a reused parameter map
 * and builds an Rx chain. The chain rewrites the response, routes errors through a handler that is
 * given this presenter, and shows progress when subscribed. When the send step returns result 1 a
 * countdown starts; login failures are reported in a way chosen by the view's behavior value.
 * Every request subscription goes into one CompositeSubscription, and reset() clears it, which
 * cancels any request still running.
 */
package com.meituan.epassport.modules.login.presenter;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.LoginSmsContract.LoginSmsPresenter;
import com.meituan.epassport.modules.login.LoginSmsContract.LoginSmsView;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class LoginPresenter3 implements LoginSmsPresenter {

    /**
     * Passed to every PatchProxy.isSupport call in this class; when isSupport returns true, the
     * method hands its arguments to accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds every request subscription; it is created once in the constructor and only ever
     * cleared by reset, so later requests can still be added to it.
     */
    private CompositeSubscription subscriptions;
    SchedulerProvider schedulers;
    LoginSmsView view;
    /**
     * Reused for each send-code request and cleared first, so keys such as part_key from an
     * earlier call never carry over into the next one.
     */
    HashMap<String, String> smsParams;
    /**
     * Reused for each login request and cleared at the start of loginWithParams, just like
     * smsParams.
     */
    Map<String, String> loginParams;

    /**
     * Both maps and the composite are created here, so every method can rely on them being
     * non-null.
     */
    public LoginPresenter3(LoginSmsView view, SchedulerProvider schedulers) {
        if (PatchProxy.isSupport(new Object[]{view, schedulers}, this, changeQuickRedirect, false, "e508f820283798e3ea21f37ed4c4a1b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, schedulers}, this, changeQuickRedirect, false, "e508f820283798e3ea21f37ed4c4a1b8");
            return;
        }
        this.smsParams = new HashMap<>();
        this.loginParams = new HashMap<>();
        this.view = view;
        this.schedulers = schedulers;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void loginWithCaptcha(String phone, String partKey) {
        if (PatchProxy.isSupport(new Object[]{phone, partKey}, this, changeQuickRedirect, false, "a39b8219357557b8bbc7234ea7787227", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phone, partKey}, this, changeQuickRedirect, false, "a39b8219357557b8bbc7234ea7787227");
            return;
        }
        // Uses the account's global partType as text (for example 1 becomes "1") and an empty
        // dynamic_bg_source.
        loginWithPhone(phone, partKey, AccountGlobal.INSTANCE.getAccountParams().partType + "", "");
    }

    @Override
    public void loginWithPhone(String phone, String partKey, String partType, String dynamicBgSource) {
        if (PatchProxy.isSupport(new Object[]{phone, partKey, partType, dynamicBgSource}, this, changeQuickRedirect, false, "43b6159a636298058766cc9d7b44eed5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phone, partKey, partType, dynamicBgSource}, this, changeQuickRedirect, false, "43b6159a636298058766cc9d7b44eed5");
            return;
        }
        smsParams.clear();
        smsParams.put("login", phone);
        // part_key is sent only for part type "1" with a non-empty key; for example, partKey "abc"
        // with partType "2" sends part_type "2" and no part_key.
        if (partKey != null && !partKey.equals("") && partType != null && partType.equals("1")) {
            smsParams.put("part_key", partKey);
        }
        if (partType != null) {
            smsParams.put("part_type", partType);
        }
        // verify_event is fixed for this request, and dynamic_bg_source is always put, even when
        // it is empty or null.
        smsParams.put("verify_event", "8");
        smsParams.put("dynamic_bg_source", dynamicBgSource);
        // The error handler sits after the main-thread transform, because it hides progress and
        // shows the captcha on the view; captcha errors are intercepted and may be retried before
        // the subscriber sees them. The later schedule calls decide which threads run the request
        // and the callbacks.
        Subscription subscription = EPassportApiProxy.getInstance()
                .sendSmsForPassword(smsParams)
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .compose(schedulers.<BizApiResponse<PhoneResult>>mainSchedulerTransform())
                .onErrorResumeNext(new SendSmsErrorHandler(this))
                .compose(schedulers.<BizApiResponse<PhoneResult>>mainSchedulerTransform())
                .compose(schedulers.<BizApiResponse<PhoneResult>>ioSchedulerTransform())
                .doOnSubscribe(new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "792ca04ae736d50051d98ce80315a92a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "792ca04ae736d50051d98ce80315a92a");
                            return;
                        }
                        // Runs when subscribe is called, before the request goes out; the success
                        // and error callbacks below both turn progress off again.
                        view.showProgress(true);
                    }
                })
                .subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "49a65a77fd5e19da544e805a386a5a59", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "49a65a77fd5e19da544e805a386a5a59");
                            return;
                        }
                        handleResponse(response);
                    }

                    private void handleResponse(BizApiResponse<PhoneResult> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "49a65a77fd5e19da544e805a386a5a59", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "49a65a77fd5e19da544e805a386a5a59");
                            return;
                        }
                        view.showProgress(false);
                        // A null response or null body only hides progress; only a result of
                        // exactly 1 starts the countdown, and any other result does nothing more.
                        if (response != null && response.getData() != null) {
                            if (response.getData().result == 1) {
                                LoginPresenter3.this.startCountdown();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "434945729fb963281ca1ec296040b5a2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "434945729fb963281ca1ec296040b5a2");
                            return;
                        }
                        handleError(e);
                    }

                    private void handleError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "434945729fb963281ca1ec296040b5a2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "434945729fb963281ca1ec296040b5a2");
                            return;
                        }
                        view.showProgress(false);
                        // Errors reach this point only after passing through the resume handler
                        // above; ApiErrorHandler then has the view report them.
                        ApiErrorHandler.handleError(view, e);
                    }
                });
        // Added so that reset can cancel this request; without it the callbacks could still reach
        // the view after reset.
        subscriptions.add(subscription);
    }

    @Override
    public void sendVerifyCode(String phone, String partKey, String partType, String dynamicBgSource) {
        if (PatchProxy.isSupport(new Object[]{phone, partKey, partType, dynamicBgSource}, this, changeQuickRedirect, false, "1f218620418048bfdda2ac6b1fb7cea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phone, partKey, partType, dynamicBgSource}, this, changeQuickRedirect, false, "1f218620418048bfdda2ac6b1fb7cea4");
            return;
        }
        loginWithParams(phone, partKey, partType, dynamicBgSource, AccountGlobal.INSTANCE.getAccountParams().partType + "", "");
    }

    @Override
    public void loginWithParams(String loginValue, String verifyValue, String verifyType, String hcc, String partType, String dynamicBgSource) {
        if (PatchProxy.isSupport(new Object[]{loginValue, verifyValue, verifyType, hcc, partType, dynamicBgSource}, this, changeQuickRedirect, false, "0f7877081651fdfd78008d899315716d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginValue, verifyValue, verifyType, hcc, partType, dynamicBgSource}, this, changeQuickRedirect, false, "0f7877081651fdfd78008d899315716d");
            return;
        }
        // Cleared so that a part_key put by an earlier part type "1" call is not sent with a later
        // call of another part type.
        loginParams.clear();
        loginParams.put("login", loginValue);
        // The password entry carries verifyValue, sms_verify marks the request as an SMS login,
        // and sms_code carries verifyType.
        loginParams.put("password", verifyValue);
        loginParams.put("sms_verify", "1");
        loginParams.put("sms_code", verifyType);
        loginParams.put("part_type", partType);
        // partType must be non-null here, because equals is called on it and a null would throw
        // before any request is made; only "1" adds part_key, taken from hcc.
        if (partType.equals("1")) {
            loginParams.put("part_key", hcc);
        }
        loginParams.put("dynamic_bg_source", dynamicBgSource);

        // Success goes to a UserSaveGuard built with this presenter; errors not absorbed by
        // LoginErrorHandler reach the inline handler below.
        Subscription subscription = EPassportApiProxy.getInstance()
                .loginWithAccount(loginParams)
                .compose(RxRequestRewriter.<User>responseTransformer())
                .compose(schedulers.<BizApiResponse<User>>mainSchedulerTransform())
                .onErrorResumeNext(new LoginErrorHandler(this))
                .compose(schedulers.<BizApiResponse<User>>mainSchedulerTransform())
                .compose(schedulers.<BizApiResponse<User>>ioSchedulerTransform())
                .doOnSubscribe(new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f22dc2714892e4ada8a63bb2cf34617", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f22dc2714892e4ada8a63bb2cf34617");
                        } else {
                            // Progress is shown before the login request runs; the error path
                            // hides it again.
                            view.showProgress(true);
                        }
                    }
                })
                .subscribe(
                        new UserSaveGuard(this),
                        new Action1<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Throwable e) {
                                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a46fb97b3ac342361e547348ef207e34", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a46fb97b3ac342361e547348ef207e34");
                                    return;
                                }
                                handleError(e);
                            }

                            private void handleError(Throwable e) {
                                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a46fb97b3ac342361e547348ef207e34", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a46fb97b3ac342361e547348ef207e34");
                                    return;
                                }
                                view.showProgress(false);
                                // The generic error display runs first for every behavior value,
                                // and the switch then adds the reporting specific to that
                                // behavior.
                                ApiErrorHandler.handleError(view, e);
                                // behavior 0: plain login, 1: validation callback, 2: adding another account
                                switch (view.getBehavior()) {
                                    case 0:
                                        view.loginFailed(e);
                                        break;
                                    case 1:
                                        // Behaviors 1 and 2 need the view to be a
                                        // FragmentActivity; any other view type throws
                                        // ClassCastException at this cast.
                                        FragmentActivity activity = (FragmentActivity) view;
                                        // The registered validate callback receives the activity
                                        // together with the original throwable.
                                        CallbackRegistry.getInstance().getValidateCallback().onAccountValidateFailure(activity, e);
                                        break;
                                    case 2:
                                        ToastUtils2.showSafely((FragmentActivity) view, StringUtils.getString3(R.string.epassport_register_add_account_failure));
                                        break;
                                    // Unknown behavior values get only the generic error display.
                                    default:
                                        break;
                                }
                            }
                        });
        // Kept in the shared composite so that reset cancels an in-flight login as well.
        subscriptions.add(subscription);
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b44510abcab476d990fc4d2735267de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b44510abcab476d990fc4d2735267de");
        } else {
            // clear() unsubscribes every running request but, unlike unsubscribe(), keeps the
            // composite open so later requests can still be added.
            subscriptions.clear();
        }
    }

    private void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a11d86fb18afe1c485705d86ae33ad4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a11d86fb18afe1c485705d86ae33ad4");
        } else {
            // Called only from the send-code success path; the countdown runs on the shared
            // schedulers and reports to a LoginCountdownCallback that holds this presenter.
            RxUtils.startCountdown(schedulers, new LoginCountdownCallback(this));
        }
    }

}
