/*
 * Runs an account login for adding an account and reports the result to a login view and to the
 * registered account callback. onAccountLogin copies the form into loginParams and then
 * subscribes, through ObservableBinder, to the stream that getObservable builds. The subscription
 * is kept in a composite that onComplete clears. handleError, buildErrorObservable and saveUser
 * supply the error-recovery and filter steps that the stream's helper objects are built from.
 * loginParams is shared state: it must be filled before the request, and the error paths read it
 * back to prefill a follow-up login.
 */
package com.meituan.epassport.modules.addAccount;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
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
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.plugins.datasource.AccountManager2;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * desc: 新增账号逻辑处理
 */
public final class AddAccountPresenter implements ObservableBinder.SubscriptionCallback, AccountLoginContract.AccountLoginCallback {

    /**
     * Patch hook read by the PatchProxy.isSupport checks at the top of most methods. When a patch
     * claims a call, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    /**
     * Receives the progress toggles, the error display and the hand-off to a follow-up login.
     */
    AccountLoginContract.AccountLoginView loginView;
    /**
     * Holds the form values under the keys login, password, part_type, part_key and
     * remember_password. It is rebuilt on each attempt and read again by handleError and
     * buildErrorObservable.
     */
    Map<String, String> loginParams;
    /**
     * Tracks the in-flight login subscription so that onComplete can release it.
     */
    private CompositeSubscription subscriptions;

    /**
     * @param view    AccountLoginView
     * @param context Context
     */
    public AddAccountPresenter(AccountLoginContract.AccountLoginView view, Context context) {
        if (PatchProxy.isSupport(new Object[]{view, context}, this, changeQuickRedirect, false, "4f6a060361842d18da94e19d39a40618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, context}, this, changeQuickRedirect, false, "4f6a060361842d18da94e19d39a40618");
            return;
        }
        loginParams = new HashMap<>();
        this.loginView = view;
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public final void onAccountLogin(AccountLoginInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "4493188352eafdd148feaa1bafba3dd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "4493188352eafdd148feaa1bafba3dd4");
            return;
        }
        // Params are filled before subscribing because requestLogin sends loginParams as they
        // stand when the request function runs.
        fillParams(info);
        Subscription subscription = ObservableBinder.create(this).subscribe();
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public final Observable getObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4729e1a2c518f61200d5ff9793e7d0f1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4729e1a2c518f61200d5ff9793e7d0f1");
        }
        // The request function receives a device name and a device id. The error and retry
        // functions run on the main thread because they can touch the view. The user is saved on a
        // worker scheduler, and only a saved user's response is delivered back on the main thread.
        return RxUtils.combineAccountFields(LoginRequestFunc.create(this))
                .compose(RxRequestRewriter.responseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(LoginErrorFunc.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(com.meituan.epassport.modules.addAccount.RxRequestRewriter.create(this))
                .observeOn(Schedulers.io())
                .filter(FormBodyRewriter.create(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final void onNext(Object o) {
        // The generic type is erased, so only the BizApiResponse class is checked at runtime. The
        // payload is not checked to be a User here.
        onSuccess((BizApiResponse<User>) o);
    }

    @Override
    public final void onSubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ecdd70242c301cb8794eebb75a7f654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ecdd70242c301cb8794eebb75a7f654");
            return;
        }
        // Progress shown here is hidden again by onSuccess, by onFailed or by the 2002 branch of
        // handleError.
        loginView.showProgress(true);
    }

    @Override
    public final void onComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e19a4fffe514221136bb5a1973ce3f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e19a4fffe514221136bb5a1973ce3f0");
            return;
        }
        // clear unsubscribes and removes every tracked subscription but leaves the composite
        // usable. Calling unsubscribe instead would make any later add in onAccountLogin
        // unsubscribe immediately.
        subscriptions.clear();
    }

    private void fillParams(AccountLoginInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "c4aaac2b7c7b844c5a60ba345803f3a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "c4aaac2b7c7b844c5a60ba345803f3a2");
            return;
        }
        // Clearing first drops values left over from a previous attempt.
        loginParams.clear();
        // toString throws a NullPointerException if getLogin or getPassword returns null.
        loginParams.put("login", info.getLogin().toString());
        loginParams.put("password", info.getPassword().toString());
        // String concatenation turns a null into the text "null" and a number into its decimal
        // text, so a part type of 1 is sent as "1".
        loginParams.put("part_type", "" + info.getPartType());
        loginParams.put("part_key", "" + info.getPartKey());
        loginParams.put("remember_password", "" + info.getRememberPwd());
    }

