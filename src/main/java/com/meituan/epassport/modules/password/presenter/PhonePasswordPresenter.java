/*
 * Drives an SMS-based password screen for one view: it fetches a masked mobile number to show as a
 * hint, sends an SMS code, and verifies the code the user enters. Each request comes from
 * EPassportApiProxy, runs on the io scheduler, is delivered on the ui scheduler, and is held in
 * one CompositeSubscription that detach cancels. The masked-mobile and send-SMS requests both read
 * the requestParams map, so requestMaskedMobile or requestSmsCode must run before them or before
 * their retries. The retry methods add request_code and response_code to that map and reissue the
 * request with the initial flag false. Most methods first ask PatchProxy whether a redirect is
 * registered and, if so, dispatch there and skip their own body.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.contract.SmsPasswordContract;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.subscriptions.CompositeSubscription;

import java.util.Map;

/**
 * Handle network request, send sms/retrieve masked mobile/verify sms
 */
public final class PhonePasswordPresenter implements SmsPasswordContract.Presenter {
    /**
     * Target of every UI update; set once in the constructor and dereferenced without null checks,
     * so it must not be null.
     */
    SmsPasswordContract.View2 view;
    /**
     * Shared by the masked-mobile and send-SMS flows: whichever of requestMaskedMobile or
     * requestSmsCode ran last decides what both send. The caller's map is stored by reference, so
     * the retry methods' puts change that same map, and the added keys stay for later requests.
     */
    public Map<String, String> requestParams;
    /**
     * Singleton from AppComponents.getInstance(), used only for its io() and ui() schedulers.
     */
    public AppComponents scheduler;
    /**
     * Collects every request subscription so that detach can cancel them all at once.
     */
    public CompositeSubscription subscriptions;
    /**
     * Checked by every PatchProxy.isSupport call in this class; when it offers a redirect for a
     * method's key, that method's body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhonePasswordPresenter(SmsPasswordContract.View2 view) {
        // With a redirect in place, the fields below stay unset. Any later method whose body does
        // run would then hit null subscriptions or scheduler.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bf993bd4d6077199813b1fbb4c14d980", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bf993bd4d6077199813b1fbb4c14d980");
        } else {
            // Created before any request, because every request method adds to it without a null
            // check.
            subscriptions = new CompositeSubscription();
            scheduler = AppComponents.getInstance();
            this.view = view;
        }
    }

    @Override
    public final void requestMaskedMobile(Map<String, String> params) {
        // The hash string identifies this method to PatchProxy; the static access methods below
        // reuse the same strings as their private counterparts.
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "52b35c1f8da669f579b6501778e01a8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "52b35c1f8da669f579b6501778e01a8b");
            return;
        }

        // Stored rather than passed along, so that retryFetchMask can resend these same parameters
        // later.
        requestParams = params;
        // True marks a first request; retryFetchMask passes false for the same call. The flag only
        // reaches the action created at doOnSubscribe.
        fetchMaskedMobile(true);
    }

    /**
     * Unlike sendSmsCode, this has no null check on requestParams. Call it only after
     * requestMaskedMobile has stored the map.
     */
    public final void fetchMaskedMobile(boolean isInital) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (isInital ? 1 : 0))}, this, changeQuickRedirect, false, "d9708633b823bc23f9f7575b985bdee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (isInital ? 1 : 0))}, this, changeQuickRedirect, false, "d9708633b823bc23f9f7575b985bdee1");
            return;
        }

        // onErrorResumeNext sits after observeOn, so error recovery runs on the ui scheduler and
        // may touch the view. doOnSubscribe sits below subscribeOn, so its action runs on the
        // calling thread when subscribe is called, before the request starts. If recovery returns
        // an empty observable, neither subscriber callback runs.
        subscriptions.add(EPassportApiProxy.getInstance().getMaskMobileV2(requestParams)
                .compose(RxRequestRewriter.<PhoneInfo>responseTransformer())
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .onErrorResumeNext(PhoneInfoErrorRecovery.createMaskRecovery(this))
                .doOnSubscribe(ShowProgressAction.create(this, isInital))
                .subscribe(PhoneInfoAction.create(this),
                        ErrorProgressAction.create(this)));
    }

    /**
     * Same body as accessShowProgressIndicator, and both register under the same PatchProxy key.
     */
    private void showProgressIndicator(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (show ? 1 : 0))}, this, changeQuickRedirect, false, "40fdb04609f22ba844158f1fb9a1c171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (show ? 1 : 0))}, this, changeQuickRedirect, false, "40fdb04609f22ba844158f1fb9a1c171");
            return;
        }

        view.showProgress(show);
    }

    /**
     * Hides progress even when the response or its data is null. In that case no hint is shown and
     * no error is reported.
     */
    private void onMaskMobileSuccess(BizApiResponse<PhoneInfo> phoneInfoBizApiResponse) {
        if (PatchProxy.isSupport(new Object[]{phoneInfoBizApiResponse}, this, changeQuickRedirect, false, "d967dafa6b985db59edbb87af19d7356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneInfoBizApiResponse}, this, changeQuickRedirect, false, "d967dafa6b985db59edbb87af19d7356");
            return;
        }
        view.showProgress(false);
        if (phoneInfoBizApiResponse != null && phoneInfoBizApiResponse.getData() != null) {
            // maskMobile is passed to the view as is, including null.
            String phoneNumber = phoneInfoBizApiResponse.getData().maskMobile;
            view.showPhoneHint(phoneNumber);
        }
    }

    /**
     * Mirrors accessOnMaskMobileError: first hides progress, then hands the throwable to the
     * view's load-error path.
     */
    private void onMaskMobileError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "dd3ff719ba479f4f169d663ed03d33f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "dd3ff719ba479f4f169d663ed03d33f0");
            return;
        }
        view.showProgress(false);
        view.onLoadError(throwable);
    }

    @Override
    public final void requestSmsCode(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "1d22fc97303904ba5af69eb48336db99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "1d22fc97303904ba5af69eb48336db99");
            return;
        }

        // Overwrites whatever requestMaskedMobile stored, so a later retryFetchMask would send
        // these SMS parameters instead.
        this.requestParams = params;
        sendSmsCode(true);
    }

    public final void sendSmsCode(boolean isInital) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (isInital ? 1 : 0))}, this, changeQuickRedirect, false, "a0011547e19ce85635537c018c50d21b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (isInital ? 1 : 0))}, this, changeQuickRedirect, false, "a0011547e19ce85635537c018c50d21b");
            return;
        }

        // A null map skips the request entirely. No progress is shown and no callback fires, so
        // the view gets no signal.
        if (requestParams != null) {
            // Has the same operator order as fetchMaskedMobile, so error recovery and view updates
            // stay on the ui scheduler, but it uses the send-SMS callback set.
            subscriptions.add(EPassportApiProxy.getInstance().sendSmsForPasswordV2(requestParams)
                    .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .onErrorResumeNext(ErrorFunc.create(this))
                    .doOnSubscribe(ToggleProgressAction.create(this, isInital))
                    .subscribe(PhoneResultAction.create(this),
                            ErrorViewAction.create(this)));
        }
    }

    /**
     * Same body as accessSetProgressState, and both register under the same PatchProxy key.
     */
    private void setProgressState(boolean loading) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (loading ? 1 : 0))}, this, changeQuickRedirect, false, "64a1a535da9ccdd78aa6b4ac8ae6d7b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (loading ? 1 : 0))}, this, changeQuickRedirect, false, "64a1a535da9ccdd78aa6b4ac8ae6d7b0");
            return;
        }

        view.showProgress(loading);
    }

    private void onSmsSent(BizApiResponse<PhoneResult> phoneResultBizApiResponse) {
        if (PatchProxy.isSupport(new Object[]{phoneResultBizApiResponse}, this, changeQuickRedirect, false, "959aeed862528632db5d31201d98a27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneResultBizApiResponse}, this, changeQuickRedirect, false, "959aeed862528632db5d31201d98a27b");
            return;
        }
        // Progress is hidden on every success callback, before the result is checked.
        view.showProgress(false);
        // Only result == 1 starts the countdown. A null response, null data or any other result,
        // such as 0, hides progress and does nothing else.
        if (phoneResultBizApiResponse != null
                && phoneResultBizApiResponse.getData() != null
                && phoneResultBizApiResponse.getData().result == 1) {
            view.startCountdown();
        }
    }

    /**
     * Hides progress, then reports through onSendCodeError, which is separate from the mask flow's
     * onLoadError.
     */
    private void onSmsError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "e66db8fade5f39a4adcf0f65d6ffce23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "e66db8fade5f39a4adcf0f65d6ffce23");
            return;
        }
        view.showProgress(false);
        view.onSendCodeError(throwable);
    }

    @Override
    public final void submitSmsVerification(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "d3cdf37d82d5acd184bcc2bfbe863fc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "d3cdf37d82d5acd184bcc2bfbe863fc0");
            return;
        }
        // Uses the given params directly and does not store them in requestParams, so neither
        // retry method resends them. There is no onErrorResumeNext here, so every failure goes
        // straight to the verify error action.
        subscriptions.add(EPassportApiProxy.getInstance().verifySmsPassword(params)
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe(ShowLoadingAction2.create(this))
                .subscribe(VerifySuccessAction.createVerifySuccessAction(this),
                        VerifyErrorAction.createVerifyErrorAction(this)));
    }

    /**
     * Takes no flag, unlike the other two flows: verification always shows progress when it
     * subscribes.
     */
    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fba38729f22ac2aee7e56ce262207def", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fba38729f22ac2aee7e56ce262207def");
            return;
        }
        view.showProgress(true);
    }

    private void onVerifySuccess(BizApiResponse<PhoneResult> phoneResultBizApiResponse) {
        if (PatchProxy.isSupport(new Object[]{phoneResultBizApiResponse}, this, changeQuickRedirect, false, "b64aaf8dcd6ed126604acbf099947114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneResultBizApiResponse}, this, changeQuickRedirect, false, "b64aaf8dcd6ed126604acbf099947114");
            return;
        }
        view.showProgress(false);
        // As with the SMS send, only result == 1 advances. Other values hide progress without any
        // error call.
        if (phoneResultBizApiResponse != null
                && phoneResultBizApiResponse.getData() != null
                && phoneResultBizApiResponse.getData().result == 1) {
            view.goToNext();
        }
    }

    /**
     * Hides progress, then reports through the view's verify-specific error path.
     */
    private void onVerifyError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "60a4ed6fd588d930fe8cecd1f995cff9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "60a4ed6fd588d930fe8cecd1f995cff9");
            return;
        }
        view.showProgress(false);
        view.onVerifyError(throwable);
    }

    /**
     * Used as an onErrorResumeNext recovery, so its return value replaces the failed stream.
     * Errors that are not a ServerException, and ServerExceptions whose builder is not valid, are
     * re-emitted unchanged. Only those cases keep progress showing until the error action hides
     * it.
     */
    final rx.Observable<BizApiResponse<PhoneResult>> handleMaskMobileError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "3249e8e86135522ac78909ed4c210595", 4611686018427387904L)) {
            // Returns the redirect's result cast to the Observable type instead of running the
            // body.
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "3249e8e86135522ac78909ed4c210595");
        }
        if (throwable instanceof ServerException) {
            view.showProgress(false);
            // Progress is hidden first because, on the ErrorHelper path, the stream ends empty and
            // no subscriber callback would hide it.
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                // The callback is created from this presenter and is attached before build(), so
                // the built result carries it into ErrorHelper.verify.
                builder.callback = SubmitPasswordFunc.create(this);
                ErrorHelper.VerifyResult result = builder.build();
                try {
                    // Needs the view's host activity. Any exception thrown here becomes the
                    // stream's error below, instead of escaping the operator.
                    ErrorHelper.verify(view.getHostActivity(), result);
                    // An empty observable completes the stream without a value, so neither the
                    // success nor the error subscriber runs; what happens next is up to
                    // ErrorHelper.verify and its callback.
                    return rx.Observable.empty();
                } catch (Exception e) {
                    return rx.Observable.error(e);
                }
            }
        }
        return rx.Observable.error(throwable);
    }

    /**
     * Returns Void, always null, so the method can serve as a callback whose return value carries
     * nothing.
     */
    final Void retrySendSms(String requestCode, String responseCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "4eeddb9005d791cba73ad3cbfbb24895", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "4eeddb9005d791cba73ad3cbfbb24895");
        }
        // These two puts overwrite any earlier values under the same keys, so each retry sends
        // only the latest pair.
        requestParams.put("request_code", requestCode);
        requestParams.put("response_code", responseCode);
        // False tells the progress action that this is a retry rather than a first request.
        sendSmsCode(false);
        return null;
    }

    /**
     * Follows the same steps as handleMaskMobileError but attaches a different callback, and it is
     * typed for PhoneInfo responses. Either way, a ServerException with a valid builder goes to
     * ErrorHelper.verify and ends empty; anything else is re-emitted.
     */
    final rx.Observable<BizApiResponse<PhoneInfo>> handleSendSmsError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "abf09f80c667897e2743138936225871", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneInfo>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "abf09f80c667897e2743138936225871");
        }
        if (throwable instanceof ServerException) {
            view.showProgress(false);
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                // The callback is set on the builder before build(), so it travels inside the
                // result passed to ErrorHelper.verify.
                builder.callback = ValidatePasswordFunc.create(this);
                ErrorHelper.VerifyResult result = builder.build();
                try {
                    ErrorHelper.verify(view.getHostActivity(), result);
                    return rx.Observable.empty();
                } catch (Exception e) {
                    return rx.Observable.error(e);
                }
            }
        }
        // Anything other than a valid ServerException reaches the subscriber's error action
        // unchanged.
        return rx.Observable.error(throwable);
    }

    /**
     * Writes into requestParams with no null check, so requestMaskedMobile or requestSmsCode must
     * have run first.
     */
    final Void retryFetchMask(String requestCode, String responseCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "2e7dc0698afeae5caf14c937a26ae909", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "2e7dc0698afeae5caf14c937a26ae909");
        }
        requestParams.put("request_code", requestCode);
        requestParams.put("response_code", responseCode);

        // Reuses the whole map, now carrying the two codes, for a second masked-mobile request.
        fetchMaskedMobile(false);
        return null;
    }

    /**
     * In RxJava 1, an unsubscribed CompositeSubscription also unsubscribes anything added to it
     * later. After detach, new requests are cancelled as soon as they are added, so a detached
     * presenter cannot be reused.
     */
    @Override
    public final void detach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71903bf445cd0c842a7d60edce8c71e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71903bf445cd0c842a7d60edce8c71e3");
            return;
        }
        if (subscriptions != null) {
            // Cancels every pending request, so no callback reaches the view after detach.
            subscriptions.unsubscribe();
        }
    }

    // Static entry points used by the callback classes.

    public static void accessShowProgressIndicator(PhonePasswordPresenter presenter, boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (show ? 1 : 0))}, presenter, changeQuickRedirect, false, "40fdb04609f22ba844158f1fb9a1c171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (show ? 1 : 0))}, presenter, changeQuickRedirect, false, "40fdb04609f22ba844158f1fb9a1c171");
            return;
        }
        presenter.view.showProgress(show);
    }

    /**
     * Takes a raw BizApiResponse, so it casts the data to PhoneInfo. Any other data type would
     * throw ClassCastException here.
     */
    public static void accessOnMaskMobileSuccess(PhonePasswordPresenter presenter, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, presenter, changeQuickRedirect, false, "d967dafa6b985db59edbb87af19d7356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, presenter, changeQuickRedirect, false, "d967dafa6b985db59edbb87af19d7356");
            return;
        }
        presenter.view.showProgress(false);
        if (response != null && response.getData() != null) {
            presenter.view.showPhoneHint(((PhoneInfo) response.getData()).maskMobile);
        }
    }

    /**
     * Static twin of onMaskMobileError: hides progress, then forwards the throwable to
     * onLoadError.
     */
    public static void accessOnMaskMobileError(PhonePasswordPresenter presenter, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, presenter, changeQuickRedirect, false, "dd3ff719ba479f4f169d663ed03d33f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, presenter, changeQuickRedirect, false, "dd3ff719ba479f4f169d663ed03d33f0");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.onLoadError(throwable);
    }

    /**
     * Static twin of setProgressState; the boolean is passed straight to the view.
     */
    public static void accessSetProgressState(PhonePasswordPresenter presenter, boolean loading) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (loading ? 1 : 0))}, presenter, changeQuickRedirect, false, "64a1a535da9ccdd78aa6b4ac8ae6d7b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (loading ? 1 : 0))}, presenter, changeQuickRedirect, false, "64a1a535da9ccdd78aa6b4ac8ae6d7b0");
            return;
        }
        presenter.view.showProgress(loading);
    }

    /**
     * Static twin of onSmsSent, and it applies the same result == 1 rule before starting the
     * countdown.
     */
    public static void accessOnSmsSent(PhonePasswordPresenter presenter, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, presenter, changeQuickRedirect, false, "959aeed862528632db5d31201d98a27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, presenter, changeQuickRedirect, false, "959aeed862528632db5d31201d98a27b");
            return;
        }
        presenter.view.showProgress(false);
        // Casts the data to PhoneResult; the && order ensures the cast happens only after both
        // null checks pass.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            presenter.view.startCountdown();
        }
    }

    /**
     * Static twin of onSmsError: hides progress, then forwards the throwable to onSendCodeError.
     */
    public static void accessOnSmsError(PhonePasswordPresenter presenter, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, presenter, changeQuickRedirect, false, "e66db8fade5f39a4adcf0f65d6ffce23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, presenter, changeQuickRedirect, false, "e66db8fade5f39a4adcf0f65d6ffce23");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.onSendCodeError(throwable);
    }

    /**
     * Static twin of showLoading; it always passes true.
     */
    public static void accessShowLoading(PhonePasswordPresenter presenter) {
        if (PatchProxy.isSupport(new Object[0], presenter, changeQuickRedirect, false, "fba38729f22ac2aee7e56ce262207def", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter, changeQuickRedirect, false, "fba38729f22ac2aee7e56ce262207def");
            return;
        }
        presenter.view.showProgress(true);
    }

    /**
     * Static twin of onVerifySuccess: only result == 1 calls goToNext.
     */
    public static void accessOnVerifySuccess(PhonePasswordPresenter presenter, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, presenter, changeQuickRedirect, false, "b64aaf8dcd6ed126604acbf099947114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, presenter, changeQuickRedirect, false, "b64aaf8dcd6ed126604acbf099947114");
            return;
        }
        presenter.view.showProgress(false);
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            presenter.view.goToNext();
        }
    }

    /**
     * Static twin of onVerifyError: hides progress, then forwards the throwable to the view's
     * onVerifyError.
     */
    public static void accessOnVerifyError(PhonePasswordPresenter presenter, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, presenter, changeQuickRedirect, false, "60a4ed6fd588d930fe8cecd1f995cff9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, presenter, changeQuickRedirect, false, "60a4ed6fd588d930fe8cecd1f995cff9");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.onVerifyError(throwable);
    }

    /**
     * Has no PatchProxy check of its own; the check happens inside retrySendSms.
     */
    public static Void accessRetrySendSms(PhonePasswordPresenter presenter, String requestCode, String responseCode) {
        return presenter.retrySendSms(requestCode, responseCode);
    }

    /**
     * Returns a raw Observable, so callers lose the element type that handleSendSmsError declares.
     */
    public static rx.Observable accessHandleSendSmsError(PhonePasswordPresenter presenter, Throwable throwable) {
        return presenter.handleSendSmsError(throwable);
    }

    /**
     * Delegates to retryFetchMask, which writes the two codes into requestParams and refetches
     * with the initial flag false.
     */
    public static Void accessRetryFetchMask(PhonePasswordPresenter presenter, String requestCode, String responseCode) {
        return presenter.retryFetchMask(requestCode, responseCode);
    }

    /**
     * Delegates to handleMaskMobileError and returns its Observable untyped, for use as a recovery
     * function.
     */
    public static rx.Observable accessHandleMaskMobileError(PhonePasswordPresenter presenter, Throwable throwable) {
        return presenter.handleMaskMobileError(throwable);
    }
}
