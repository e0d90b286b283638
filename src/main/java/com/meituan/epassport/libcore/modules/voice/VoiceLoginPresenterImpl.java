/*
 * Logs a user in with a phone number and a spoken code, and first requests that code from the
 * server. requestVoiceCode and loginWithVoiceCode both rebuild the shared params map through
 * fillParams, show loading on the view, and add an Rx request to subscriptions that runs on the io
 * scheduler and reports on the main thread. Results go to action objects created with this
 * presenter, and the static methods at the end repeat the private instance bodies with the
 * presenter passed in. A failed verify request goes to ErrorHandler, which may lead to
 * retryWithParams merging extra params and resending. retry() cancels every request still pending.
 */
package com.meituan.epassport.libcore.modules.voice;

import android.support.annotation.NonNull;

import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public final class VoiceLoginPresenterImpl implements VoiceLoginView {
    /**
     * Hook used by PatchProxy in most methods below; while it holds no replacement for a method,
     * that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last MobileLoginInfo passed to fillParams, replaced on each request.
     */
    protected MobileLoginInfo loginInfo;
    /**
     * Holds every in-flight request so retry() can cancel them all at once.
     */
    rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Single request map shared by both endpoints; fillParams clears and refills it, so a login
     * and a verify request cannot keep separate params.
     */
    Map<String, String> params;
    VoiceSmsView view;

    /**
     * The view given here receives all loading, success and error callbacks.
     */
    public VoiceLoginPresenterImpl(VoiceSmsView view) {
        Object[] objArray = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement registered on changeQuickRedirect, the call is
        // forwarded with objArray and the body is skipped; here that would leave subscriptions,
        // params and view null, so later calls would fail on them.
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "d08fcc0fdd999b495cd4b24ad8d709a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "d08fcc0fdd999b495cd4b24ad8d709a0");
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.params = new HashMap<String, String>();
        this.view = view;
    }

    /**
     * Always reports false; nothing in this class reads it.
     */
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void setProgressShown(boolean shown) {
    }

    /**
     * Past the patch check nothing runs, so hiding progress is left to the view's hideLoading
     * calls elsewhere.
     */
    @Override
    public final void hideProgress() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "5defa3d70702973afc68c0283e24e8c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "5defa3d70702973afc68c0283e24e8c2");
            return;
        }
    }

    @Override
    public final void loginWithVoiceCode(MobileLoginInfo info) {
        Object[] objArray = new Object[]{info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "1814cd79479b7b6fc4d61c8d7885aec7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "1814cd79479b7b6fc4d61c8d7885aec7");
            return;
        }
        // Params must be filled before the request is built, because mobileLoginViaVoice reads
        // this.params when called.
        fillParams(info);
        // showLoading comes before the request is subscribed, so every handler that ends the
        // request calls hideLoading to balance it.
        this.view.showLoading();
        // Work runs on the scheduler from rx.schedulers.Schedulers and results come back on the main
        // thread. Each response passes the mapper before the success or error action runs.
        this.subscriptions.add(EPassportApiProxy.getInstance().mobileLoginViaVoice(this.params).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(com.meituan.epassport.libcore.modules.voice.LoginResultMapper.create(this)).subscribe(com.meituan.epassport.libcore.modules.voice.LoginSuccessAction.create(this), com.meituan.epassport.libcore.modules.voice.LoginErrorAction.create(this)));
    }

    /**
     * The Boolean comes straight from handleSensitiveUser, which gets the view, the response and a
     * UserSaveAction bound to this presenter.
     */
    private Boolean checkResponse(BizApiResponse response) {
        Object[] objArray = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "c882de49f3ba5e1f27852cc94b4c880f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "c882de49f3ba5e1f27852cc94b4c880f");
        }
        return RxRequestRewriter.handleSensitiveUser(this.view, response, UserSaveAction.create(this));
    }

    /**
     * Shows success without saving the user or hiding loading, unlike handleLoginSuccess.
     */
    private void showUser(User user) {
        Object[] objArray = new Object[]{user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "e3cbbefe84e60609362e4aa8e014df0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "e3cbbefe84e60609362e4aa8e014df0a");
            return;
        }
        this.view.showLoginSuccess(user);
    }

    private void handleLoginSuccess(BizApiResponse response) {
        Object[] objArray = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "463b2f0e96c6fcaf27a5ffdb26f28323", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "463b2f0e96c6fcaf27a5ffdb26f28323");
            return;
        }
        // The user is saved to the session before showLoginSuccess, so the view can already rely
        // on the stored session when it reacts.
        this.view.hideLoading();
        UserSessionHelper.saveUser(this.view.getFragmentActivity(), (User) response.getData());
        this.view.showLoginSuccess((User) response.getData());
    }

    /**
     * Hides loading first so the error is never shown over a spinner.
     */
    private void handleLoginError(Throwable throwable) {
        Object[] objArray = new Object[]{throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "2b4702c410fc2becc207ba929af93fe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "2b4702c410fc2becc207ba929af93fe1");
            return;
        }
        this.view.hideLoading();
        this.view.showLoginError(throwable);
    }

    @Override
    public final void requestVoiceCode(MobileLoginInfo info) {
        Object[] objArray = new Object[]{info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "675d01f024796a31950001aa9a024c62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "675d01f024796a31950001aa9a024c62");
            return;
        }
        // fillParams runs first so the verify request carries this info's mobile, codes and flags,
        // and so loginInfo matches the request.
        fillParams(info);
        sendVoiceVerify(info);
    }

    /**
     * Has no patch check, so it always runs as written; it reads this.params at call time and
     * needs fillParams or retryWithParams to run first.
     */
    private void sendVoiceVerify(MobileLoginInfo info) {
        this.view.showLoading();
        // onErrorResumeNext hands a failure to MobileLoginErrorMapper with this presenter and
        // info; the Observable it returns replaces the failed stream, and SmsErrorAction sees only
        // errors that come out of that replacement.
        this.subscriptions.add(EPassportApiProxy.getInstance().mobileVoiceVerify(this.params).compose(RxRequestRewriter.<SendSmsResult>responseTransformer()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(MobileLoginErrorMapper.create(this, info)).subscribe(SmsSentAction.create(this), SmsErrorAction.create(this)));
    }

    /**
     * Hides loading, then passes the failure, the live params map and a LoginParamsAction bound to
     * info to ErrorHandler; the Observable returned becomes the stream that continues after the
     * error.
     */
    private rx.Observable retryOnError(MobileLoginInfo info, Throwable throwable) {
        Object[] objArray = new Object[]{info, throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "afd4c7e44cb4bde08d0bb1b16e67bc01", 4611686018427387904L)) {
            return (rx.Observable)PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "afd4c7e44cb4bde08d0bb1b16e67bc01");
        }
        this.view.hideLoading();
        return ErrorHandler.handleError(this.view.getFragmentActivity(), throwable, this.params, LoginParamsAction.create(this, info));
    }

    /**
     * Merges the extra params into the live map without refilling it, since ErrorHandler hands
     * back that same map, and sends the verify request with them.
     */
    private void retryWithParams(MobileLoginInfo info, Map params2) {
        Object[] objArray = new Object[]{info, params2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "262771935fd93a040cdae6f92d3135ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "262771935fd93a040cdae6f92d3135ea");
            return;
        }
        // putAll overwrites same-named keys, so a value from params2 replaces the one fillParams
        // set; the next fillParams call clears the merged entries again.
        this.params.putAll(params2);
        sendVoiceVerify(info);
    }

    private void handleSendSmsSuccess(BizApiResponse response) {
        Object[] objArray = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "ec13935ad31e2301852df3ff7f8ceb25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "ec13935ad31e2301852df3ff7f8ceb25");
            return;
        }
        // Hides loading, then passes the SendSmsResult from the response data to the view.
        this.view.hideLoading();
        this.view.showSmsSent((SendSmsResult) response.getData());
    }

    private void handleSendSmsError(Throwable throwable) {
        Object[] objArray = new Object[]{throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "b55e9ee576cc34d91043549a65ca8e36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "b55e9ee576cc34d91043549a65ca8e36");
            return;
        }
        // Hides loading, then reports the raw throwable to the view without mapping it.
        this.view.hideLoading();
        this.view.showSmsError(throwable);
    }

    /**
     * Clearing first keeps keys from an earlier request, such as merged retry params or the
     * isWaiMaiLogin flag, from leaking into this one.
     */
    final void fillParams(@NonNull MobileLoginInfo info) {
        Object[] objArray = new Object[]{info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "5325719c6fa3099db851989cb7d8f221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "5325719c6fa3099db851989cb7d8f221");
            return;
        }
        this.loginInfo = info;
        this.params.clear();
        this.params.put("mobile", info.getMobile());
        // The code from getSmsCode is sent under the voice_code key.
        this.params.put("voice_code", info.getSmsCode());
        // Appending an empty string turns any type into its text form, so an interCode of 86
        // becomes "86", and a null object becomes "null".
        this.params.put("intercode", new StringBuilder().append(info.getInterCode()).append("").toString());
        this.params.put("part_type", new StringBuilder().append(info.getPartType()).append("").toString());
        // Always sent, with an empty value.
        this.params.put("dynamic_bg_source", "");
        // The key is added only when the flag is true; when it is false the key is absent rather
        // than set to false.
        if (info.isWaiMaiLogin()) {
            this.params.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }

    /**
     * Despite its name it only cancels: clear() unsubscribes and drops every pending request but
     * keeps the composite usable, so later requests can still be added to it.
     */
    @Override
    public final void retry() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "1a9d80198fbc8a916ec7e8ffda539778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "1a9d80198fbc8a916ec7e8ffda539778");
            return;
        }
        // Cancelled requests deliver no success or error callback, so their hideLoading calls do
        // not happen.
        subscriptions.clear();
    }

    /**
     * Uses the same key string and argument array as the instance checkResponse, with presenter as
     * the patch target instead of this, so patch lookup sees the same key and arguments either
     * way.
     */
    public static Boolean checkResponse(VoiceLoginPresenterImpl presenter, BizApiResponse response) {
        Object[] objArray = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "c882de49f3ba5e1f27852cc94b4c880f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "c882de49f3ba5e1f27852cc94b4c880f");
        }
        return RxRequestRewriter.handleSensitiveUser(presenter.view, response, UserSaveAction.create(presenter));
    }

    /**
     * Same order as the instance version: hide loading, save the user from response data, then
     * show success.
     */
    public static void handleLoginSuccess(VoiceLoginPresenterImpl presenter, BizApiResponse response) {
        Object[] objArray = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "463b2f0e96c6fcaf27a5ffdb26f28323", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "463b2f0e96c6fcaf27a5ffdb26f28323");
            return;
        }
        presenter.view.hideLoading();
        UserSessionHelper.saveUser(presenter.view.getFragmentActivity(), (User) response.getData());
        presenter.view.showLoginSuccess((User) response.getData());
    }

    /**
     * Mirrors the instance handleLoginError, working on the presenter's view.
     */
    public static void handleLoginError(VoiceLoginPresenterImpl presenter, Throwable throwable) {
        Object[] objArray = new Object[]{throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "2b4702c410fc2becc207ba929af93fe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "2b4702c410fc2becc207ba929af93fe1");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showLoginError(throwable);
    }

    /**
     * Gives ErrorHandler the presenter's own params map, not a copy, and a LoginParamsAction bound
     * to the same presenter and info.
     */
    public static rx.Observable retryOnError(VoiceLoginPresenterImpl presenter, MobileLoginInfo info, Throwable throwable) {
        Object[] objArray = new Object[]{info, throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "afd4c7e44cb4bde08d0bb1b16e67bc01", 4611686018427387904L)) {
            return (rx.Observable)PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "afd4c7e44cb4bde08d0bb1b16e67bc01");
        }
        presenter.view.hideLoading();
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), throwable, presenter.params, LoginParamsAction.create(presenter, info));
    }

    /**
     * Mirrors the instance handleSendSmsSuccess; the response data must be a SendSmsResult or the
     * cast throws.
     */
    public static void handleSendSmsSuccess(VoiceLoginPresenterImpl presenter, BizApiResponse response) {
        Object[] objArray = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "ec13935ad31e2301852df3ff7f8ceb25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "ec13935ad31e2301852df3ff7f8ceb25");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSmsSent((SendSmsResult) response.getData());
    }

    /**
     * Mirrors the instance handleSendSmsError through the presenter's view.
     */
    public static void handleSendSmsError(VoiceLoginPresenterImpl presenter, Throwable throwable) {
        Object[] objArray = new Object[]{throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "b55e9ee576cc34d91043549a65ca8e36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "b55e9ee576cc34d91043549a65ca8e36");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSmsError(throwable);
    }

    /**
     * Static bridge for the params action; mirrors retryWithParams.
     */
    public static void retryWithParams(VoiceLoginPresenterImpl presenter, MobileLoginInfo info, Map params2) {
        Object[] objArray = new Object[]{info, params2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "262771935fd93a040cdae6f92d3135ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "262771935fd93a040cdae6f92d3135ea");
            return;
        }
        presenter.params.putAll(params2);
        // sendVoiceVerify is private but reachable here because this static method is in the same
        // class.
        presenter.sendVoiceVerify(info);
    }

    /**
     * Like the instance showUser, it neither saves the user nor hides loading.
     */
    public static void showUser(VoiceLoginPresenterImpl presenter, User user) {
        Object[] objArray = new Object[]{user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)presenter, changeQuickRedirect2, false, "e3cbbefe84e60609362e4aa8e014df0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)presenter, changeQuickRedirect2, false, "e3cbbefe84e60609362e4aa8e014df0a");
            return;
        }
        presenter.view.showLoginSuccess(user);
    }
}
