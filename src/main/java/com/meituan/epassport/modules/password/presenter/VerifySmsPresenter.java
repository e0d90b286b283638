/*
 * Drives an SMS verification step for an account. It fills a shared parameter map with the phone
 * number, area code, scene code and an optional entered code, sends that map to the account API,
 * and reports progress, errors and success back to the view. submitSmsCode asks for a code to be
 * sent, while requestVerifySmsCode and requestNgVerifySmsCode check a code the user entered. When
 * a send fails with a server error that calls for extra verification, handleServerError starts
 * that verification, and putResponseCodes later resends with the codes it returns. All requests
 * live in one CompositeSubscription that unsubscribe cancels, and most methods first let
 * PatchProxy take the call over when it reports support for that method's key.
 */
package com.meituan.epassport.modules.password.presenter;

import android.text.TextUtils;

import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.LoginPasswordContract;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.modules.password.model.SmsCodeVerifyResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for LoginPasswordContract.View2. Every result is reported through the view, and the
 * request state is kept in the mutable params map.
 */
public final class VerifySmsPresenter implements LoginPasswordContract.Presenter {
    /**
     * Static, so all instances share it. It is handed to every PatchProxy check together with that
     * method's key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the same key that the success handlers write the server token under in params.
     */
    public static final String TOKEN_KEY = "verify_sms_code_token";

    /**
     * Callbacks use it without a null check, so it must be non-null for as long as any request can
     * still call back.
     */
    LoginPasswordContract.View2 view;
    /**
     * Never sent as-is: buildParams converts it with PasswordConstants.getSceneCode into the
     * verify_event value.
     */
    private int eventType;

    /**
     * The request body for every call. The constructor stores the caller's map reference directly
     * and all writes go into it, so a caller holding the same map sees the added codes and the
     * token.
     */
    public Map<String, String> params;

    /**
     * Collects every request subscription so that unsubscribe can cancel them all at once.
     */
    public CompositeSubscription subscriptions;

    /**
     * Supplies the io scheduler that network calls run on and the ui scheduler that results are
     * delivered on.
     */
    public SchedulerProvider schedulers;

    public VerifySmsPresenter(LoginPasswordContract.View2 view, int eventType, Map<String, String> params) {
        Object[] objArr = {view, eventType, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this key, the call is dispatched and the constructor
        // returns before any field is assigned, so view, schedulers and subscriptions remain null
        // in that case.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13bd7b56ce9a77960ec317512b4b6063", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13bd7b56ce9a77960ec317512b4b6063");
            return;
        }
        this.schedulers = AppComponents.getInstance();
        this.view = view;
        this.eventType = eventType;
        this.params = params;
        // Each presenter gets its own container, so cancelling one presenter's requests does not
        // touch another presenter's.
        this.subscriptions = new CompositeSubscription();
    }

    @Override // com.meituan.epassport.modules.password.contract.LoginPasswordContract.Presenter
    public final void submitSmsCode(String intercode, String mobile) {
        Object[] objArr = {intercode, mobile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5016731f23f5ed111276692e58cbe582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5016731f23f5ed111276692e58cbe582");
        } else {
            // The empty code makes buildParams skip sms_code, so no code entry is added for a send
            // request.
            buildParams(intercode, mobile, "");
            requestPhoneCheck(true);
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.LoginPasswordContract.Presenter
    public final void requestVerifySmsCode(String intercode, String mobile, String smsCode) {
        Object[] objArr = {intercode, mobile, smsCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ac7d69eeb4b3901e199fa80170afdbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ac7d69eeb4b3901e199fa80170afdbf");
            return;
        }
        buildParams(intercode, mobile, smsCode);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7b778d72b587e782aca52fc83cd336c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7b778d72b587e782aca52fc83cd336c");
            return;
        }
        // The response transformer is typed with PhoneResult, which matches the PhoneResult cast
        // in handlePhoneCheckResult.
        Observable request = EPassportApiProxy.getInstance().verifySmsCode(this.params).compose(RxRequestRewriter.<PhoneResult>responseTransformer());
        // The network call runs on io and the callbacks run on ui, so the view methods they reach
        // are called on the UI scheduler. The subscription is added to subscriptions so that
        // unsubscribe can cancel it.
        subscriptions.add(request.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).doOnSubscribe(ShowLoadingAction3.create(this)).subscribe(PhoneResultAction2.lambdaFactory$(this), PhoneErrorAction.lambdaFactory$(this)));
    }

