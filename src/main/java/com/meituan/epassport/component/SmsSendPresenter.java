/*
 * Requests an SMS verification code for a password flow and reports the outcome to a PostView. A
 * caller invokes sendSmsCode, which fills the shared params map and hands it to requestSms.
 * requestSms runs the network call on an IO thread, delivers results on the main thread and routes
 * errors through a captcha check. When the server demands a picture captcha, its details are kept
 * in captchaInfo and a dialog is shown; verifyCaptcha later calls requestSms again with the token
 * and typed code merged with the same params. Most methods first ask PatchProxy whether a
 * replacement is installed and, if so, dispatch to it instead of running their own body.
 */
package com.meituan.epassport.component;

import android.text.TextUtils;

import com.meituan.epassport.core.basis.Lifecycle2;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.error.CaptchaHelper;
import com.meituan.epassport.core.error.ExceptionHandler;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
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

/**
 * Presenter that holds one view and a set of live requests; its Lifecycle2 methods let the owning
 * screen check liveness, cancel pending requests and detach the view.
 */
public final class SmsSendPresenter implements Lifecycle2 {
    /**
     * When PatchProxy.isSupport reports a redirect for a guarded method, that method's body is
     * skipped and PatchProxy.accessDispatch supplies the result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captcha details from the last captcha-required error; the dialog reads this value, so it has
     * to be set before showPicCaptchaDialog runs.
     */
    CaptchaHelper.CaptchaParams captchaInfo;
    /**
     * Base request parameters from the latest sendSmsCode; they are kept across calls so a captcha
     * retry resends the same login and part fields.
     */
    HashMap<String, String> params;
    /**
     * Holds every in-flight request so that unSubscribe can cancel them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Set to null by onDestroy; the response callbacks check isAlive before they touch it.
     */
    PostView<PhoneResult> view;

    /**
     * Static accessor that takes the presenter as an argument, for code outside the instance that
     * needs its view.
     */
    public static PostView viewOf(SmsSendPresenter smsSendPresenter) {
        return smsSendPresenter.view;
    }

    /**
     * Creates an empty params map and a fresh subscription set, so requestSms can run even before
     * any parameters are built.
     */
    public SmsSendPresenter(PostView<PhoneResult> postView) {
        Object[] objArr = {postView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e688455ed402eb86cf8c7613124d8dd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e688455ed402eb86cf8c7613124d8dd8");
            return;
        }
        this.params = new HashMap<>();
        this.subscriptions = new CompositeSubscription();
        this.view = postView;
    }

