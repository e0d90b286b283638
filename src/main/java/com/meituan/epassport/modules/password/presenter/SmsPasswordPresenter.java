/*
 * Runs the SMS step of password recovery. submitVerification puts four request keys into a shared
 * parameter map, and requestSms sends that map through the API proxy on the io scheduler, with
 * results handled on the ui scheduler. handleResponse and handleError hide progress and then
 * either advance the view or show the error. Server errors that ErrorHelper marks valid open a
 * verification on the host activity and end the request quietly. recordCodes adds two codes to the
 * same map and calls requestSms again without progress. Every request subscription goes into one
 * CompositeSubscription, which detach cancels.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.FindPasswordContract;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class SmsPasswordPresenter implements FindPasswordContract.Presenter {

    /**
     * Methods pass this to PatchProxy.isSupport on entry. When that returns true, the call is
     * handed to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the io scheduler for the request and the ui scheduler for delivering its results.
     */
    private SchedulerProvider schedulerProvider;
    /**
     * Holds the subscription of every request started by requestSms, including resends, so a
     * single unsubscribe cancels them all.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    FindPasswordContract.View2 view;

    /**
     * Mapped through PasswordConstants.getSceneCode into the verify_event parameter.
     */
    public int eventType;

    /**
     * The caller's map is kept by reference, so every put below also lands in it. Keys build up
     * across submitVerification and recordCodes, and the whole map is sent on each request.
     */
    public Map<String, String> params;

    public SmsPasswordPresenter(FindPasswordContract.View2 view, int eventType, Map<String, String> params) {
        Object[] args = {view, eventType, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the call is redirected, the constructor returns before any field is set, which leaves
        // subscriptions null.
        if (PatchProxy.isSupport(args, this, redirect, false, "5f7654c1cdef61bc5bd6cf79c9fd7989", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5f7654c1cdef61bc5bd6cf79c9fd7989");
            return;
        }
        this.schedulerProvider = AppComponents.getInstance();
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
        this.eventType = eventType;
        this.params = params;
    }

    @Override // com.meituan.epassport.modules.password.contract.FindPasswordContract.Presenter
    public final void detach() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d396320756907cfee1bd9e9d852ae2fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d396320756907cfee1bd9e9d852ae2fe");
        } else if (this.subscriptions != null) {
            // In RxJava 1 a CompositeSubscription stays unsubscribed, so any request added after
            // detach is cancelled as soon as it is added.
            this.subscriptions.unsubscribe();
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.FindPasswordContract.Presenter
    public final void submitVerification(String partKey, String login) {
        Object[] args = {partKey, login};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "423ad93f1448eb7588a61daf2960435e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "423ad93f1448eb7588a61daf2960435e");
            return;
        }
        // A null map from the constructor is replaced here. recordCodes has no such check.
        if (this.params == null) {
            this.params = new HashMap();
        }
        // String concatenation turns the value into its text form, and a null becomes "null".
        this.params.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        this.params.put("verify_event", PasswordConstants.getSceneCode(this.eventType));
        this.params.put("login", login);
        this.params.put("part_key", partKey);
        // These puts overwrite any earlier values for the same keys, so submitting again replaces
        // the previous login and part key.
        requestSms(true);
    }

    public final void requestSms(boolean showProgress) {
        Object[] args = {showProgress ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0de73eeba98b06d1e33f51d497fb384f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0de73eeba98b06d1e33f51d497fb384f");
            return;
        }
        // onErrorResumeNext sits after observeOn, so handleServerError runs on the ui scheduler,
        // where it touches the view and the host activity. doOnSubscribe runs when subscribe is
        // called, before the request starts. When the recovery returns an empty observable, the
        // stream completes without reaching either the response or the error callback.
        this.subscriptions.add(EPassportApiProxy.getInstance().sendSmsForPasswordV2(this.params).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui()).onErrorResumeNext(ErrorRecoveryFunc.create(this)).doOnSubscribe(ProgressAction.create(this, showProgress)).subscribe(ResponseAction.create(this), ErrorAction.create(this)));
    }

    private void setProgressVisible(boolean showProgress) {
        Object[] args = {showProgress ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d8395ade11093a11a672d9714b2f4c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d8395ade11093a11a672d9714b2f4c9a");
        } else {
            this.view.showProgress(showProgress);
        }
    }

    /**
     * Progress is always hidden here. goToNextStep fires only when the data's result equals 1. Any
     * other result, or a null response or null data, ends silently with no callback.
     */
    private void handleResponse(BizApiResponse bizApiResponse) {
        Object[] args = {bizApiResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4a41af184f4c86581fdc219d68348fc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4a41af184f4c86581fdc219d68348fc2");
            return;
        }
        this.view.showProgress(false);
        if (bizApiResponse != null && bizApiResponse.getData() != null && ((PhoneResult) bizApiResponse.getData()).result == 1) {
            this.view.goToNextStep();
        }
    }

    private void handleError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "940a260a7dc08c0f6a43582b3d1e66d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "940a260a7dc08c0f6a43582b3d1e66d0");
            return;
        }
        // Progress is hidden before the error is shown, so the view is never left spinning behind
        // an error.
        this.view.showProgress(false);
        this.view.showError(throwable);
    }

    // Server errors that need extra verification start that flow; the codes it returns resend the SMS.
    final rx.Observable<BizApiResponse<PhoneResult>> handleServerError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ddbf4d0fd95b7b1c7f9cbed9b0bf9d10", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(args, this, redirect, false, "ddbf4d0fd95b7b1c7f9cbed9b0bf9d10");
        }
        // Any other throwable falls through and is re-emitted unchanged.
        if (throwable instanceof ServerException) {
            // Progress is hidden for every ServerException, even one that turns out not to be
            // valid and is re-emitted below.
            this.view.showProgress(false);
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                // The callback is set on the builder before build, so the built VerifyResult
                // carries it.
                builder.callback = RecordCodesFunc.create(this);
                ErrorHelper.VerifyResult verifyResult = builder.build();
                try {
                    ErrorHelper.verify(this.view.getHostActivity(), verifyResult);
                    // An empty result completes the stream with no error. This keeps showError
                    // from firing while the verification screen is open.
                    return rx.Observable.empty();
                } catch (Exception e) {
                    // If verify itself throws, that exception takes the place of the server error
                    // on the error path.
                    return rx.Observable.error(e);
                }
            }
        }
        return rx.Observable.error(throwable);
    }

    final Void recordCodes(String requestCode, String responseCode) {
        Object[] args = {requestCode, responseCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bdecce10b432e2829e89beecd428e83a", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(args, this, redirect, false, "bdecce10b432e2829e89beecd428e83a");
        }
        // Both codes are added to the same map, so the resend carries every earlier key along with
        // these two. A second call overwrites them.
        this.params.put("request_code", requestCode);
        this.params.put("response_code", responseCode);
        // Passing false skips the progress indicator for the resend. Its subscription joins the
        // same composite, so detach cancels it too.
        requestSms(false);
        // Returns null only to fit a Void return type.
        return null;
    }

    /**
     * Checks the redirect under the same id as setProgressVisible, with the presenter passed in as
     * the target, and then repeats that method's body.
     */
    public static void accessSetProgressVisible(SmsPasswordPresenter presenter, boolean showProgress) {
        Object[] args = {showProgress ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, presenter, redirect, false, "d8395ade11093a11a672d9714b2f4c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, redirect, false, "d8395ade11093a11a672d9714b2f4c9a");
            return;
        }
        presenter.view.showProgress(showProgress);
    }

    /**
     * Mirrors handleResponse, including its redirect id: progress is hidden, and goToNextStep
     * fires only for a result of 1.
     */
    public static void accessHandleResponse(SmsPasswordPresenter presenter, BizApiResponse bizApiResponse) {
        Object[] args = {bizApiResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, presenter, redirect, false, "4a41af184f4c86581fdc219d68348fc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, redirect, false, "4a41af184f4c86581fdc219d68348fc2");
            return;
        }
        presenter.view.showProgress(false);
        if (bizApiResponse != null && bizApiResponse.getData() != null && ((PhoneResult) bizApiResponse.getData()).result == 1) {
            presenter.view.goToNextStep();
        }
    }

    /**
     * Mirrors handleError under its redirect id. Progress is hidden first, then the throwable is
     * shown.
     */
    public static void accessHandleError(SmsPasswordPresenter presenter, Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, presenter, redirect, false, "940a260a7dc08c0f6a43582b3d1e66d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, presenter, redirect, false, "940a260a7dc08c0f6a43582b3d1e66d0");
            return;
        }
        presenter.view.showProgress(false);
        presenter.view.showError(throwable);
    }

    /**
     * Delegates without its own redirect check, because recordCodes performs one itself.
     */
    public static Void accessRecordCodes(SmsPasswordPresenter presenter, String requestCode, String responseCode) {
        return presenter.recordCodes(requestCode, responseCode);
    }

    /**
     * Delegates directly. Any redirect is checked inside handleServerError.
     */
    public static rx.Observable accessHandleServerError(SmsPasswordPresenter presenter, Throwable throwable) {
        return presenter.handleServerError(throwable);
    }
}
