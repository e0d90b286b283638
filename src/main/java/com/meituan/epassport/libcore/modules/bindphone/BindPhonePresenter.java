/*
 * Runs a phone rebinding flow. It can send and verify SMS codes through the logged-in account
 * calls (sendLoggedInAccountSmsCode, verifyLoggedInAccountSmsCode) and through the plain calls
 * (sendSmsCode, verifySmsCode), then bind a number, and it reports each outcome to a
 * ReBindPhoneView. The entry methods that take a phone number build a string map and pass it to a
 * request method, which calls EPassportApiProxy on the IO scheduler and delivers results on the
 * main thread. Error hooks hide the loading state and pass the error, the same map and a method
 * reference to ErrorHandler or CaptchaHelper. The success callbacks for sending, verifying and
 * binding act only when the response data's result is 1. verifyAndBind chains verification into
 * bindMobile using the same map.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.error.CaptchaHelper;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class BindPhonePresenter implements BindPhoneCallbackView {
    /**
     * Static and public, this is handed to the PatchProxy.isSupport and accessDispatch calls at
     * the top of the methods below.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * loadAccountInfo, sendSmsCode and verifyAndBind add their subscriptions to this composite, so
     * retry can cancel them together.
     */
    CompositeSubscription subscriptions;
    /**
     * Every result is reported through this view, and its callbacks are reached after
     * observeOn(mainThread) in each chain.
     */
    ReBindPhoneView view;

    public interface BindPhoneConstants {
        int VALUE_ONE = 1;
        int VALUE_ZERO = 0;
    }

    public BindPhonePresenter(ReBindPhoneView view) {
        // The same pattern opens the methods below. The arguments are boxed into objArr, and when
        // PatchProxy.isSupport returns true the call goes to PatchProxy.accessDispatch and the
        // rest of the body is skipped. Here that means neither field gets assigned.
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ec9c717abd3a62756ba0a0ab3c6d663", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ec9c717abd3a62756ba0a0ab3c6d663");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.view = view;
    }

    /**
     * Returns the live composite rather than a copy, so outside code that unsubscribes it also
     * cancels what this presenter added.
     */
    public final CompositeSubscription getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public final void retry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e95e4330eda1deb597fafefead17662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e95e4330eda1deb597fafefead17662");
        } else {
            // With RxJava 1 CompositeSubscription, unsubscribe is permanent: any later add on this
            // same instance is unsubscribed at once instead of being kept.
            this.subscriptions.unsubscribe();
        }
    }

    @Override
    public final void setProgressShown(boolean shown) {
    }

    @Override
    public final void hideProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7092ad2d2139318469caffa2c65af9d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7092ad2d2139318469caffa2c65af9d0");
        }
    }

    @Override
    public final void loadAccountInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ffdf40fe39858f0c51402cac81004c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ffdf40fe39858f0c51402cac81004c4");
        } else {
            // dataTransformer unwraps the response so that saveBindPhoneData receives a
            // BizInfoResult directly. The other requests use responseTransformer and keep the
            // BizApiResponse wrapper. Nothing here touches the view, so no loading state is shown.
            this.subscriptions.add(EPassportApiProxy.getInstance().getCurrentAccountInfo().compose(RxRequestRewriter.<BizInfoResult>dataTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::saveBindPhoneData, this::onAccountInfoError));
        }
    }

    final void sendLoggedInSmsCode(final Map<String, String> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32ed4c5ae7540de7df7e2b00f9a9515a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32ed4c5ae7540de7df7e2b00f9a9515a");
            return;
        }
        // Each showLoading is balanced by a hideLoading in the response callback, the failure
        // callback or the error hook, whichever the stream reaches.
        this.view.showLoading();
        // subscribeOn applies to the request upstream wherever it sits in the chain, while
        // observeOn moves everything after it to the main thread. That includes
        // handleLoggedInSmsCodeError, which touches the view. The Observable returned by the hook
        // replaces the failed stream, and its items and errors go to the two callbacks.
        EPassportApiProxy.getInstance().sendLoggedInAccountSmsCode(params).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).onErrorResumeNext(th -> handleLoggedInSmsCodeError(params, th)).subscribe(this::onLoggedInSmsCodeResponse, this::onLoggedInSmsCodeFailure);
    }

    private Observable<BizApiResponse<PhoneResult>> handleLoggedInSmsCodeError(Map<String, String> map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8ed708779fe702f1ab67952c129b29c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8ed708779fe702f1ab67952c129b29c");
        }
        // Loading is hidden before the helper runs, so any dialog it shows is not covered by the
        // spinner.
        this.view.hideLoading();
        // ErrorHandler gets the activity, the error, the same params and a reference to
        // sendLoggedInSmsCode. The Observable it returns decides what the subscriber sees next.
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, this::sendLoggedInSmsCode);
    }

    private void onLoggedInSmsCodeResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb49294d18502f0239587ad288b41450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb49294d18502f0239587ad288b41450");
            return;
        }
        this.view.hideLoading();
        // Only result 1 counts as sent. A null data object or, for example, result 0 just clears
        // the loading state without any view callback.
        if (bizApiResponse.getData() == null || ((PhoneResult) bizApiResponse.getData()).result != 1) {
            return;
        }
        this.view.onOldSmsCodeSent();
    }

    private void onLoggedInSmsCodeFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c67882260aed5332cc9060374ad0e240", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c67882260aed5332cc9060374ad0e240");
            return;
        }
        this.view.hideLoading();
        // Errors that get past the hook end here and are reported as failures of the logged-in
        // send path.
        this.view.onOldSmsCodeError(th);
    }

    @Override
    public final void verifyLoggedInCode(int interCode, String mobile, String smsCode) {
        Object[] objArr = {Integer.valueOf(interCode), mobile, smsCode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1833313658a726d29c9356e22f13668b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1833313658a726d29c9356e22f13668b");
            return;
        }
        // The keys match verifyAndBind's map, without forcebind. interCode is stored as text, so 7
        // becomes "7".
        HashMap hashMap = new HashMap();
        hashMap.put("mobile", mobile);
        hashMap.put("verify_event", "6");
        hashMap.put("sms_code", smsCode);
        hashMap.put("intercode", String.valueOf(interCode));
        // part_type is read from the global account params at call time, so a change there affects
        // the next request but not one already built.
        hashMap.put("part_type", String.valueOf(AccountGlobal.INSTANCE.getAccountParams().partType));
        verifyLoggedInSmsCode(hashMap);
    }

    /**
     * The scheduler is set before the response transformer, so the transformer runs on the IO
     * scheduler. The error hook and the subscriber callbacks run on the main thread.
     */
    final void verifyLoggedInSmsCode(final Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2ee51576311aff31642f8968ad868b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2ee51576311aff31642f8968ad868b3");
            return;
        }
        this.view.showLoading();
        // The hook and both callbacks come after observeOn(mainThread), so
        // handleLoggedInVerifyError can hide the loading state directly.
        EPassportApiProxy.getInstance().verifyLoggedInAccountSmsCode(map).subscribeOn(Schedulers.io()).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(th -> handleLoggedInVerifyError(map, th)).subscribe(this::onVerifySmsCodeResponse, this::onVerifyFailure);
    }

    private Observable<BizApiResponse<PhoneResult>> handleLoggedInVerifyError(Map<String, String> map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40249b13d7395e8c1feb57ca6887a8b0", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40249b13d7395e8c1feb57ca6887a8b0");
        }
        this.view.hideLoading();
        // Verification errors go to CaptchaHelper, not ErrorHandler. It is handed a reference to
        // verifyLoggedInSmsCode together with the same map.
        return CaptchaHelper.handleCaptchaError(this.view.getFragmentActivity(), th, map, this::verifyLoggedInSmsCode);
    }

    final void sendSmsCode(final Map<String, String> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c9fbf1425e09e370d5a52111768dfea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c9fbf1425e09e370d5a52111768dfea");
            return;
        }
        this.view.showLoading();
        // The chain has the same shape as sendLoggedInSmsCode, but this subscription is added to
        // the composite, so retry cancels it.
        this.subscriptions.add(EPassportApiProxy.getInstance().sendSmsCode(params).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).onErrorResumeNext(th -> handleSmsCodeError(params, th)).subscribe(this::onSmsCodeResponse, this::onSmsCodeFailure));
    }

    private Observable<BizApiResponse<PhoneResult>> handleSmsCodeError(Map<String, String> map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "800834084329af290cbb7234871a001c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "800834084329af290cbb7234871a001c");
        }
        this.view.hideLoading();
        // The same map and a reference to sendSmsCode go to ErrorHandler, mirroring the logged-in
        // send path.
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, this::sendSmsCode);
    }

    private void onSmsCodeResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73761e28c0563ea0f3f57b336b70f249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73761e28c0563ea0f3f57b336b70f249");
            return;
        }
        this.view.hideLoading();
        // As with the logged-in send, only a non-null data object with result 1 leads to
        // onSmsCodeSent.
        if (bizApiResponse.getData() == null || ((PhoneResult) bizApiResponse.getData()).result != 1) {
            return;
        }
        this.view.onSmsCodeSent();
    }

    private void onSmsCodeFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bf66fbb5edcfba57aa1e4c1d5264705", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bf66fbb5edcfba57aa1e4c1d5264705");
            return;
        }
        this.view.hideLoading();
        // Failures here go to onCheckError, not onOldSmsCodeError, so the view can tell the two send
        // paths apart.
        this.view.onCheckError(th);
    }

    @Override
    public final void requestLoggedInCode(int interCode, String mobile) {
        Object[] objArr = {Integer.valueOf(interCode), mobile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0b4c5177b713f8dfe1ddad866f28858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0b4c5177b713f8dfe1ddad866f28858");
            return;
        }
        // The map is built with the same four keys and values as in requestNewPhoneCode. Only the
        // send method differs, and with it the endpoint and the view callbacks.
        HashMap hashMap = new HashMap();
        hashMap.put("part_type", String.valueOf(AccountGlobal.INSTANCE.getAccountParams().partType));
        hashMap.put("verify_event", "6");
        hashMap.put("intercode", String.valueOf(interCode));
        hashMap.put("mobile", mobile);
        // On this path, success reaches onOldSmsCodeSent and failure reaches onOldSmsCodeError.
        sendLoggedInSmsCode(hashMap);
    }

    @Override
    public final void requestNewPhoneCode(int interCode, String mobile) {
        Object[] objArr = {Integer.valueOf(interCode), mobile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb0179710c85b4a3c7cd9967492f0991", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb0179710c85b4a3c7cd9967492f0991");
            return;
        }
        // The keys are identical to requestLoggedInCode. The request goes to the plain sendSmsCode
        // call instead.
        HashMap hashMap = new HashMap();
        hashMap.put("part_type", String.valueOf(AccountGlobal.INSTANCE.getAccountParams().partType));
        hashMap.put("verify_event", "6");
        hashMap.put("intercode", String.valueOf(interCode));
        hashMap.put("mobile", mobile);
        // On this path, success reaches onSmsCodeSent and failure reaches onCheckError.
        sendSmsCode(hashMap);
    }

    /**
     * Verifies the code and then binds. forcebind carries forceBind as a string, so 1 becomes "1". The
     * same map goes on to bindMobile after verification succeeds.
     */
    @Override
    public final void verifyAndBind(int interCode, String mobile, String smsCode, int forceBind) {
        Object[] objArr = {Integer.valueOf(interCode), mobile, smsCode, Integer.valueOf(forceBind)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b0981813f9483e3efe3153a3c18b0bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b0981813f9483e3efe3153a3c18b0bb");
            return;
        }
        // This map is typed HashMap<String, String> because the lambdas below capture it and pass
        // it on. The other entry methods use a raw HashMap.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("verify_event", "6");
        hashMap.put("sms_code", smsCode);
        hashMap.put("intercode", String.valueOf(interCode));
        hashMap.put("part_type", String.valueOf(AccountGlobal.INSTANCE.getAccountParams().partType));
        hashMap.put("forcebind", String.valueOf(forceBind));
        // The order of the two error hooks matters. A verify error first goes through
        // requestVerifySmsCode's own hook. Whatever that emits as an error goes to
        // handleBindError, and only errors from the Observable it returns reach
        // handleBindPhoneError. Every item that comes through is passed to onBindPhoneResponse
        // along with the map. A final error goes to onBindError.
        this.subscriptions.add(requestVerifySmsCode(hashMap).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(th -> handleBindError(hashMap, th)).onErrorResumeNext(th -> handleBindPhoneError(hashMap, th)).subscribe(response -> onBindPhoneResponse(hashMap, response), this::onBindError));
    }

    private Observable<BizApiResponse<PhoneResult>> handleBindError(Map<String, String> map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0539b9d9a950c403cbe4c8df0cf45d60", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0539b9d9a950c403cbe4c8df0cf45d60");
        }
        this.view.hideLoading();
        // ErrorHandler is handed a reference to bindMobile, not to a verify method, together with
        // the full map including sms_code and forcebind.
        return ErrorHandler.handleError(this.view.getFragmentActivity(), th, map, this::bindMobile);
    }

    private Observable<BizApiResponse<PhoneResult>> handleBindPhoneError(Map<String, String> map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77afcf4134b2015e0db8f8efbfdb2a4f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77afcf4134b2015e0db8f8efbfdb2a4f");
        }
        // Server code 1018 is handed to the view and ends the stream without an error
        if (th instanceof ServerException) {
            // Any other ServerException code, and any other Throwable type, is passed on unchanged
            // as an error to onBindError.
            ServerException serverException = (ServerException) th;
            if (serverException.code == 1018) {
                this.view.showBizInfoParams(map, serverException.message);
                // An empty Observable completes without items. Neither onBindPhoneResponse nor
                // onBindError runs, so the view's showBizInfoParams is the only reaction.
                return Observable.empty();
            }
        }
        return Observable.error(th);
    }

    private void onBindPhoneResponse(Map<String, String> map, BizApiResponse bizApiResponse) {
        Object[] objArr = {map, bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "454eb367d879aa6837d5d1a1cf399e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "454eb367d879aa6837d5d1a1cf399e7d");
        } else {
            // The response is not inspected. Any item that reaches here starts bindMobile with the
            // same map, so a data result other than 1 still leads to the bind call.
            bindMobile(map);
        }
    }

    private void onBindError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "517c4fe4901619fd3366603b2921d2bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "517c4fe4901619fd3366603b2921d2bf");
        } else {
            // Errors from the verify step end up at the same view callback as bind failures in
            // onBindMobileFailure.
            this.view.onVerifyError(th);
        }
    }

    public final void bindMobile(final Map<String, String> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34d54bc8f37b0a35f5c4f30ba382d549", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34d54bc8f37b0a35f5c4f30ba382d549");
        } else {
            // This subscription is not added to the composite, and no showLoading is called here.
            // The hideLoading in both callbacks matches the showLoading of the calling flow, if
            // there was one.
            EPassportApiProxy.getInstance().bindMobile(params).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onBindMobileResponse(params, response), this::onBindMobileFailure);
        }
    }

    private void onBindMobileResponse(Map<String, String> map, BizApiResponse bizApiResponse) {
        Object[] objArr = {map, bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8bc84658a2d7fbaa1053f43bdfed5a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8bc84658a2d7fbaa1053f43bdfed5a8");
            return;
        }
        this.view.hideLoading();
        // bizApiResponse is checked for null before its data. A missing response, missing data or
        // a result other than 1 only hides the loading state.
        if (bizApiResponse == null || bizApiResponse.getData() == null || ((PhoneResult) bizApiResponse.getData()).result != 1) {
            return;
        }
        // The view gets intercode and mobile back as the strings that were put into the map. For
        // example, interCode 7 arrives as "7".
        this.view.showBindPhoneResult(map.get("intercode"), map.get("mobile"));
    }

    private void onBindMobileFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70882e42350a6e592f298899e003d11c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70882e42350a6e592f298899e003d11c");
            return;
        }
        this.view.hideLoading();
        // Bind failures are reported through onVerifyError, the same callback onBindError uses, so
        // the view cannot tell a verify failure from a bind failure here.
        this.view.onVerifyError(th);
    }

    /**
     * Returns the verify call without subscribing it; the error hook runs on the main thread, and
     * the caller subscribes.
     */
    final Observable<BizApiResponse<PhoneResult>> requestVerifySmsCode(final Map<String, String> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy handles the call, its result is cast and returned in place of the built
        // chain. Either way, nothing is subscribed until the caller subscribes.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c382fdc664565a2a071d0dc84517250b", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c382fdc664565a2a071d0dc84517250b") : EPassportApiProxy.getInstance().verifySmsCode(params).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(th -> handleVerifySmsCodeError(params, th));
    }

    private Observable handleVerifySmsCodeError(Map<String, String> map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89a01586455b27c63bb7f89acaa6cc20", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89a01586455b27c63bb7f89acaa6cc20");
        }
        this.view.hideLoading();
        // Unlike the other hooks, the method reference handed to CaptchaHelper here returns an
        // Observable instead of starting a request itself.
        return CaptchaHelper.handleCaptchaError(this.view.getFragmentActivity(), th, map, this::requestVerifySmsCode);
    }

    private void onVerifySmsCodeResponse(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "432eafc3d6e3c7cf1865171ff040b19c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "432eafc3d6e3c7cf1865171ff040b19c");
            return;
        }
        this.view.hideLoading();
        // This check reads getResult() where the other callbacks read the result field. Only the
        // value 1 leads to onOldPhoneVerified.
        if (bizApiResponse == null || bizApiResponse.getData() == null || ((PhoneResult) bizApiResponse.getData()).getResult() != 1) {
            return;
        }
        this.view.onOldPhoneVerified();
    }

    private void onVerifyFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a81233d1c9aadf654662479482524a9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a81233d1c9aadf654662479482524a9c");
            return;
        }
        this.view.hideLoading();
        // Failures on the logged-in verify path go to onUnbindError, a callback separate from both
        // onVerifyError and onCheckError.
        this.view.onUnbindError(th);
    }

    private void saveBindPhoneData(BizInfoResult bizInfoResult) {
        Object[] objArr = {bizInfoResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "facb65aad527a3ce262770e6b29a2f3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "facb65aad527a3ce262770e6b29a2f3d");
        } else {
            // The account info is stored in the AccountGlobal singleton and not passed to the
            // view. Readers of the bind-phone data see it once this callback has run.
            AccountGlobal.INSTANCE.setBindPhoneData(bizInfoResult);
        }
    }

    private void onAccountInfoError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93198649f57ab443cba1168d28bec36d", 4611686018427387904L)) {
            // A failed account-info load calls nothing, so the stored bind-phone data stays as it
            // was and the view is not told.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93198649f57ab443cba1168d28bec36d");
        }
    }
}