    Observable<BizApiResponse<User>> requestLogin(String deviceName, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "3d9b1fcbce544e780f0467db010b9d3c", 4611686018427387904L)) {
            return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "3d9b1fcbce544e780f0467db010b9d3c");
        }

        // Writes the device name and id into the global AccountParams instance, so each attempt
        // changes process-wide state before loginParams is posted.
        AccountParams params = AccountGlobal.INSTANCE.getAccountParams();
        params.deviceName = deviceName;
        params.deviceId = deviceId;
        return EPassportApiProxy.getInstance().loginWithAccount(loginParams);
    }

    private Observable<BizApiResponse<User>> handleError(Throwable original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, changeQuickRedirect, false, "7635b8480273fa4bbf189d554e039a60", 4611686018427387904L)) {
            return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{original}, this, changeQuickRedirect, false, "7635b8480273fa4bbf189d554e039a60");
        }
        // Only a ServerException with code 2002 is absorbed here. In that case progress is hidden,
        // and the view gets the stored login, password, part key and part type, the masked mobile
        // from the exception and the original background source. The returned empty Observable
        // then completes the stream without emitting an item.
        if (original instanceof ServerException) {
            ServerException throwable = (ServerException) original;
            if (2002 == throwable.code) {
                loginView.showProgress(false);
                loginView.loginWithParams(
                        loginParams.get("login"),
                        loginParams.get("password"),
                        throwable.getMaskMobile(),
                        loginParams.get("part_key"),
                        "" + AccountGlobal.INSTANCE.getOriginalBgSource(),
                        loginParams.get("part_type")
                );
                return Observable.empty();
            }
        }
        // Any other error is re-emitted unchanged so that the next error handler in the stream
        // sees it.
        return Observable.error(original);
    }

    Observable buildErrorObservable(Throwable returnOriginalWithData) {
        if (PatchProxy.isSupport(new Object[]{returnOriginalWithData}, this, changeQuickRedirect, false, "4084f53679e8878d8b0ef5435f6da66f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{returnOriginalWithData}, this, changeQuickRedirect, false, "4084f53679e8878d8b0ef5435f6da66f");
        }
        // Hands the view, the error and the current params to CaptchaLoginHelper. The Observable
        // it returns takes the place of the failed stream.
        return CaptchaLoginHelper.handleLoginError(loginView, returnOriginalWithData, loginParams);
    }

    private Boolean saveUser(BizApiResponse o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "2688e3f22b2143d5cfeacc661539f76d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "2688e3f22b2143d5cfeacc661539f76d");
        }
        // The response data is assumed to be a User; any other payload throws a ClassCastException
        // here.
        User user = (User) o.getData();
        boolean isSaved = AccountManager2.getInstance().saveUser(user);
        if (!isSaved) {
            // This can run on a worker thread, so the toast is posted to the main looper. False
            // keeps the response out of the stream.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(RetryToastRunnable.create(this));
        }
        // Returns true only when AccountManager2 reports that the user was stored. The Boolean
        // shape matches a filter predicate.
        return isSaved;
    }

    private void showRetryToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da5334519906632d62d1a7e4bf11f50f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da5334519906632d62d1a7e4bf11f50f");
            return;
        }
        // Reached through the Runnable that saveUser posts to the main looper, so the toast is
        // created on the main thread.
        ToastUtils2.showSafely(context, StringUtils.getString3(R.string.epassport_register_add_account_failure_retry));
    }

    public final void onSuccess(BizApiResponse<User> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "564020e52101157dda22105f657a4ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "564020e52101157dda22105f657a4ae0");
            return;
        }
        // Progress is hidden before the callback runs, so the view is settled before the callback
        // sees the user.
        this.loginView.showProgress(false);
        // The cast requires the context to be a FragmentActivity. The constructor accepts any
        // Context, so a different one fails here with a ClassCastException.
        CallbackRegistry.getInstance().getAccountCallback().onUser((FragmentActivity) context, response.getData());
    }

    @Override
    public final void onFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "6006ae7a4da53854804a8f01b5758458", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "6006ae7a4da53854804a8f01b5758458");
            return;
        }
        // Progress is hidden first, then ApiErrorHandler shows the error on the view, and only
        // then is the account callback told about the failure.
        this.loginView.showProgress(false);
        ApiErrorHandler.handleError(loginView, throwable);
        CallbackRegistry.getInstance().getAccountCallback().onError((FragmentActivity) context, throwable);
    }

    @Override
    public final void onCompleted() {
    }
}
