/*
 * Runs an account-and-password login against the passport API and routes the outcome to an
 * AccountLoginView, for two login types read from view.getLoginType(). onAccountLogin stores the
 * request fields in loginParams, then subscribes through ObservableBinder, which calls
 * getObservable for the stream and reports back through onSubscribe, onNext and onFailed. The
 * stream sends the request, handles errors in two stages, and filters out responses that end in
 * the countdown screen. Type 0 shows the result on the view and stores the user; type 1 treats the
 * view as a Fragment and reports to the registered validate callback. loginParams, errorInfo and
 * loginInfo are shared by every step and are reset on each new attempt.
 */
package com.meituan.epassport.modules.login.presenter;

import android.support.v4.app.Fragment;

import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.ObservableBinder;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.CaptchaLoginHelper;
import com.meituan.epassport.modules.login.AccountLoginContract;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.network.errorhanding.ErrorConverter;
import com.meituan.epassport.network.errorhanding.ErrorInfo;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements ObservableBinder.SubscriptionCallback, AccountLoginContract.AccountLoginCallback {

    /**
     * Every method below first asks PatchProxy whether this redirect replaces it; when it does,
     * the dispatched result is returned and the rest of the body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sent as part_type for login type 1, in place of the value from AccountLoginInfo.
     */
    private static final String defaultPartType = "0";
    private AccountLoginContract.AccountLoginView view;
    /**
     * Request fields for the current attempt, rebuilt by fillLoginParams and read again by the
     * error handlers.
     */
    private Map<String, String> loginParams;
    /**
     * Null until the first fillLoginParams; after that, a fresh instance per attempt that collects
     * codes and messages from the error paths.
     */
    private ErrorInfo errorInfo;
    private SchedulerProvider base;
    private AccountLoginInfo loginInfo;

    /**
     * Holds the active login subscriptions so onComplete can unsubscribe them together.
     */
    private CompositeSubscription subscriptions;

    public LoginPresenter(AccountLoginContract.AccountLoginView view, SchedulerProvider base) {
        if(PatchProxy.isSupport(new Object[]{view, base}, this, patchRedirect, false, "69d43be9bc9313aa7d7c765c99f09960", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{view, base}, this, patchRedirect, false, "69d43be9bc9313aa7d7c765c99f09960");return;}
        loginParams = new HashMap<>();
        this.view = view;
        this.base = base;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public final void onAccountLogin(AccountLoginInfo loginInfo) {
        // The parameters must be filled before subscribing, because the binder builds the stream
        // through getObservable, and that stream sends loginParams.
        if(PatchProxy.isSupport(new Object[]{loginInfo}, this, patchRedirect, false, "570ba29a7cdbc0c68886d2288bf1c976", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{loginInfo}, this, patchRedirect, false, "570ba29a7cdbc0c68886d2288bf1c976");return;}
        fillLoginParams(loginInfo);
        Subscription subscription = ObservableBinder.create(this).subscribe();
        // Only a non-null subscription is tracked; one that is returned null is not added to the
        // composite.
        if (subscription != null) {
            this.subscriptions.add(subscription);
        }
    }

    @Override
    public final void onComplete() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "62084e47602384bbeef438160ee23883", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "62084e47602384bbeef438160ee23883");return;}
        // clear() unsubscribes every tracked login, and the composite stays usable for later
        // attempts.
        this.subscriptions.clear();
    }

    private void fillLoginParams(AccountLoginInfo loginInfo) {

        if(PatchProxy.isSupport(new Object[]{loginInfo}, this, patchRedirect, false, "25bb7bab11b74051f00cafb91254c436", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{loginInfo}, this, patchRedirect, false, "25bb7bab11b74051f00cafb91254c436");return;}
        // Clearing first keeps a key from the previous attempt, such as part_key after a type
        // switch, out of this request.
        loginParams.clear();
        // toString() on the login and password fails on null values, while the "+ \"\"" fields
        // below turn null into the text "null".
        loginParams.put("login", loginInfo.getLogin().toString());
        loginParams.put("password", loginInfo.getPassword().toString());
        loginParams.put("part_type", loginInfo.getPartType() + "");
        // For type 1 the part_type just written is replaced with "0", part_key is left out, and
        // dynamic_bg_source comes from AccountGlobal; other types send part_key and an empty
        // dynamic_bg_source.
        if (view.getLoginType() == 1) {
            loginParams.put("part_type", defaultPartType);
            loginParams.put("dynamic_bg_source", AccountGlobal.INSTANCE.getVerifyBgsource() + "");

        } else {
            loginParams.put("part_key", loginInfo.getPartKey() + "");
            loginParams.put("dynamic_bg_source", "");
        }
        loginParams.put("remember_password", loginInfo.getRememberPwd() + "");
        // The login info is kept for onNext, which passes it to view.loginWithAccount on a type 0
        // success.
        this.loginInfo = loginInfo;
        errorInfo = new ErrorInfo();
    }

    /**
     * The login and password arguments are written only into the global AccountParams; the request
     * itself sends loginParams as filled by fillLoginParams.
     */
    public final Observable<BizApiResponse<User>> loginWithAccount2(String login, String password) {
        if(PatchProxy.isSupport(new Object[]{login, password}, this, patchRedirect, false, "c757c4915d96763331886b782c9d97ef", RobustBitConfig.DEFAULT_VALUE)){return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{login, password}, this, patchRedirect, false, "c757c4915d96763331886b782c9d97ef");}
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.login = login;
        accountParams.password = password;
        return EPassportApiProxy.getInstance().loginWithAccount(loginParams);
    }

    private Observable<BizApiResponse<User>> handleServerError(Throwable throwable) {
        if(PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "1b5b5dd7cb1fe753a2d9a17a06656a95", RobustBitConfig.DEFAULT_VALUE)){return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "1b5b5dd7cb1fe753a2d9a17a06656a95");}
        // Server code 2002 is turned into a hand-off to view.loginWithParams with the stored
        // fields and the masked mobile from the exception. The empty Observable then ends the
        // stream with no item and no error, so onFailed is not called.
        if (throwable instanceof ServerException) {
            ServerException se = (ServerException) throwable;
            if (se.code == 2002) {
                view.showProgress(false);
                if (errorInfo != null) {
                    errorInfo.errorCode = 2002;
                    errorInfo.consumed = true;
                    errorInfo.appendErrorMessage(throwable.getMessage());
                }
                // For type 1, part_key was never put, so null is passed for it here.
                view.loginWithParams(loginParams.get("login"), loginParams.get("password"), se.getMaskMobile(), loginParams.get("part_key"), loginParams.get("dynamic_bg_source"), loginParams.get("part_type"));
                return Observable.empty();
            }
        }
        // Every other throwable goes on down the chain unchanged.
        return Observable.error(throwable);
    }

    private Boolean checkWeakPassword(BizApiResponse<User> response) {
        if(PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "b4484ebccbfb14ce3c72ba5a17fefa85", RobustBitConfig.DEFAULT_VALUE)){return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "b4484ebccbfb14ce3c72ba5a17fefa85");}
        ///////////////////////////////////////////////////////////////////////
        // 弱口令不验证类型1的登录
        ///////////////////////////////////////////////////////////////////////
        if (view.getLoginType() == 1) {
            return Boolean.TRUE;
        }

        // A false result stops a successful type 0 or other-type response from reaching the normal
        // success path: the view gets the countdown instead. A failed or null response returns
        // true.
        if ((response != null) && response.isSuccess()) {
            // A successful response with null data counts as not weak.
            if (response.getData() != null && response.getData().isWeakPassword()) {
                // Type 0 stores the user here, as onNext does for a login that passes, because the
                // change-password screen and its result read the user back from storage.
                if (view.getLoginType() == 0) {
                    view.onLoginSuccess(response.getData());
                }
                view.showProgress(false);
                view.showCountdown(view.getLoginType());
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Returns the raw Observable from loginWithAccount2 with no added steps.
     */
    private Observable doLoginWithAccount(String login, String password) {
        if(PatchProxy.isSupport(new Object[]{login, password}, this, patchRedirect, false, "d260c1bfb20f802adedaadc6f0a56fc3", RobustBitConfig.DEFAULT_VALUE)){return (Observable) PatchProxy.accessDispatch(new Object[]{login, password}, this, patchRedirect, false, "d260c1bfb20f802adedaadc6f0a56fc3");}
        return loginWithAccount2(login, password);
    }

    @Override
    public Observable getObservable() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee6bee3f897e27e0f417e51f827057d6", RobustBitConfig.DEFAULT_VALUE)){return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee6bee3f897e27e0f417e51f827057d6");}
        // ErrorHandleFunc runs first, on the main thread, so the captcha-related handling can see
        // an error before ServerErrorFunc checks for code 2002. Any error still left reaches
        // onFailed. The filter comes last, so it only sees responses that passed the transformer
        // and the error stages.
        return RxUtils.combineAccountFields(AccountLoginFunc.create(this))
            .compose(RxRequestRewriter.responseTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorHandleFunc.create(this))
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ServerErrorFunc.create(this))
            .filter(LoginResponseFunc.create(this));
    }

    private Observable handleError(Throwable throwable) {
        if(PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "a8223295953fb07b314c27edced7d160", RobustBitConfig.DEFAULT_VALUE)){return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "a8223295953fb07b314c27edced7d160");}
        // Hands the view, the current params and errorInfo to CaptchaLoginHelper, which returns
        // the Observable that replaces the failed one.
        return CaptchaLoginHelper.handleLoginErrorWithCallback(view, throwable, loginParams, errorInfo);
    }

    @Override
    public void onFailed(Throwable e) {
        if(PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "dc31fa73666efa0a40262d506282d7ec", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "dc31fa73666efa0a40262d506282d7ec");return;}
        // ApiErrorHandler always gets the error first, with the login type as its mode. The switch
        // then adds type-specific reporting, and it does nothing for any type other than 0 or 1.
        view.showProgress(false);
        ApiErrorHandler.handleErrorWithMode(view, e, view.getLoginType());
        switch (view.getLoginType()) {
            case 0: {
                // For type 0, errorInfo gets two messages: the raw message here and the converted
                // display message in applyErrorInfo.
                BizApiException bizApiException = ErrorConverter.convert(e);
                if (errorInfo != null) {
                    errorInfo.appendErrorMessage(e.getMessage());
                }
                applyErrorInfo(bizApiException);
                view.onLoginFailed(e);
            }
            break;
            case 1: {
                // The cast assumes that a type 1 view is a Fragment, and the activity of that
                // Fragment is passed to the validate callback.
                Fragment validateFragment = (Fragment) view;
                CallbackRegistry.getInstance().getValidateCallback().onAccountValidateFailure(validateFragment.getActivity(), e);
            }
            break;
        }
    }

    private void applyErrorInfo(BizApiException bizApiException) {
        if(PatchProxy.isSupport(new Object[]{bizApiException}, this, patchRedirect, false, "41bdede57a30b06fffabeaff02550ddb", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{bizApiException}, this, patchRedirect, false, "41bdede57a30b06fffabeaff02550ddb");return;}
        // If errorInfo was never created, nothing is recorded; the converted exception is simply
        // dropped.
        if (errorInfo == null) {
            return;
        }
        errorInfo.errorCode = bizApiException.getCode();
        errorInfo.appendErrorMessage(bizApiException.getShowMessage());
        // Marks this presenter as the source of the recorded error.
        errorInfo.errorClass = LoginPresenter.class;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onSubscribe() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "faa5c0e49f7565d7ba22492b0a0ed985", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "faa5c0e49f7565d7ba22492b0a0ed985");return;}
        view.showProgress(true);
    }

    @Override
    public void onNext(Object obj) {
        // The cast comes before the PatchProxy guard, so a non-BizApiResponse value fails here
        // even when the method is redirected.
        BizApiResponse<User> response = (BizApiResponse<User>) obj;
        if(PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "3d04da097c38d259082bbaae62866f11", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "3d04da097c38d259082bbaae62866f11");return;}
        view.showProgress(false);
        User user = response.getData();
        switch (view.getLoginType()) {
            case 0:
                // onLoginSuccess and saveUser receive the same user object, and loginWithAccount
                // gets the info captured by the last fillLoginParams.
                view.onLoginSuccess(response.getData());
                view.loginWithAccount(loginInfo);
                view.saveUser(user);
                break;
            case 1:
                Fragment validateFragment = (Fragment) view;
                CallbackRegistry.getInstance().getValidateCallback().onAccountValidateSuccess(validateFragment.getActivity(), user);
                break;
        }
    }

    /**
     * Runs the same success dispatch as onNext, and shares its redirect key, for callers that
     * already hold a typed response.
     */
    public final void dispatchResponse(BizApiResponse<User> response) {
        if(PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "3d04da097c38d259082bbaae62866f11", RobustBitConfig.DEFAULT_VALUE)){PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "3d04da097c38d259082bbaae62866f11");return;}
        view.showProgress(false);
        User user = response.getData();
        switch (view.getLoginType()) {
            case 0:
                view.onLoginSuccess(response.getData());
                view.loginWithAccount(loginInfo);
                view.saveUser(user);
                break;
            case 1:
                Fragment validateFragment = (Fragment) view;
                CallbackRegistry.getInstance().getValidateCallback().onAccountValidateSuccess(validateFragment.getActivity(), user);
                break;
        }
    }

    /**
     * Static access to loginWithAccount2; it shares its redirect key with doLoginWithAccount, so
     * one redirect covers both.
     */
    public static Observable startLogin(LoginPresenter presenter, String login, String password) {
        if(PatchProxy.isSupport(new Object[]{login, password}, presenter, patchRedirect, false, "d260c1bfb20f802adedaadc6f0a56fc3", RobustBitConfig.DEFAULT_VALUE)){return (Observable) PatchProxy.accessDispatch(new Object[]{login, password}, presenter, patchRedirect, false, "d260c1bfb20f802adedaadc6f0a56fc3");}
        return presenter.loginWithAccount2(login, password);
    }

    /**
     * Gives code outside the class a static entry to the private handleError on a given presenter.
     */
    public static Observable handleErrorOf(LoginPresenter presenter, Throwable throwable) {
        if(PatchProxy.isSupport(new Object[]{throwable}, presenter, patchRedirect, false, "a8223295953fb07b314c27edced7d160", RobustBitConfig.DEFAULT_VALUE)){return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, presenter, patchRedirect, false, "a8223295953fb07b314c27edced7d160");}
        return presenter.handleError(throwable);
    }

    /**
     * Gives code outside the class a static entry to the private handleServerError.
     */
    public static Observable handleServerErrorOf(LoginPresenter presenter, Throwable throwable) {
        if(PatchProxy.isSupport(new Object[]{throwable}, presenter, patchRedirect, false, "1b5b5dd7cb1fe753a2d9a17a06656a95", RobustBitConfig.DEFAULT_VALUE)){return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, presenter, patchRedirect, false, "1b5b5dd7cb1fe753a2d9a17a06656a95");}
        return presenter.handleServerError(throwable);
    }

    /**
     * Gives code outside the class a static entry to the private checkWeakPassword; the raw
     * BizApiResponse is passed on without any check of its type.
     */
    public static Boolean checkWeakPasswordOf(LoginPresenter presenter, BizApiResponse bizApiResponse) {
        if(PatchProxy.isSupport(new Object[]{bizApiResponse}, presenter, patchRedirect, false, "b4484ebccbfb14ce3c72ba5a17fefa85", RobustBitConfig.DEFAULT_VALUE)){return (Boolean) PatchProxy.accessDispatch(new Object[]{bizApiResponse}, presenter, patchRedirect, false, "b4484ebccbfb14ce3c72ba5a17fefa85");}
        return presenter.checkWeakPassword(bizApiResponse);
    }
}