    @Override // com.meituan.epassport.modules.password.contract.LoginPasswordContract.Presenter
    public final void requestNgVerifySmsCode(String intercode, String mobile, String smsCode) {
        Object[] objArr = {intercode, mobile, smsCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf0198fb55a990ec3cfaa7eb489302d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf0198fb55a990ec3cfaa7eb489302d4");
            return;
        }
        buildParams(intercode, mobile, smsCode);
        // The SmsCodeVerifyResult type matches the cast in handleVerifySuccess, which reads a
        // token from the response data.
        Observable request = EPassportApiProxy.getInstance().ngVerifySmsCode(this.params).compose(RxRequestRewriter.<SmsCodeVerifyResult>responseTransformer());
        subscriptions.add(request.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).doOnSubscribe(ShowProgressAction2.create(this)).subscribe(SmsTokenAction.lambdaFactory$(this), SmsErrorAction.lambdaFactory$(this)));
    }

    /**
     * Turns the view's progress indicator on.
     */
    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d62937217635746aa36a31b85bb90f25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d62937217635746aa36a31b85bb90f25");
        } else {
            this.view.showProgress(true);
        }
    }

    /**
     * Success path for a code check that returns a token.
     */
    private void handleVerifySuccess(BizApiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd74d3ff7d2c82b80533520cc22f50e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd74d3ff7d2c82b80533520cc22f50e4");
            return;
        }
        // Progress is hidden first, so it is cleared even when the response turns out to be empty.
        this.view.showProgress(false);
        // When the response or its data is null, the view only loses its progress indicator: there
        // is no navigation and no error report.
        if (response != null && response.getData() != null) {
            Map<String, String> map = this.params;
            if (map != null) {
                // The token is stored in the shared map before proceedToNext, so the next step can
                // already read it from params. The cast throws ClassCastException if the data is
                // not a SmsCodeVerifyResult.
                map.put("verify_sms_code_token", ((SmsCodeVerifyResult) response.getData()).getToken());
            }
            this.view.proceedToNext();
        }
    }

    /**
     * Error path for a code check. It forwards the throwable to view.handleFailure, not showError.
     */
    private void handleVerifyError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4de495bc7b604ec661def75ad6fe074a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4de495bc7b604ec661def75ad6fe074a");
            return;
        }
        this.view.showProgress(false);
        this.view.handleFailure(throwable);
    }

    /**
     * Writes the common request fields into params in place. Keys from earlier calls stay unless
     * overwritten, so an sms_code set by a previous check remains when a later call passes an
     * empty code.
     */
    public final void buildParams(String intercode, String phone, String code) {
        Object[] objArr = {intercode, phone, code};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88ce11a8bc2c7cef6c2ef310f7ea7100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88ce11a8bc2c7cef6c2ef310f7ea7100");
            return;
        }
        // Creates a map lazily when none was supplied or setParams cleared it; later readers then
        // see this new map.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        // The scene code is computed again on every call from the eventType fixed at construction.
        this.params.put("verify_event", PasswordConstants.getSceneCode(this.eventType));
        this.params.put("mobile", phone);
        this.params.put("intercode", intercode);
        // The account's partType is turned into its string form by concatenation, since the map
        // holds only strings.
        this.params.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        // TextUtils.isEmpty is true for both null and "", so neither value adds an sms_code entry.
        if (!TextUtils.isEmpty(code)) {
            this.params.put("sms_code", code);
        }
    }

    @Override
    public final void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f1e42b357f951244fc55719d11e3a11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f1e42b357f951244fc55719d11e3a11");
            return;
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        // Guards against a null container, which is possible when the constructor returned early
        // through PatchProxy.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * Sends the code request. The flag is passed to the action that runs when the chain is
     * subscribed: submitSmsCode passes true, and the resend from putResponseCodes passes false.
     */
    public final void requestPhoneCheck(boolean showLoading) {
        Object[] objArr = {showLoading ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48d03ae7404530961f8832b5216200af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48d03ae7404530961f8832b5216200af");
            return;
        }
        // The request Observable comes from RxUtils.combineAccountFields driven by a factory bound
        // to this presenter, then goes through the shared response transformer. Because
        // onErrorResumeNext sits after observeOn, handleServerError runs on the ui scheduler and
        // can use the host activity.
        Observable request = RxUtils.combineAccountFields(SendSmsCodeFunc.lambdaFactory$(this)).compose(RxRequestRewriter.responseTransformer());
        // onErrorResumeNext runs handleServerError on errors. It can start a verification step that
        // later sends the request again through putResponseCodes. Any other error reaches
        // ErrorCallbackAction.
        subscriptions.add(request.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).onErrorResumeNext(ErrorMapFunc.lambdaFactory$(this)).doOnSubscribe(ProgressToggleAction.lambdaFactory$(this, showLoading)).subscribe(PhoneResultNavigateAction.lambdaFactory$(this), ErrorCallbackAction.lambdaFactory$(this)));
    }

    private Observable sendSms(String deviceName, String deviceId) {
        // Builds the actual send call from the device name and id supplied to it.
        Object[] objArr = {deviceName, deviceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c463b58a92a1cc6b86337bb279bbb570", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c463b58a92a1cc6b86337bb279bbb570");
        }
        // Writes the device fields into the process-wide AccountParams, so every other reader of
        // AccountGlobal sees these values too.
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        // Sends params as it currently stands, so buildParams must have run before this is
        // subscribed.
        return EPassportApiProxy.getInstance().sendSmsCodeV2(this.params);
    }

    /**
     * Shows or hides the progress indicator according to the flag.
     */
    private void setProgress(boolean show) {
        Object[] objArr = {show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "acce70727667ff798a8b1becedba5f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "acce70727667ff798a8b1becedba5f30");
            return;
        }
        this.view.showProgress(show);
    }

    /**
     * Success path for a send request.
     */
    private void handlePhoneResult(BizApiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b79b78769e483a2b50d90f322056f97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b79b78769e483a2b50d90f322056f97");
            return;
        }
        this.view.showProgress(false);
        // Only a result of 1 resets the countdown. Any other value, or null data, only hides
        // progress and reports no error.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            this.view.resetCountdown();
        }
    }

    /**
     * Failure path for a send request. It reports through view.showError, unlike the code-check
     * handlers, which use handleFailure.
     */
    private void handleFailure(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b2b9c87069e267651d61bba29d30be1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b2b9c87069e267651d61bba29d30be1");
            return;
        }
        this.view.showProgress(false);
        this.view.showError(throwable);
    }

    /**
     * Maps a send error either to a verification flow or back to an error. Only a ServerException
     * that ErrorHelper turns into a valid verify result is absorbed.
     */
    final Observable<BizApiResponse<PhoneResult>> handleServerError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d5de30c5e87d6e61155839f448cf5f6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d5de30c5e87d6e61155839f448cf5f6");
        }
        // Non-server errors, such as IO failures, are passed on unchanged to the error callback.
        if (!(throwable instanceof ServerException)) {
            return Observable.error(throwable);
        }
        // Progress is hidden before the validity check, so it is already off when an invalid
        // server error reaches the error callback.
        this.view.showProgress(false);
        ErrorHelper.VerifyResult.Builder verifyResultBuilder = ErrorHelper.toVerifyResult((ServerException) throwable);
        // A server error that does not call for verification is passed on as the original
        // throwable.
        if (!verifyResultBuilder.valid) {
            return Observable.error(throwable);
        }
        // The callback is bound to this presenter and must be set before build so that it becomes
        // part of the VerifyResult.
        verifyResultBuilder.callback = CheckParamsFunc.lambdaFactory$(this);
        ErrorHelper.VerifyResult verifyResult = verifyResultBuilder.build();
        try {
            // Needs the view's host activity, and runs on the ui scheduler because the operator
            // comes after observeOn.
            ErrorHelper.verify(this.view.getHostActivity(), verifyResult);
            // Nothing is passed on after verification starts, so the failure action does not run
            // for this attempt. The resend is a separate subscription.
            return Observable.empty();
        } catch (Exception ex) {
            // A failure while starting verification replaces the original server error in what the
            // error callback receives.
            return Observable.error(ex);
        }
    }

    /**
     * Resend step after verification: it stores the two codes and sends the code request again.
     */
    final Void putResponseCodes(String request, String result) {
        Object[] objArr = {request, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54180acc0358a5eb05d006a81bb90fd0", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54180acc0358a5eb05d006a81bb90fd0");
        }
        // params is used without a null check, so it must still be non-null here. A map cleared
        // through setParams would throw NullPointerException.
        this.params.put("request_code", request);
        this.params.put("response_code", result);
        // The false flag is passed to the subscribe-time action for this resend. The earlier
        // fields in params are reused, because buildParams is not called again.
        requestPhoneCheck(false);
        // Void can only hold null; the return exists only so the method fits a function-shaped
        // callback.
        return null;
    }

    /**
     * Runs the verifySmsCode request with params as they stand, without calling buildParams, so
     * any previously stored code and fields are sent again.
     */
    private void retryVerifySms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7b778d72b587e782aca52fc83cd336c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7b778d72b587e782aca52fc83cd336c");
            return;
        }
        Observable request = EPassportApiProxy.getInstance().verifySmsCode(this.params).compose(RxRequestRewriter.<PhoneResult>responseTransformer());
        subscriptions.add(request.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).doOnSubscribe(ShowLoadingAction3.create(this)).subscribe(PhoneResultAction2.lambdaFactory$(this), PhoneErrorAction.lambdaFactory$(this)));
    }

    /**
     * Turns the view's progress indicator on.
     */
    private void startLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean supported = PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ea1d0224faf96e750b153418113dc19", 4611686018427387904L);
        if (supported) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ea1d0224faf96e750b153418113dc19");
            return;
        }
        this.view.showProgress(true);
    }

    /**
     * Success path for a code check whose data is a PhoneResult.
     */
    private void handlePhoneCheckResult(BizApiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean isSupport = PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "958cd33d0a3ff30340d88e514cad0f91", 4611686018427387904L);
        if (isSupport) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "958cd33d0a3ff30340d88e514cad0f91");
            return;
        }
        this.view.showProgress(false);
        // Moves on only when the data is present and its result equals 1. For example, a result of
        // 0 just hides progress and stays on the screen.
        if (!(response == null || response.getData() == null || ((PhoneResult) response.getData()).result != 1)) {
            this.view.proceedToNext();
        }
    }

    /**
     * Hides progress and passes the throwable to view.handleFailure.
     */
    private void handlePhoneCheckError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean supported = PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6eb5047d058527aa985b47c2bf1ef85e", 4611686018427387904L);
        if (supported) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6eb5047d058527aa985b47c2bf1ef85e");
            return;
        }
        this.view.showProgress(false);
        this.view.handleFailure(throwable);
    }

    /**
     * Replaces the shared map. Passing null is allowed: buildParams then creates a fresh map, but
     * putResponseCodes would throw.
     */
    public final void setParams(Map<String, String> params) {
        this.params = params;
    }

    // Static entry points used by the callback classes of this presenter.
    public static void showLoadingFor(VerifySmsPresenter presenter) {
        // Same as showLoading, but for the given presenter. The PatchProxy check reuses the
        // instance method's key with the presenter as target, so one redirect covers both forms.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "d62937217635746aa36a31b85bb90f25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "d62937217635746aa36a31b85bb90f25");
            return;
        }
        presenter.view.showProgress(true);
    }

    /**
     * Same as handleVerifySuccess for the given presenter: it hides progress, stores the token
     * when present, and proceeds.
     */
    public static void handleVerifySuccessFor(VerifySmsPresenter presenter, BizApiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "cd74d3ff7d2c82b80533520cc22f50e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "cd74d3ff7d2c82b80533520cc22f50e4");
            return;
        }
        presenter.view.showProgress(false);
        if (response != null && response.getData() != null) {
            Map<String, String> map = presenter.params;
            if (map != null) {
                map.put("verify_sms_code_token", ((SmsCodeVerifyResult) response.getData()).getToken());
            }
            presenter.view.proceedToNext();
        }
    }

    /**
     * Same as handleVerifyError: it hides progress and forwards the throwable to
     * view.handleFailure.
     */
    public static void handleVerifyErrorFor(VerifySmsPresenter presenter, Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "4de495bc7b604ec661def75ad6fe074a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "4de495bc7b604ec661def75ad6fe074a");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.handleFailure(throwable);
    }

    /**
     * Same as sendSms: it sets the global device fields, then sends the presenter's current
     * params.
     */
    public static Observable sendSmsFor(VerifySmsPresenter presenter, String deviceName, String deviceId) {
        Object[] objArr = {deviceName, deviceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "c463b58a92a1cc6b86337bb279bbb570", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "c463b58a92a1cc6b86337bb279bbb570");
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        return EPassportApiProxy.getInstance().sendSmsCodeV2(presenter.params);
    }

    /**
     * Same as setProgress for the given presenter.
     */
    public static void setProgressFor(VerifySmsPresenter presenter, boolean show) {
        Object[] objArr = {show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "acce70727667ff798a8b1becedba5f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "acce70727667ff798a8b1becedba5f30");
            return;
        }
        presenter.view.showProgress(show);
    }

    /**
     * Same as handlePhoneResult: only a result of 1 resets the countdown.
     */
    public static void handlePhoneResultFor(VerifySmsPresenter presenter, BizApiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "8b79b78769e483a2b50d90f322056f97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "8b79b78769e483a2b50d90f322056f97");
            return;
        }
        presenter.view.showProgress(false);
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            presenter.view.resetCountdown();
        }
    }

    /**
     * Same as handleFailure: it hides progress and forwards the throwable to view.showError.
     */
    public static void handleFailureFor(VerifySmsPresenter presenter, Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "8b2b9c87069e267651d61bba29d30be1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "8b2b9c87069e267651d61bba29d30be1");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.showError(throwable);
    }

    /**
     * Same as startLoading for the given presenter.
     */
    public static void startLoadingFor(VerifySmsPresenter presenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "6ea1d0224faf96e750b153418113dc19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "6ea1d0224faf96e750b153418113dc19");
            return;
        }
        presenter.view.showProgress(true);
    }

    /**
     * Same as handlePhoneCheckResult: it proceeds only when the data is present and its result
     * equals 1.
     */
    public static void handlePhoneCheckResultFor(VerifySmsPresenter presenter, BizApiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "958cd33d0a3ff30340d88e514cad0f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "958cd33d0a3ff30340d88e514cad0f91");
            return;
        }
        presenter.view.showProgress(false);
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            presenter.view.proceedToNext();
        }
    }

    /**
     * Same as handlePhoneCheckError: it hides progress and forwards the throwable to
     * view.handleFailure.
     */
    public static void handlePhoneCheckErrorFor(VerifySmsPresenter presenter, Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "6eb5047d058527aa985b47c2bf1ef85e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "6eb5047d058527aa985b47c2bf1ef85e");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.handleFailure(throwable);
    }

    public static Void putResponseCodesFor(VerifySmsPresenter presenter, String request, String result) {
        // Plain delegation with no PatchProxy check of its own; the instance method performs that
        // check.
        return presenter.putResponseCodes(request, result);
    }

    public static Observable handleServerErrorFor(VerifySmsPresenter presenter, Throwable throwable) {
        // Plain delegation, so the error mapping and its PatchProxy check live only in
        // handleServerError.
        return presenter.handleServerError(throwable);
    }
}
