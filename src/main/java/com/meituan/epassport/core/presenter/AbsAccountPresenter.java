/*
 * Runs an account login through an RxJava chain and reports the outcome to a PostView owner.
 * execute() subscribes through an ObservableBinder created with this presenter as its callback,
 * and this presenter supplies getObservable() and the subscribe, next and failure hooks. The chain
 * sends mAccountMap to the login API. Server errors that call for SMS or Yoda verification, and
 * successful users flagged as weak-password or sensitive, open dialogs instead of reaching the
 * owner. The SMS and Yoda results merge extra headers into mAccountMap and log in again, while the
 * weak-password and sensitive dialogs pass a User straight on. Subclasses fill mAccountMap in
 * initPassportData and switch the weak-password and Yoda steps on or off.
 */
package com.meituan.epassport.core.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dianping.nvnetwork.util.SharedRegistry;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.component.SMSVerificationFragment;
import com.meituan.epassport.component.SensetiveModifyFragment;
import com.meituan.epassport.component.WeakPasswordFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.ObservableBinder;
import com.meituan.epassport.core.ResultCallback;
import com.meituan.epassport.core.basis.Lifecycle2;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.error.DialogShower;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.core.error.ExceptionHandler;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsAccountPresenter
        implements
        ResultCallback<AccountLoginInfo>,
        ObservableBinder.SubscriptionCallback<BizApiResponse<User>>,
        Lifecycle2 {

    //region fields
    private PostView<BizApiResponse<User>> owner;
    /**
     * Created on the first execute() and reused by every later run.
     */
    private ObservableBinder<BizApiResponse<User>> mLoader;
    /**
     * Collects each subscription started by execute() so that unSubscribe() can cancel them
     * together.
     */
    private CompositeSubscription mCompositeSubscription;
    private SimpleDialogFragment.ChangeListener<User> weakListener;
    private SimpleDialogFragment.ChangeListener<User> senseListener;
    private SimpleDialogFragment.ChangeListener<Map<String, String>> smsListener;
    /**
     * Parameters for loginWithAccountV2. Subclasses fill them in initPassportData, and
     * verification results add keys on top.
     */
    protected Map<String, String> mAccountMap = new HashMap<>();
    /**
     * execute(Map) passes this back into initPassportData; nothing in this class assigns it.
     */
    protected AccountLoginInfo mLoginInfo;
    //标记来自yoda处理完的回调
    private boolean callFromYoda;
    //专门存储来自verification的相关信息
    private ErrorHelper.VerifyResult mYodaMessage;
    /**
     * The three listeners are built once and read owner when they fire, not when they are created.
     */
    public AbsAccountPresenter(PostView<BizApiResponse<User>> owner) {
        mCompositeSubscription = new CompositeSubscription();
        this.owner = owner;
        smsListener = new SimpleDialogFragment.ChangeListener<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> data) {
                if (isAlive()) {
                    // The SMS dialog result is treated as extra headers: execute(Map) merges them
                    // into the account data and repeats the login.
                    execute(data);
                }
            }
        };
        weakListener = new SimpleDialogFragment.ChangeListener<User>() {

            @Override
            public void onChanged(User user) {
                BizApiResponse<User> response = new BizApiResponse<>(user, null);
                // After the weak-password dialog, the user still goes through the sensitive-word
                // check, so a sensitive account sees the modify dialog next. That check also
                // returns false once the owner is no longer alive.
                if (filterSensitiveWords(response)) {
                    owner.onPostSuccess(response);
                }
            }
        };
        senseListener = new SimpleDialogFragment.ChangeListener<User>() {
            @Override
            public void onChanged(User user) {
                BizApiResponse<User> apiResponse = new BizApiResponse<>(user, null);
                // A result from the sensitive dialog, or from its fallback, goes straight to the
                // owner with no further filtering.
                if (isAlive()) {
                    owner.onPostSuccess(apiResponse);
                }
            }
        };
    }

    //endregion
    //region override
    @Override
    public Observable<BizApiResponse<User>> getObservable() {
        // Order matters. Errors reach the SMS handler first, and anything it passes on, including
        // its own dialog failure, then reaches the Yoda handler. A shown dialog resumes with an
        // empty stream, so the owner gets neither a result nor an error. The weak-password filter
        // runs before the sensitive filter, so a user flagged both ways sees only the
        // weak-password dialog.
        return RxUtils.combineAccountFields(new Func2<String, String, Observable<BizApiResponse<User>>>() {
            @Override
            public Observable<BizApiResponse<User>>call(String deviceName, String deviceId) {
                return execLogin(deviceName, deviceId);
            }
        })
                .compose(RxRequestRewriter.<User>responseTransformer())
                //返回主线程的操作
                .observeOn(AndroidSchedulers.mainThread())
                //截获异常并且进行异常处理
                .onErrorResumeNext(new Func1<Throwable, Observable<BizApiResponse<User>>>() {
                    @Override
                    public Observable<BizApiResponse<User>>call(Throwable throwable) {
                        return onErrorSMSVerification(throwable);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<BizApiResponse<User>>>() {
                    @Override
                    public Observable<BizApiResponse<User>>call(Throwable throwable) {
                        return onErrorYodaVerification(throwable);
                    }
                })
                .filter(new Func1<BizApiResponse<User>, Boolean>() {
                    @Override
                    public Boolean call(BizApiResponse<User> response) {
                        return filterWeakPassword(response);
                    }
                })
                .filter(new Func1<BizApiResponse<User>, Boolean>() {
                    @Override
                    public Boolean call(BizApiResponse<User> response) {
                        return filterSensitiveWords(response);
                    }
                });
    }

    @Override
    public void onNext(BizApiResponse<User> response) {
        if (!isAlive()) return;
        owner.dismissLoading();
        owner.onPostSuccess(response);
        // After a result is delivered, drops whatever SharedRegistry holds under the SMS
        // fragment's class name.
        SharedRegistry.getInstance().release(SMSVerificationFragment.className);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFailed(Throwable e) {
        if (!isAlive()) return;
        owner.dismissLoading();

        // Wraps the raw throwable in an EpassportException, with the owner passed as context,
        // before reporting it.
        EpassportException exception = ExceptionHandler.convertException(owner, e);
        owner.onPostFailure(exception);
    }

    @Override
    public void onSubscribe() {
        // A retry started by the Yoda callback skips the loading indicator once. Clearing the flag
        // here makes the next run show it again.
        if (!callFromYoda) {
            owner.showLoading();
        } else {
            callFromYoda = false;
        }
    }

    @Override
    public void execute(AccountLoginInfo loginInfo) {
        // initPassportData must populate mAccountMap before the subscription starts, because the
        // request reads that map.
        initPassportData(loginInfo);
        execute();
    }

    @Override
    public void execute() {
        if (mLoader == null) {
            mLoader = ObservableBinder.create(this);
        }
        Subscription subscription = mLoader.subscribe();
        // A null subscription is simply not tracked.
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void execute(Map<String, String> header) {
        // A null or empty header map repeats the login with the current parameters. Otherwise the
        // account data is rebuilt from mLoginInfo and the headers are put on top, overwriting keys
        // with the same name.
        if (header != null && !header.isEmpty()) {
            //加载获取账户相关数据
            initPassportData(mLoginInfo);
            mAccountMap.putAll(header);
        }
        execute();
    }


    public abstract void initPassportData(@NonNull AccountLoginInfo loginInfo);


    @Override
    public void unSubscribe() {
        // clear() unsubscribes every tracked subscription but leaves the composite usable for
        // later execute() calls.
        mCompositeSubscription.clear();
        owner.dismissLoading();
    }

    @Override
    public void onDestroy() {
        owner = null;
    }

    //endregion
    //region corePresenter
    @Override
    public boolean isAlive() {
        return KeyboardUtils.isActivityAlive(owner);
    }

    /**
     * The device name and id are written into the shared AccountParams singleton, not into
     * mAccountMap, before the login call is made.
     */
    final Observable<BizApiResponse<User>> execLogin(String deviceName, String deviceId) {
        AccountParams param = AccountGlobal.INSTANCE.getAccountParams();
        param.deviceName = deviceName;
        param.deviceId = deviceId;
        return EPassportApiProxy.getInstance().loginWithAccountV2(mAccountMap);
    }

    //优先级最高的是weak_password，其次是数据更新
    final boolean filterWeakPassword(BizApiResponse<User> response) {
        // When the subclass turns this step off, every response passes.
        if (!isNeedWeakPassWord()) {
            return true;
        }
        if (!isAlive()) {
            return false;
        }
        // Only a successful response whose user is marked weak-password is intercepted.
        boolean intercept = response != null && response.isSuccess() && response.getData() != null && response.getData().isWeakPassword();
        if (intercept) {
            // The user session is saved before the dialog opens, so the account is stored even
            // though the response is withheld from the owner.
            UserSessionHelper.saveUser(owner.getActivity(), response.getData());
            try {
                callWeakPassword();
            } catch (EpassportException e) {
                // If the dialog cannot be shown, the response continues to the sensitive-word
                // filter instead of being dropped.
                return true;
            }
            owner.dismissLoading();
            // Returning false drops the emission, and the dialog's listener delivers the user
            // later.
            return false;
        }
        return true;
    }

    final Observable<BizApiResponse<User>> onErrorSMSVerification(Throwable e) {
        if (!isAlive()) {
            return Observable.error(e);
        }
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            // On this code the SMS dialog is shown. If showing it fails, the dialog exception
            // replaces the original error and next reaches the Yoda handler.
            if (exception.code == 2002) { //2002表示需要短信验证
                try {
                    callSMSVerificationDialog(exception);
                } catch (EpassportException dialogException) {
                    return Observable.error(dialogException);
                }
                owner.dismissLoading();
                // An empty stream completes with no onNext and no onFailed, leaving the dialog to
                // restart the flow.
                return Observable.empty();
            }
        }
        return Observable.error(e);
    }

    final Observable<BizApiResponse<User>> onErrorYodaVerification(Throwable e) {
        if (!isAlive()) {
            return Observable.error(e);
        }
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            // isNeedYoda also stores mYodaMessage, which verify uses immediately afterward.
            if (isNeedYoda(exception)) {
                try {
                    ErrorHelper.verify(owner.getActivity(), mYodaMessage);
                } catch (Exception exception1) {
                    // Any exception thrown by verify replaces the server error that the subscriber
                    // sees.
                    return Observable.error(exception1);
                }
                owner.dismissLoading();
                return Observable.empty();
            }
        }
        return Observable.error(e);
    }

    //弱密码处理,由子类决定是否开启
    public abstract boolean isNeedWeakPassWord();

    private void callWeakPassword() throws EpassportException {
        DialogShower.showDialog(owner.getOwnerFragmentManager(), WeakPasswordFragment.class, weakListener, null);
    }

    //存在敏感信息时拦截结果并弹出修改框
    public boolean filterSensitiveWords(BizApiResponse<User> response) {
        if (!isAlive()) {
            return false;
        }
        // A null response or a null user is passed through unchanged.
        if (response == null) {
            return true;
        }
        User user = response.getData();
        if (user == null) {
            return true;
        }
        // Any one flag equal to 1 intercepts the response. For example, contact 0, login 1 and
        // name 0 opens the modify dialog.
        boolean intercept = (user.getContactSensitive() == 1 || user.getLoginSensitive() == 1 || user.getNameSensitive() == 1);
        if (intercept) {
            UserSessionHelper.saveUser(owner.getActivity(), user);
            showChangeSensitiveDialog(user);
            owner.dismissLoading();
            return false;
        }
        return true;

    }

    public void showChangeSensitiveDialog(User user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        try {
            // The user is passed to the dialog as a serializable bundle entry under the key
            // "user".
            DialogShower.showDialog(owner.getOwnerFragmentManager(), SensetiveModifyFragment.class, senseListener, bundle);
        } catch (EpassportException e) {
            e.printStackTrace();
            // When the dialog cannot open, the stack trace is printed and the user is delivered as
            // if the dialog had finished, so the login still completes.
            senseListener.onChanged(user);
        }

    }

    //需要短信验证
    private void callSMSVerificationDialog(ServerException apiException) throws EpassportException {
        Bundle smsBundle = new Bundle();
        // Credentials and part fields are copied from mAccountMap, and any missing key puts null
        // into the bundle.
        smsBundle.putString("login", mAccountMap.get("login"));
        smsBundle.putString("password", mAccountMap.get("password"));
        smsBundle.putString("maskmobile", apiException.getMaskMobile());
        smsBundle.putString("partKey", mAccountMap.get("part_key"));
        smsBundle.putString("partType", mAccountMap.get("part_type"));
        smsBundle.putString("mBgSource", mAccountMap.get("dynamic_bg_source"));
        DialogShower.showDialog(owner.getOwnerFragmentManager(), SMSVerificationFragment.class, smsListener, smsBundle);
    }

    //返回true表示需要yoda验证
    private boolean isNeedYoda(ServerException exception) {
        //是否需要yoda,
        if (!isNeedYoda()) {
            // When the subclass turns Yoda off, every server error passes through to the next
            // stage.
            return false;
        }
        ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult(exception);
        // An invalid builder returns false, so the original error continues to onFailed.
        if (builder.valid) {
            builder.callback = new Func2<String, String, Void>() {
                @Override
                public Void call(String requestCode, String responseCode) {
                    // Set before the retry so that its onSubscribe skips the loading indicator.
                    callFromYoda = true;
                    // A fresh map holds only the two codes. execute(Map) rebuilds the account data
                    // and then adds them, so request_code and response_code ride along with the
                    // normal login fields.
                    Map<String, String> headCopy = new HashMap<>();
                    //仅仅赋值yoda的反馈结果
                    headCopy.put("request_code", requestCode);
                    headCopy.put("response_code", responseCode);
                    execute(headCopy);
                    return null;
                }
            };
            //服务端告诉我们的结果
            mYodaMessage = builder.build();
            //如果这个结果是需要业务处理,那么校验结果就不通过,授权成功进行总的执行事件
            return true;
        }
        return false;
    }



    //endregion
    //region customEvent
    public abstract boolean isNeedYoda();

    //endregion
}