    /**
     * Resets params and refills it. verify_event is always set to "8", while login,
     * dynamic_bg_source, part_key and part_type are added only when non-empty. For example,
     * buildParams("u1", "", null, "x") leaves three entries: login, verify_event and
     * dynamic_bg_source.
     */
    public final void buildParams(String login, String partKey, String partType, String bgSource) {
        Object[] objArr = {login, partKey, partType, bgSource};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e731fa814d85307afda4845de6566c0c", 4611686018427387904L)) {
            // Clearing first means that fields omitted in this call do not linger from an earlier
            // one.
            this.params.clear();
            if (!TextUtils.isEmpty(login)) {
                this.params.put("login", login);
            }
            this.params.put("verify_event", String.valueOf(8));
            if (!TextUtils.isEmpty(bgSource)) {
                this.params.put("dynamic_bg_source", bgSource);
            }
            if (!TextUtils.isEmpty(partKey)) {
                this.params.put("part_key", partKey);
            }
            if (!TextUtils.isEmpty(partType)) {
                this.params.put("part_type", partType);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e731fa814d85307afda4845de6566c0c");
    }

    /**
     * Fills params inline by the same rules as buildParams, under the same redirect key, then
     * sends them. A redirect for the building step replaces only that step, and requestSms still
     * runs afterwards.
     */
    public final void sendSmsCode(String login, String partKey, String partType, String bgSource) {
        Object[] objArr = {login, partKey, partType, bgSource};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63edaff893e29306c49902df78399967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63edaff893e29306c49902df78399967");
            return;
        }
        Object[] objArr2 = {login, partKey, partType, bgSource};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e731fa814d85307afda4845de6566c0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e731fa814d85307afda4845de6566c0c");
        } else {
            this.params.clear();
            if (!TextUtils.isEmpty(login)) {
                this.params.put("login", login);
            }
            this.params.put("verify_event", String.valueOf(8));
            if (!TextUtils.isEmpty(bgSource)) {
                this.params.put("dynamic_bg_source", bgSource);
            }
            if (!TextUtils.isEmpty(partKey)) {
                this.params.put("part_key", partKey);
            }
            if (!TextUtils.isEmpty(partType)) {
                this.params.put("part_type", partType);
            }
        }
        // Passing params as the extra map has no side effect: requestSms merges params again
        // anyway, so each entry is sent once.
        requestSms(this.params);
    }

    /**
     * Builds a new map from the given map and then params, so on a shared key the params value
     * wins. Keys found only in the map, such as the captcha fields, pass through. With params
     * {login, verify_event} and map {captcha_v_token, captcha_code}, the request has four entries.
     * A null or empty map sends params alone.
     */
    final void requestSms(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "775c90dd7f7fc54e86c3bd3ff1a67be4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "775c90dd7f7fc54e86c3bd3ff1a67be4");
            return;
        }
        HashMap hashMap = new HashMap();
        if (map != null && !map.isEmpty()) {
            hashMap.putAll(map);
        }
        hashMap.putAll(this.params);
        // Network work runs on an IO thread and results arrive on the main thread, where the view
        // can be touched. An action built from this presenter runs at subscription, and errors
        // first go to the function CaptchaErrorFunc builds from it. The subscription is kept in
        // subscriptions so unSubscribe can cancel it.
        this.subscriptions.add((EPassportApiProxy.getInstance().sendSmsForPassword(hashMap).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(ShowLoadingAction.create(this)).onErrorResumeNext(CaptchaErrorFunc.create(this))).subscribe(new rx.Subscriber<BizApiResponse<PhoneResult>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Nothing is done on completion, so a stream that ends without an item gives the view
            // no success or failure call.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                Object[] objArr2 = {th};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "57502b749cfc257c1a6aab8e4e7275c7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "57502b749cfc257c1a6aab8e4e7275c7");
                    return;
                }
                // The screen may be gone by the time the response arrives; returning here keeps
                // the code from calling into a dead or detached view.
                if (!SmsSendPresenter.this.isAlive()) {
                    return;
                }
                SmsSendPresenter.this.view.dismissLoading();
                // ExceptionHandler turns the throwable, with the view as context, into the form
                // that onPostFailure takes.
                SmsSendPresenter.this.view.onPostFailure(ExceptionHandler.convertException(SmsSendPresenter.this.view, th));
            }

            @Override
            public void onNext(BizApiResponse<PhoneResult> bizApiResponse) {
                Object[] objArr2 = {bizApiResponse};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "68932bcbf9b208c260cba7ddbf6c4e8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "68932bcbf9b208c260cba7ddbf6c4e8d");
                    return;
                }
                if (!SmsSendPresenter.this.isAlive()) {
                    return;
                }
                SmsSendPresenter.this.view.dismissLoading();
                // A missing body or missing data only clears the loading state; the view gets no
                // further call.
                if (bizApiResponse == null || bizApiResponse.getData() == null) {
                    return;
                }
                // Only result 1 counts as success; any other value ends silently once loading has
                // been dismissed.
                if (bizApiResponse.getData().result == 1) {
                    SmsSendPresenter.this.view.onPostSuccess(bizApiResponse.getData());
                }
            }
        }));
    }

    /**
     * Shows the view's loading state; showLoadingOf is the static counterpart and uses the same
     * redirect key.
     */
    private void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb4d2332ddaecdca28ad56a51ae6200b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb4d2332ddaecdca28ad56a51ae6200b");
        } else {
            this.view.showLoading();
        }
    }

    /**
     * Returns true and stores new captchaInfo only when the builder derived from the error says a
     * captcha is required; otherwise it returns false and leaves captchaInfo as it was. The
     * builder gets the error's captcha token, visibility 8 and a callback tied to this presenter
     * and builder.
     */
    private boolean handleCaptchaRequired(ServerException serverException) {
        Object[] objArr = {serverException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2c088084b12dadd0bbdf4ba893553ea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2c088084b12dadd0bbdf4ba893553ea")).booleanValue();
        }
        CaptchaHelper.CaptchaParams.Builder buildCaptchaParams = CaptchaHelper.buildCaptchaParams(serverException);
        if (!buildCaptchaParams.captchaRequired) {
            return false;
        }
        buildCaptchaParams.captchaToken = serverException.getCaptchaToken();
        buildCaptchaParams.visibility = 8;
        buildCaptchaParams.callback = CaptchaTokenFunc.create(this, buildCaptchaParams);
        this.captchaInfo = buildCaptchaParams.build();
        return true;
    }

    /**
     * Retries the SMS request with the builder's captcha token and the code the user entered,
     * layered under the saved params. The return type is Void so the method can serve as a
     * function result, and the value is always null.
     */
    final Void verifyCaptcha(CaptchaHelper.CaptchaParams.Builder builder, String str) {
        Object[] objArr = {builder, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ea353c2bae7db09441b985976518c94", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ea353c2bae7db09441b985976518c94");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("captcha_v_token", builder.captchaToken);
        hashMap.put("captcha_code", str);
        requestSms(hashMap);
        return null;
    }

    /**
     * Decides how an error continues. When the view is alive and the error is a ServerException
     * that needs a captcha, it shows the picture captcha dialog, clears loading and returns an
     * empty stream, so the subscriber sees completion instead of onError. Any other error, or any
     * error once the view is gone, is re-emitted unchanged.
     */
    private Observable<BizApiResponse<PhoneResult>> handleSendError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "200a683dc1a67b71cf8d4a63f6e8d5b2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "200a683dc1a67b71cf8d4a63f6e8d5b2");
        } else if (!isAlive()) {
            return Observable.error(th);
        } else {
            if (th instanceof ServerException) {
                ServerException serverException = (ServerException) th;
                if (handleCaptchaRequired(serverException)) {
                    // captchaInfo was just set by handleCaptchaRequired, so the dialog receives
                    // this error's data.
                    CaptchaHelper.showPicCaptchaDialog(this.view.getOwnerFragmentManager(), this.captchaInfo);
                    this.view.dismissLoading();
                    return Observable.empty();
                }
            }
            return Observable.error(th);
        }
    }

    @Override // com.meituan.epassport.core.basis.Lifecycle2
    public final boolean isAlive() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Liveness is whatever KeyboardUtils.isActivityAlive reports for the current view.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "817ba47270cfca281835747f1aded4c5", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "817ba47270cfca281835747f1aded4c5")).booleanValue() : KeyboardUtils.isActivityAlive(this.view);
    }

    @Override // com.meituan.epassport.core.basis.Lifecycle2
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Drops the view reference so the presenter no longer holds the screen.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a69c2dcc891976ae5e6779fd4f38864", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a69c2dcc891976ae5e6779fd4f38864");
        } else {
            this.view = null;
        }
    }

    /**
     * Cancels every tracked request and clears loading. It reads view, so it has to run while view
     * is still set, that is, before onDestroy.
     */
    @Override // com.meituan.epassport.core.basis.Lifecycle2
    public final void unSubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dbd2255be6686805d0861b9eef10e85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dbd2255be6686805d0861b9eef10e85");
            return;
        }
        // clear unsubscribes the current requests but leaves the set usable, so later requestSms
        // calls can still add to it.
        this.subscriptions.clear();
        this.view.dismissLoading();
    }

    /**
     * Static form of showLoading, for callers that hold the presenter as an argument.
     */
    public static void showLoadingOf(SmsSendPresenter smsSendPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, smsSendPresenter, changeQuickRedirect2, false, "fb4d2332ddaecdca28ad56a51ae6200b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, smsSendPresenter, changeQuickRedirect2, false, "fb4d2332ddaecdca28ad56a51ae6200b");
        } else {
            smsSendPresenter.view.showLoading();
        }
    }

    /**
     * Static form of handleSendError with handleCaptchaRequired folded in. It checks the redirect
     * key of handleSendError first and then the key of the captcha check, the same order the
     * instance methods follow.
     */
    public static Observable handleSendErrorFor(SmsSendPresenter smsSendPresenter, Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, smsSendPresenter, changeQuickRedirect2, false, "200a683dc1a67b71cf8d4a63f6e8d5b2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, smsSendPresenter, changeQuickRedirect2, false, "200a683dc1a67b71cf8d4a63f6e8d5b2");
        } else if (smsSendPresenter.isAlive() && (th instanceof ServerException)) {
            ServerException serverException = (ServerException) th;
            Object[] objArr2 = {serverException};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // When the captcha check is redirected, its Boolean result alone decides whether the
            // dialog is shown.
            if (PatchProxy.isSupport(objArr2, smsSendPresenter, changeQuickRedirect3, false, "d2c088084b12dadd0bbdf4ba893553ea", 4611686018427387904L)) {
                if (((Boolean) PatchProxy.accessDispatch(objArr2, smsSendPresenter, changeQuickRedirect3, false, "d2c088084b12dadd0bbdf4ba893553ea")).booleanValue()) {
                    CaptchaHelper.showPicCaptchaDialog(smsSendPresenter.view.getOwnerFragmentManager(), smsSendPresenter.captchaInfo);
                    smsSendPresenter.view.dismissLoading();
                    return Observable.empty();
                }
            } else {
                // Repeats handleCaptchaRequired step by step: build the builder, and only when a
                // captcha is required fill in the token, visibility and callback and store
                // captchaInfo.
                boolean needsCaptcha = false;
                CaptchaHelper.CaptchaParams.Builder buildCaptchaParams = CaptchaHelper.buildCaptchaParams(serverException);
                if (buildCaptchaParams.captchaRequired) {
                    buildCaptchaParams.captchaToken = serverException.getCaptchaToken();
                    buildCaptchaParams.visibility = 8;
                    buildCaptchaParams.callback = CaptchaTokenFunc.create(smsSendPresenter, buildCaptchaParams);
                    smsSendPresenter.captchaInfo = buildCaptchaParams.build();
                    needsCaptcha = true;
                }
                if (needsCaptcha) {
                    CaptchaHelper.showPicCaptchaDialog(smsSendPresenter.view.getOwnerFragmentManager(), smsSendPresenter.captchaInfo);
                    smsSendPresenter.view.dismissLoading();
                    return Observable.empty();
                }
            }
        }
        // Reached when the view is gone, when the error is not a ServerException, or when no
        // captcha is needed.
        return Observable.error(th);
    }

    /**
     * Static bridge to verifyCaptcha, for callers that hold the presenter as an argument.
     */
    public static Void verifyCaptchaFor(SmsSendPresenter smsSendPresenter, CaptchaHelper.CaptchaParams.Builder builder, String str) {
        return smsSendPresenter.verifyCaptcha(builder, str);
    }
}
