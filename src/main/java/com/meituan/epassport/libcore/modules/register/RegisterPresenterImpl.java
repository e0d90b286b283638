/*
 * Drives the sign-up screen's two network requests, one for an SMS verification code and one that
 * creates the account, and reports each outcome to the RegisterView passed in at construction.
 * sendSmsCode and signUp turn their arguments into string parameter maps. The request methods show
 * loading, run the call on the io scheduler and deliver results on the Android main thread, and
 * the success and failure handlers hide loading before calling the matching view method. Both
 * flows keep their subscriptions in one shared CompositeSubscription, which retry cancels and
 * replaces. Most methods begin with a PatchProxy check that, when it reports support, dispatches
 * the call elsewhere and skips the body.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;

public final class RegisterPresenterImpl implements RegisterPresenter {
    /**
     * Passed to each PatchProxy.isSupport call in this class; when a check reports support, the
     * call goes to PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Receives every loading change and result callback; it is assigned once, in the constructor.
     */
    RegisterView view;

    /**
     * Holds the live subscriptions of both the SMS and the sign-up request so that retry can
     * cancel them together.
     */
    CompositeSubscription subscriptions;

    /**
     * Both fields are set only after the patch check, so a dispatched constructor leaves view and
     * subscriptions null for later calls.
     */
    public RegisterPresenterImpl(final RegisterView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6dc20b79ccccbdf3f2caf2f3857bfe3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6dc20b79ccccbdf3f2caf2f3857bfe3f");
            return;
        }
        subscriptions = new CompositeSubscription();
        this.view = view;
    }

    @Override
    public final void setProgressShown(boolean shown) {

    }

    @Override
    public final void hideProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71b7e3e28f1527648caec5eec7f9a0bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71b7e3e28f1527648caec5eec7f9a0bf");
            return;
        }
    }

    @Override
    public final void sendSmsCode(int interCode, String mobile) {
        Object[] objArr = {Integer.valueOf(interCode), mobile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e649b3b020431922add74ecdd1fe65e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e649b3b020431922add74ecdd1fe65e7");
            return;
        }
        // Every value is a string: an interCode of 86 becomes "86" through String.valueOf, and
        // partType becomes text by concatenation with an empty string. verify_event is a fixed
        // value here, and the signUp map has no such key.
        HashMap hashMap = new HashMap();
        hashMap.put("verify_event", "5");
        hashMap.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        hashMap.put("mobile", mobile);
        hashMap.put("intercode", String.valueOf(interCode));
        requestSmsCode(hashMap);
    }

    final void requestSmsCode(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bd93a92562b61a32b5710fe990348e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bd93a92562b61a32b5710fe990348e9");
            return;
        }
        // Loading is shown before subscribing, and each handler shown here hides it again: the
        // success handler, the failure handler, and handleRequestError before it passes the error
        // on.
        view.showLoading();
        // The response transformer runs before the scheduler switches, so the network call runs on
        // io and the view callbacks run on the main thread. onErrorResumeNext replaces a failed
        // stream with the observable from the RequestErrorHandler built with this presenter and
        // the same map. What that observable emits reaches SmsSuccessAction, and its errors reach
        // SmsFailureAction.
        subscriptions.add(EPassportApiProxy.getInstance().sendSmsCode(map).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(RequestErrorHandler.create(this, map)).subscribe(SmsSuccessAction.create(this), SmsFailureAction.create(this)));
    }

    /**
     * Takes the presenter explicitly, checks the same patch key as the private overload below and
     * does the same work on the given presenter.
     */
    public static Observable handleRequestError(RegisterPresenterImpl registerPresenterImpl, Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, registerPresenterImpl, changeQuickRedirect, false, "43ded9f3b17cf384af8074e0d26803c7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, registerPresenterImpl, changeQuickRedirect, false, "43ded9f3b17cf384af8074e0d26803c7");
        }
        // Loading is hidden before ErrorHandler sees the error. ErrorHandler also gets the
        // original parameter map and an SmsRequestAction bound to this presenter, and the caller
        // continues with the observable it returns.
        registerPresenterImpl.view.hideLoading();
        return ErrorHandler.handleError(registerPresenterImpl.view.getFragmentActivity(), th, map, SmsRequestAction.create(registerPresenterImpl));
    }

    private Observable handleRequestError(Map map, Throwable th) {
        Object[] objArr = {map, th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43ded9f3b17cf384af8074e0d26803c7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43ded9f3b17cf384af8074e0d26803c7");
        }
        view.hideLoading();
        return ErrorHandler.handleError(view.getFragmentActivity(), th, map, SmsRequestAction.create(this));
    }

    /**
     * Takes the presenter explicitly and shares the patch key of the private overload. The
     * response body is never read: a successful SMS request only hides loading and tells the view
     * the code was sent.
     */
    public static void onSmsCodeSuccess(RegisterPresenterImpl registerPresenterImpl, BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, registerPresenterImpl, changeQuickRedirect, false, "bba039877cd1f5a585d7a356424259bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, registerPresenterImpl, changeQuickRedirect, false, "bba039877cd1f5a585d7a356424259bd");
            return;
        }
        registerPresenterImpl.view.hideLoading();
        registerPresenterImpl.view.onSmsCodeSent();
    }

    /**
     * Ignores the response content; reaching this handler is itself the signal that the code was
     * sent.
     */
    private void onSmsCodeSuccess(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bba039877cd1f5a585d7a356424259bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bba039877cd1f5a585d7a356424259bd");
            return;
        }
        view.hideLoading();
        view.onSmsCodeSent();
    }

    /**
     * Takes the presenter explicitly and shares the patch key of the private overload; the
     * throwable goes to the view unchanged.
     */
    public static void onSmsCodeFailure(RegisterPresenterImpl registerPresenterImpl, Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, registerPresenterImpl, changeQuickRedirect, false, "9281a878c113a2189384fd248f4e517a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, registerPresenterImpl, changeQuickRedirect, false, "9281a878c113a2189384fd248f4e517a");
            return;
        }
        registerPresenterImpl.view.hideLoading();
        registerPresenterImpl.view.onSmsCodeFailure(th);
    }

    /**
     * The throwable is passed through as received, so any wrapping is whatever the request chain
     * produced.
     */
    private void onSmsCodeFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9281a878c113a2189384fd248f4e517a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9281a878c113a2189384fd248f4e517a");
            return;
        }
        view.hideLoading();
        view.onSmsCodeFailure(th);
    }

    @Override
    public final void signUp(String login, int interCode, String mobile, String smsCode, String password) {
        Object[] objArr = {login, Integer.valueOf(interCode), mobile, smsCode, password};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "23846e28ccc2d70459b800c9193746a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "23846e28ccc2d70459b800c9193746a4");
            return;
        }
        // The sign-up map carries login, password, mobile, intercode, sms_code and part_type, each
        // as a string, with intercode and part_type converted as in sendSmsCode.
        HashMap hashMap = new HashMap();
        hashMap.put("login", login);
        hashMap.put("password", password);
        hashMap.put("mobile", mobile);
        hashMap.put("intercode", String.valueOf(interCode));
        hashMap.put("sms_code", smsCode);
        hashMap.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
        requestSignUp(hashMap);
    }

    private void requestSignUp(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "425dca7991c26412ed61aa7c4cd61287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "425dca7991c26412ed61aa7c4cd61287");
            return;
        }
        view.showLoading();
        // This chain has no onErrorResumeNext, unlike the SMS request. Any error from the call or
        // the transformer therefore goes straight to SignUpFailureAction, with no handling step in
        // between.
        subscriptions.add(EPassportApiProxy.getInstance().signUpV2(map).compose(RxRequestRewriter.<User>responseTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SignUpSuccessAction.create(this), SignUpFailureAction.create(this)));
    }

    /**
     * Takes the presenter explicitly and shares the patch key of the private overload.
     */
    public static void onSignUpSuccess(RegisterPresenterImpl registerPresenterImpl, BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, registerPresenterImpl, changeQuickRedirect, false, "6efcea279c47db679173bca72d2f2f60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, registerPresenterImpl, changeQuickRedirect, false, "6efcea279c47db679173bca72d2f2f60");
            return;
        }
        registerPresenterImpl.view.hideLoading();
        // The cast relies on requestSignUp composing the stream with a User-typed response
        // transformer, so getData holds the created User.
        registerPresenterImpl.view.onSignUpSuccess((User) bizApiResponse.getData());
    }

    private void onSignUpSuccess(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6efcea279c47db679173bca72d2f2f60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6efcea279c47db679173bca72d2f2f60");
            return;
        }
        view.hideLoading();
        // Loading is hidden before the view receives the User, so the view can move on without the
        // spinner still showing.
        view.onSignUpSuccess((User) bizApiResponse.getData());
    }

    /**
     * Takes the presenter explicitly and shares the patch key of the private overload.
     */
    public static void onSignUpFailure(RegisterPresenterImpl registerPresenterImpl, Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, registerPresenterImpl, changeQuickRedirect, false, "44c5adcc4e1c34a93329edf70a3b14d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, registerPresenterImpl, changeQuickRedirect, false, "44c5adcc4e1c34a93329edf70a3b14d7");
            return;
        }
        registerPresenterImpl.view.hideLoading();
        registerPresenterImpl.view.onSignUpFailure(th);
    }

    private void onSignUpFailure(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44c5adcc4e1c34a93329edf70a3b14d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44c5adcc4e1c34a93329edf70a3b14d7");
            return;
        }
        view.hideLoading();
        view.onSignUpFailure(th);
    }

    /**
     * Calls requestSmsCode on a given presenter with the given map. It has no patch check of its
     * own, but the method it calls does.
     */
    public static void requestSmsCode(RegisterPresenterImpl registerPresenterImpl, Map map) {
        registerPresenterImpl.requestSmsCode(map);
    }

    /**
     * Cancels every request in flight, for both flows.
     */
    @Override
    public final void retry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6762522790c93d4e42fc33fc98bb25d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6762522790c93d4e42fc33fc98bb25d");
            return;
        }
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
        // it later. Reusing it would cancel the next request at once, so a new one replaces it.
        // Nothing is resent here, and loading is left as it was.
        this.subscriptions.unsubscribe();
        this.subscriptions = new CompositeSubscription();
    }
}
