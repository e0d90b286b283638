/*
 * Acts as the single entry point through which a host app installs the passport module, opens its
 * account screens and runs login, logout, token refresh and phone binding. install stores the
 * application context, theme and required parameters in shared holders (AppContext, ThemeHolder,
 * PassportParamsManager) that later calls read, so it must run before the screen launchers and
 * network calls that depend on them. Screen launchers only build an Intent, sometimes with flags
 * or a launch_type extra, and start it; callbacks are parked in AccountGlobal or CallbackRegistry
 * for those screens to pick up. Network calls are RxJava chains that send the request on
 * Schedulers.io(), deliver results on the main thread and write the user and tokens to
 * AccountStorage. getToken returns the stored token and, inside its refresh window, starts a
 * throttled background refresh.
 */
package com.meituan.epassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.constants.PassportParamsManager;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.libcore.modules.bindphone.EPassportBindPhoneActivity;
import com.meituan.epassport.libcore.modules.login.EPassportLoginActivity;
import com.meituan.epassport.libcore.modules.modifyaccount.EPassportModifyAccountActivity;
import com.meituan.epassport.libcore.modules.modifypassword.EPassportModifyPasswordActivity;
import com.meituan.epassport.libcore.modules.modifysubaccount.EPassportModifySubAccountActivity;
import com.meituan.epassport.libcore.modules.register.EPassportRegisterActivity;
import com.meituan.epassport.libcore.modules.registersubaccount.EPassportRegisterSubAccountActivity;
import com.meituan.epassport.libcore.modules.waimaiverify.EPassportWaiMaiVerifyActivity;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.modules.addAccount.AddAccountActivity;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.epassport.modules.bindphone.view.BindPhoneActivity;
import com.meituan.epassport.modules.bindphone.view.RebindPhoneActivity;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.LogoutResult;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RefreshToken;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.login.view.LoginActivity;
import com.meituan.epassport.modules.password.view.FindPassWordActivity;
import com.meituan.epassport.modules.password.view.V2FindPasswordActivity;
import com.meituan.epassport.modules.reset.account.ChangeAccountActivity;
import com.meituan.epassport.modules.reset.password.ChangePwdActivity;
import com.meituan.epassport.modules.signup.view.SignUpActivity;
import com.meituan.epassport.network.ApiSubscriber;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.NetworkConstants;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.AbstractPluginCallback;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.plugins.callbacks.RegisterCallback2;
import com.meituan.epassport.plugins.callbacks.UserErrorCallback;
import com.meituan.epassport.plugins.callbacks.ValidateCallback;
import com.meituan.epassport.plugins.datasource.AccountManager2;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.TrackAdapter;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;

/**
 * Each method opens with a guard that asks PatchProxy.isSupport whether the call should be
 * dispatched through changeQuickRedirect; if so, PatchProxy.accessDispatch runs instead, its value
 * is returned where the method has one, and the body below the guard is skipped. When editing a
 * method, keep that guard as its first statement and keep its argument array matching the
 * parameters; boolean arguments are passed to it as a byte 1 or 0.
 */
public class EPassportSDK {
    /**
     * Minimum gap, in whole seconds, between two refresh starts in asyncRefreshToken: a start 4
     * seconds after the previous one is refused, one 5 seconds after is allowed.
     */
    private static final int MIN_INTERVAL = 5;
    public static final String TAG = "EPassportSDK";
    /**
     * Read by every guard; guards that test it for null first skip PatchProxy entirely while it is
     * null and go straight to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one shared instance built by getInstance; all SDK state below lives on it.
     */
    private static volatile EPassportSDK mInstance;
    /**
     * Application context stored by install. The background account clear started by loginInterval
     * and the multi-login clear inside logout use this field instead of the caller's context, so
     * both depend on install or setContext having run first.
     */
    private Context mContext;
    private Map<String, String> mAccountLoginMap;
    private boolean isTestTracker;
    private Map<String, String> mMobileLoginMap;
    /**
     * Read by accountLogin: when true, a successful password login also stores the login name and
     * the password. showKeepPassword sets it and mirrors it into the theme.
     */
    private boolean isShowKeepPassword;
    @LayoutRes
    private int mAccountLoginLayoutId;
    private TrackAdapter mTrackAdapter;

    /**
     * Monitor held while asyncRefreshToken reads and then writes lastRefreshTime, so two threads
     * calling getToken at the same moment cannot both pass the five-second check and both start a
     * refresh.
     */
    private Object lock;
    /**
     * Whole-second time of the last refresh start; 0 means none is pending. Both completion paths
     * of asyncRefreshToken reset it to 0, so a new start is refused only within five seconds of a
     * start whose request has not yet finished.
     */
    private static volatile int lastRefreshTime;

    /**
     * Creates the empty login maps, the keep-password flag, the layout id and the refresh lock.
     * When the guard dispatches, the method returns before any of these fields are assigned.
     */
    public EPassportSDK() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90f1ed4f5ae4539184c33484c3a9ab3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90f1ed4f5ae4539184c33484c3a9ab3b");
            return;
        }
        mAccountLoginMap = new HashMap<>();
        mMobileLoginMap = new HashMap<>();
        isShowKeepPassword = false;
        mAccountLoginLayoutId = 0;
        lock = new Object();
    }

    /**
     * Returns the shared instance, creating it on the first call under the class lock.
     */
    public static EPassportSDK getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5d0c6cda54e7e7493761f5bc75051544", 4611686018427387904L)) {
            return (EPassportSDK) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5d0c6cda54e7e7493761f5bc75051544");
        }
        // Double-checked lazy init. mInstance is volatile, so a thread that sees the instance
        // also sees it fully constructed.
        if (mInstance == null) {
            synchronized (EPassportSDK.class) {
                if (mInstance == null) {
                    mInstance = new EPassportSDK();
                }
            }
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Replaces the context install stored. The value is kept exactly as passed, not converted to
     * the application context, and it is what the background clears in loginInterval and logout
     * will use.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isShowKeepPassword() {
        return isShowKeepPassword;
    }

    public void setTrackAdapter(TrackAdapter trackAdapter) {
        mTrackAdapter = trackAdapter;
    }

    public TrackAdapter getTrackAdapter() {
        return mTrackAdapter;
    }

    /**
     * Stored flag only; this class hands it back through isTestTracker and does nothing else with
     * it.
     */
    public void setTestTracker(boolean testTracker) {
        this.isTestTracker = testTracker;
    }

    public boolean isTestTracker() {
        return isTestTracker;
    }

    /**
     * 如果用户使用密码登录时，展示记录密码按钮
     *
     * @param isShow 展示记录密码按钮
     */
    public void showKeepPassword(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0216b8bd509e83d44d9db7e8a7e01846", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0216b8bd509e83d44d9db7e8a7e01846");
            return;
        }
        // The flag lives in two places: this field, read by accountLogin, and the theme from
        // ThemeHolder. The theme is fetched at call time, so this must come after install has set
        // one.
        isShowKeepPassword = isShow;
        ThemeHolder.getTheme().setIsShowKeepPassword(isShowKeepPassword);
    }

    /**
     * 注册,登录,忘记密码等业务都集成在这里
     *
     * @param context 上下文
     * @param theme   主题
     * @param params  必要的程序初始化参数
     * @deprecated 使用{@link #install(Context, IRequiredParams)}
     */
    @Deprecated
    public void install(@NonNull Context context, @NonNull EPassportTheme theme, @NonNull IRequiredParams params) {
        if (PatchProxy.isSupport(new Object[]{context, theme, params}, this, changeQuickRedirect, false, "598eec5d6cc5074328c50da9d8d6d7c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, theme, params}, this, changeQuickRedirect, false, "598eec5d6cc5074328c50da9d8d6d7c5");
            return;
        }

        // Only the application context is handed on, here and to mContext below, so passing an
        // Activity does not leave that Activity held in these holders.
        AppContext.setContext(context.getApplicationContext());
        // Logging follows the host's debug switch; refreshRequiredParams sets it again later.
        Logger.enabled = params.getLogDebug();
        mContext = context.getApplicationContext();
        // Theme and parameters are stored first, so both are in place by the time
        // registerPluginProvider is called on the last line.
        ThemeHolder.setTheme(theme);
        PassportParamsManager.getInstance().setRequiredParams(params);
        AppContext.getInstance().registerPluginProvider();
    }

    /**
     * 更加简便的入口，不需要主题参数
     *
     * @param context 上下文
     * @param params  必要的程序初始化参数
     */
    public void install(@NonNull Context context, @NonNull IRequiredParams params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, this, changeQuickRedirect, false, "086e1fe49178194b6c5b1fc48772c406", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, this, changeQuickRedirect, false, "086e1fe49178194b6c5b1fc48772c406");
            return;
        }

        // Default theme for the two-argument install: light status bar, unchecked checkbox colour,
        // sign-up menu with the free-register text, mail postfix completion and a visible
        // keep-password box. Its sign-up listener sends taps on the menu to signUp.
        EPassportTheme.Builder theme = new EPassportTheme.Builder()
                .useLightStatusBar(true)
                .setCheckBoxColorId(R.color.epassport_unchecked)
                .setToolbarStyleId(R.style.AppCompatThemeActionBar)
                .setSignUpText(R.string.epassport_free_register)
                .autoCompleteMailPostfix(true)
                .showSignUpMenu(true)
                .setKeepPasswordVisible(true)
                .setSignUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c75960671b2a7277d81a98441775a395", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c75960671b2a7277d81a98441775a395");
                            return;
                        }
                        // Looked up through getInstance when the menu is tapped, so it reaches the
                        // same singleton install ran on, using the tapped view's context to start
                        // the screen.
                        EPassportSDK.getInstance().signUp(v.getContext());
                    }
                });
        // Hands off to the deprecated three-argument install, which does all the storing.
        install(context, theme.build(), params);
    }

    /**
     * Values the host supplies to install and refreshRequiredParams. PassportParamsManager is
     * given the whole object; this class itself reads only getLogDebug.
     */
    public interface IRequiredParams {

        int getPartType();

        String getAppVersion();

        /**
         * Both device identifiers may throw IOException, so whoever reads them must handle that.
         */
        String getUUID() throws IOException;

        String getFingerPrint() throws IOException;

        String getLanguageEnv();

        String getInterCodeEnv();

        String getAppKey();

        String getAppSecret();

        boolean getLogDebug();

        String getSubBrandWaimaiAppKey();

        String getSubBrandWaimaiAppSecret();

        int getBgSource();

        String getBizServicePhone();
    }

    /**
     * Swaps in new parameters and the log flag without touching the theme, the stored context or
     * plugin registration, so it only makes sense after install.
     */
    public void refreshRequiredParams(IRequiredParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "dca3fed26dce10f39a9f59fbb2ff2cdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "dca3fed26dce10f39a9f59fbb2ff2cdb");
            return;
        }
        Logger.enabled = params.getLogDebug();
        PassportParamsManager.getInstance().setRequiredParams(params);
    }

    /**
     * default login
     *
     * @param context 上下文
     */
    @Deprecated
    public void login(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "058574063cf1f9e2b21b74aca60ffa8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "058574063cf1f9e2b21b74aca60ffa8a");
            return;
        }
        // Default flags NEW_TASK and CLEAR_TASK, so the login screen starts in a cleared task
        // rather than on top of the caller's screens.
        loginInterval(context, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK, null);

    }

    /**
     * default login with loggin callback
     *
     * @param context 上下文
     * @param loginCallback   回调
     */
    @Deprecated
    public void login(@NonNull Context context, @NonNull ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{context, loginCallback}, this, changeQuickRedirect, false, "07824c26be38bb8912f87686b53ff00e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, loginCallback}, this, changeQuickRedirect, false, "07824c26be38bb8912f87686b53ff00e");
            return;
        }
        // Same default flags as the plain login, with the callback registered globally before the
        // screen opens.
        loginInterval(context, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK, loginCallback);
    }

    /**
     * default login with intent flags
     *
     * @param context 上下文
     * @param flags   意图flag
     */
    @Deprecated
    public void login(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "c51f1dfbab985becd3b14c0c45578820", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "c51f1dfbab985becd3b14c0c45578820");
            return;
        }
        // The caller's flags are passed on unchanged; -1 means none are added.
        loginInterval(context, LoginActivity.class, flags, null);
    }

    /**
     * login with intent flags and callback
     *
     * @param context 上下文
     * @param loginCallback   回调
     * @param flags   意图flag
     */
    @Deprecated
    public void login(@NonNull Context context, int flags, @NonNull ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{context, flags, loginCallback}, this, changeQuickRedirect, false, "c1da89b2ea972824b6dac2d71b159051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags, loginCallback}, this, changeQuickRedirect, false, "c1da89b2ea972824b6dac2d71b159051");
            return;
        }
        // Flags and callback both go to loginInterval, which registers the callback only when it
        // is not null.
        loginInterval(context, LoginActivity.class, flags, loginCallback);
    }

    /**
     * 自定义Activity和跳转标签,暴露出来,你可以参照默认的写
     *
     * @param context
     * @param activity
     * @param loginCallback
     * @param flags
     */
    @Deprecated
    public void customLogin(@NonNull Context context, @NonNull Class<? extends FragmentActivity>
            activity, int flags, @NonNull ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{context, activity, flags, loginCallback}, this, changeQuickRedirect, false, "9c5564c1839f462e345e08346a232cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, activity, flags, loginCallback}, this, changeQuickRedirect, false, "9c5564c1839f462e345e08346a232cba");
            return;
        }
        // Any FragmentActivity class can replace the default login screen; it gets the same
        // Behavior extra, and the stored account data is wiped just as for the default.
        loginInterval(context, activity, flags, loginCallback);
    }

    /**
     * custom login
     *
     * @param context 上下文
     * @param activity  自定义activity
     * @param flags   意图flag
     */
    @Deprecated
    public void customLogin(@NonNull Context context, @NonNull Class<? extends FragmentActivity>
            activity, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, activity, flags}, this, changeQuickRedirect, false, "014561a6f17ceac4e7b60a002c3684f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, activity, flags}, this, changeQuickRedirect, false, "014561a6f17ceac4e7b60a002c3684f0");
            return;
        }
        // Custom screen without a callback; whatever login callback was registered earlier stays
        // in place.
        loginInterval(context, activity, flags, null);
    }

    /**
     * Shared path of every deprecated login overload: register the callback if given, wipe stored
     * account data, then open the given activity class.
     */
    @Deprecated
    private void loginInterval(Context context, @NonNull Class<? extends Activity> activity, int flags,
                               ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{context, activity, flags, loginCallback}, this, changeQuickRedirect, false, "ee7b08ca60234f5f4bc6575763f506ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, activity, flags, loginCallback}, this, changeQuickRedirect, false, "ee7b08ca60234f5f4bc6575763f506ef");
            return;
        }
        // A null callback leaves any login callback registered earlier untouched.
        if(loginCallback != null){
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }
        // 清除本地缓存
        AccountStorage.clearAccount(context);
        // The added-accounts store is cleared on its own thread, through the same AccountManager2
        // call that clearAddAccount marks @WorkerThread; the activity start below does not wait
        // for it to finish.
        new Thread(ClearAccountsRunnable.lambdaFactory$(this)).start();
        Intent intent = new Intent(context, activity);
        Bundle bundle = new Bundle();
        // Behavior is always 0 on this path.
        bundle.putInt("Behavior", 0);
        intent.putExtras(bundle);
        // -1 is the sentinel for no extra flags; addFlags keeps any flags already on the intent.
        if (flags != -1) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * loginInterval's background step (ClearAccountsRunnable): drops the stored accounts.
     */
    void _lambda$loginInterval$161() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e72f4104a8e627cfb9fd8396cfbacba1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e72f4104a8e627cfb9fd8396cfbacba1");
            return;
        }
        // Uses the stored mContext rather than the context passed to loginInterval, because only
        // this instance is carried into the background task.
        AccountManager2.getInstance().clearAccounts(mContext);
    }

    /**
     * Builds the intent for every startXxx launcher. Unlike loginInterval, a real flags value goes
     * in with setFlags, which replaces the intent's flags instead of adding to them; -1 leaves
     * them untouched and so cannot double as a flag set.
     */
    @NonNull
    private Intent createIntent(@NonNull Context context, Class<? extends Activity> clazz, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, clazz, flags}, this, changeQuickRedirect, false, "4e2f815a69fdbf921221f53988902571", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, clazz, flags}, this, changeQuickRedirect, false, "4e2f815a69fdbf921221f53988902571");
        }
        Intent intent = new Intent(context, clazz);
        if (flags != -1) {
            intent.setFlags(flags);
        }
        return intent;
    }

    /**
     * start default login with default intent flags
     *
     * @param context 上下文
     */
    public void startLoginActivity(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ee0bc1db61a9e01bb5b7cf3ebaebf769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ee0bc1db61a9e01bb5b7cf3ebaebf769");
            return;
        }
        // -1 means the login screen starts with no flags set by this class.
        startLoginActivity(context, -1);
    }

    /**
     * 方法重载只需要传一个flag
     *
     * @param context
     * @param flags
     */
    public void startLoginActivity(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "c1e178f1fb04b3ec211b3fb915e5fbcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "c1e178f1fb04b3ec211b3fb915e5fbcb");
            return;
        }
        // Opens the newer login screen; unlike loginInterval, nothing is cleared from storage and
        // no callback is registered on the way.
        context.startActivity(createIntent(context, EPassportLoginActivity.class, flags));
    }

    /**
     * start default register with default intent flags
     *
     * @param context 上下文
     */
    public void startRegisterActivity(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2d3527880a04a358ed9f9dfdae78d662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2d3527880a04a358ed9f9dfdae78d662");
            return;
        }
        // -1 means the register screen starts with no flags set by this class.
        startRegisterActivity(context, -1);
    }

    /**
     * register with intent flags
     *
     * @param context 上下文
     * @param flags   intent flags
     */
    public void startRegisterActivity(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "fbd1865cad83c82349b6454c0a77c288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "fbd1865cad83c82349b6454c0a77c288");
            return;
        }
        // Registration screen; no callback or extras are attached here.
        context.startActivity(createIntent(context, EPassportRegisterActivity.class, flags));
    }

    /**
     * start default register sub account with default intent flags
     *
     * @param context 上下文
     */
    public void startRegisterSubAccActivity(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a6ebb27335f4506630575faa141bd290", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a6ebb27335f4506630575faa141bd290");
            return;
        }
        // Same sentinel pattern: -1 for no flags.
        startRegisterSubAccActivity(context, -1);
    }

    /**
     * register sub account with intent flags
     *
     * @param context 上下文
     * @param flags   intent flags
     */
    public void startRegisterSubAccActivity(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "4778f51964e1bf57b1f6e6746e5e6c72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "4778f51964e1bf57b1f6e6746e5e6c72");
            return;
        }
        // Sub-account registration screen, with no extras attached.
        context.startActivity(createIntent(context, EPassportRegisterSubAccountActivity.class, flags));
    }

    /**
     * modify sub account with sub account id
     *
     * @param context      上下文
     * @param subAccountId 子账户ID
     */
    public void startModifySubAccActivity(@NonNull Context context, String subAccountId) {
        if (PatchProxy.isSupport(new Object[]{context, subAccountId}, this, changeQuickRedirect, false, "c3f890d697946eb3918240022d23f9e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, subAccountId}, this, changeQuickRedirect, false, "c3f890d697946eb3918240022d23f9e0");
            return;
        }
        // No flags; the sub-account id is still required by the overload below.
        startModifySubAccActivity(context, -1, subAccountId);
    }

    /**
     * modify sub account with intent flags and sub account id
     *
     * @param context      上下文
     * @param flags        intent flags
     * @param subAccountId 子账户ID
     */
    public void startModifySubAccActivity(@NonNull Context context, int flags, String subAccountId) {
        if (PatchProxy.isSupport(new Object[]{context, flags, subAccountId}, this, changeQuickRedirect, false, "887bcface6cb1e05612bbb615b02b392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags, subAccountId}, this, changeQuickRedirect, false, "887bcface6cb1e05612bbb615b02b392");
            return;
        }
        Intent intent = (createIntent(context, EPassportModifySubAccountActivity.class,
                flags));
        // The id travels under PhoneInterCodes.subAccIdKey; a null id is still put, and the screen
        // then receives a null extra.
        intent.putExtra(PhoneInterCodes.subAccIdKey, subAccountId);
        context.startActivity(intent);
    }

    /**
     * start modify password with default intent flags
     *
     * @param context 上下文
     */
    public void startModifyPasswordActivity(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b9a6e320d8caa797d43a2f7e5103eccf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b9a6e320d8caa797d43a2f7e5103eccf");
            return;
        }
        // No flags; the password screen is opened by the overload below.
        startModifyPasswordActivity(context, -1);
    }

    /**
     * modify password with intent flags
     *
     * @param context 上下文
     * @param flags   意图flag
     */
    public void startModifyPasswordActivity(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "60f5b0fa236a0c3f69762ebf73d6f008", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "60f5b0fa236a0c3f69762ebf73d6f008");
            return;
        }
        // Newer password screen; modifyPassword opens the older ChangePwdActivity instead.
        context.startActivity(createIntent(context, EPassportModifyPasswordActivity.class,
                flags));
    }

    /**
     * modify account with default intent flags
     *
     * @param context 上下文
     */
    public void startModifyAccountActivity(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "28b898356b8e3b7d6b1a1bc20dda27ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "28b898356b8e3b7d6b1a1bc20dda27ba");
            return;
        }
        // No flags; the account screen is opened by the overload below.
        startModifyAccountActivity(context, -1);
    }

    /**
     * modify account with intent flags
     *
     * @param context 上下文
     * @param flags   意图flag
     */
    public void startModifyAccountActivity(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "c75e4ca25e6fc988901401cc22d38b58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "c75e4ca25e6fc988901401cc22d38b58");
            return;
        }
        // Newer account screen; modifyAccount opens the older ChangeAccountActivity instead.
        context.startActivity(createIntent(context, EPassportModifyAccountActivity.class, flags));
    }

    /**
     * 启动外卖验证页面
     *
     * @param context
     */
    public void startWaiMaiVerifyActivity(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "487209b95f24422093bdd72f742b21ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "487209b95f24422093bdd72f742b21ff");
            return;
        }
        // No flags; the verify screen is opened by the overload below.
        startWaiMaiVerifyActivity(context, -1);
    }

    /**
     * 启动外卖验证页面，带flag
     *
     * @param context
     * @param flags
     */
    public void startWaiMaiVerifyActivity(@NonNull Context context, int flags) {
        if (PatchProxy.isSupport(new Object[]{context, flags}, this, changeQuickRedirect, false, "c0c856669a92b5d9a8b69ef679972552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flags}, this, changeQuickRedirect, false, "c0c856669a92b5d9a8b69ef679972552");
            return;
        }

        // Same pattern as the other launchers: createIntent plus startActivity, with no extras.
        context.startActivity(createIntent(context, EPassportWaiMaiVerifyActivity.class, flags));
    }

    /**
     * logout
     *
     * @param context 上下文
     * @param logoutCallback 回调
     */
    public void logout(@NonNull Context context, @NonNull ILogoutCallback logoutCallback) {
        if (PatchProxy.isSupport(new Object[]{context, logoutCallback}, this, changeQuickRedirect, false, "76c4ed07b5759feb07cac9fd8cbcd368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, logoutCallback}, this, changeQuickRedirect, false, "76c4ed07b5759feb07cac9fd8cbcd368");
            return;
        }
        // Without a stored token the server is not called at all, and the failure callback fires
        // at once with the not-logged-in message.
        if (!TextUtils.isEmpty(AccountStorage.getAccountToken(context))) {
            // dataTransformer yields the LogoutResult payload that map receives; the request
            // itself runs on the io scheduler.
            Observable<Boolean> observable = EPassportApiProxy.getInstance().logout()
                    .compose(RxRequestRewriter.<LogoutResult>dataTransformer())
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<LogoutResult, Boolean>() {
                        @Override
                        public Boolean call(LogoutResult logoutResult) {
                            if (EPassportSDK.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{logoutResult}, this, EPassportSDK.changeQuickRedirect, false, "927809eecad63b32f95715946e90e7c9", 4611686018427387904L)) {
                                return (Boolean) PatchProxy.accessDispatch(new Object[]{logoutResult}, this, EPassportSDK.changeQuickRedirect, false, "927809eecad63b32f95715946e90e7c9");
                            }
                            // In multi-login mode the added accounts are cleared inside map. The
                            // chain subscribes on Schedulers.io(), so this @WorkerThread call runs
                            // off the main thread.
                            if (ThemeHolder.getTheme().isMultiLogin()) {
                                clearAddAccount(mContext);
                            }
                            // The LogoutResult content is not inspected; any value that reaches
                            // map counts as a successful logout.
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());

            // The ApiSubscriber callbacks below run on the main thread because of the observeOn
            // above.
            observable.subscribe(new ApiSubscriber<Boolean>(context) {
                @Override
                public void onSuccess(Boolean result) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "81d7d2662b2db9796a4098d4e6e58a50", 4611686018427387904L)) {
                        // Local account data is wiped only after the server call succeeds, and
                        // before the host callback runs, so the host already sees an empty store
                        // inside onLogoutSuccess.
                        AccountStorage.clearAccount(context);
                        logoutCallback.onLogoutSuccess();
                    } else {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "81d7d2662b2db9796a4098d4e6e58a50");
                    }
                }

                @Override
                public void onFailure(BizApiException e) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "289c2d9119dc809feb32b950b2e3ed72", 4611686018427387904L)) {
                        // getShowMessage is given the logout-failed string as its argument, and
                        // the text it returns is what the host receives.
                        logoutCallback.onLogoutFailure(e.getShowMessage(StringUtils.getString3(R.string
                                .epassport_logout_failed)));
                    } else {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "289c2d9119dc809feb32b950b2e3ed72");
                    }
                }

            });
        } else {
            logoutCallback.onLogoutFailure(StringUtils.getString3(R.string.epassport_login_unlogin));
        }
    }

    /***
     * sign up
     *
     * @param context 上下文
     */
    public void signUp(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c16ad976b033eea53f119c779ef39db4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c16ad976b033eea53f119c779ef39db4");
            return;
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        // With no account parameters in AccountGlobal the call does nothing: no screen opens and
        // no callback fires.
        if (accountParams != null) {
            context.startActivity(new Intent(context, SignUpActivity.class));
        }
    }

    /***
     * sign up
     *
     * @param context        上下文
     * @param signUpCallback 回调
     */
    public void signUp(@NonNull Context context, ISignUpCallback signUpCallback) {
        if (PatchProxy.isSupport(new Object[]{context, signUpCallback}, this, changeQuickRedirect, false, "1c0dda3c9bcef8efade43c4d72f38473", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, signUpCallback}, this, changeQuickRedirect, false, "1c0dda3c9bcef8efade43c4d72f38473");
            return;
        }
        // First callback wins: if AccountGlobal already holds a sign-up callback, the new one is
        // ignored, while the sign-up screen still opens.
        if (signUpCallback != null && AccountGlobal.INSTANCE.getSignUpCallback() == null) {
            AccountGlobal.INSTANCE.initSignUpCallback(signUpCallback);
        }
        signUp(context);
    }

    /***
     * sign up
     *
     * @param context        上下文
     * @param registerCallback 回调
     */
    public void signUp(@NonNull Context context, RegisterCallback2 registerCallback) {
        if (PatchProxy.isSupport(new Object[]{context, registerCallback}, this, changeQuickRedirect, false, "8ac4ffa5be058f7da714681e5b6b6958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, registerCallback}, this, changeQuickRedirect, false, "8ac4ffa5be058f7da714681e5b6b6958");
            return;
        }
        // Unlike the ISignUpCallback overload, this always hands the callback to the registry,
        // null included, before opening the screen.
        CallbackRegistry.getInstance().setRegisterCallback(registerCallback);
        signUp(context);
    }

    /**
     * modify account
     *
     * @param context 上下文
     */
    public void modifyAccount(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4caae20cf778b423eccded7d4e7ad833", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4caae20cf778b423eccded7d4e7ad833");
            return;
        }
        // Older change-account screen, separate from the EPassportModifyAccountActivity that
        // startModifyAccountActivity opens.
        context.startActivity(new Intent(context, ChangeAccountActivity.class));
    }

    /**
     * modify password
     *
     * @param context 上下文
     */
    public void modifyPassword(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5d2b9648b2b55ff992739afaeb15b3eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5d2b9648b2b55ff992739afaeb15b3eb");
            return;
        }
        // Older change-password screen, separate from the EPassportModifyPasswordActivity that
        // startModifyPasswordActivity opens.
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    /**
     * 忘记账号
     *
     * @param context 上下文
     */
    public void forgetAccount(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3ab1dff0d705d110bb636fa9f2d5b2dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3ab1dff0d705d110bb636fa9f2d5b2dd");
            return;
        }
        Intent intent = new Intent(context, FindPassWordActivity.class);
        // launch_type 1 selects forgot-account in FindPassWordActivity, the same numbering
        // v2ForgetPassword documents.
        intent.putExtra("launch_type", 1);
        context.startActivity(intent);
    }

    /**
     * 忘记账号需要回调
     *
     * @param context 上下文
     * @param forgotCallback  忘记账号成功后的回调
     */
    public void forgetAccount(@NonNull Context context, IForgotCallback forgotCallback) {
        if (PatchProxy.isSupport(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "3256de9fef85f47dfd1cddc7e5516b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "3256de9fef85f47dfd1cddc7e5516b62");
            return;
        }
        // Stored globally before the screen opens; a null callback keeps whichever one was stored
        // earlier.
        setForgotCallback(forgotCallback);
        forgetAccount(context);
    }

    /**
     * 忘记账号密码
     *
     * @param context 上下文
     */
    public void forgetAccAndPwd(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ffaa7016965d1512f7054763ccc59b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ffaa7016965d1512f7054763ccc59b45");
            return;
        }
        Intent intent = new Intent(context, FindPassWordActivity.class);
        // launch_type 2 selects forgot account and password.
        intent.putExtra("launch_type", 2);
        context.startActivity(intent);
    }

    /**
     * 忘记账号密码需要回调
     *
     * @param forgotCallback  忘记账号密码成功后的回调
     * @param context 上下文
     */
    public void forgetAccAndPwd(@NonNull Context context, IForgotCallback forgotCallback) {
        if (PatchProxy.isSupport(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "eb10405c7bd648a214a99578d250cb36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "eb10405c7bd648a214a99578d250cb36");
            return;
        }
        // Callback first, then the same launch as the one-argument overload with launch_type 2.
        setForgotCallback(forgotCallback);
        forgetAccAndPwd(context);
    }

    /**
     * 设置忘记账号/密码成功后的回调
     *
     * @param forgotCallback
     */
    public void setForgotCallback(IForgotCallback forgotCallback) {
        // Null is ignored rather than clearing, so this method cannot drop a stored forgot
        // callback.
        if (forgotCallback != null) {
            AccountGlobal.INSTANCE.mIForgotCallback = forgotCallback;
        }
    }

    /**
     * 忘记企业号
     *
     * @param context 上下文
     */
    public void forgetTenant(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "64ecb02b3a22f7b2643457324178b4e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "64ecb02b3a22f7b2643457324178b4e4");
            return;
        }
        Intent intent = new Intent(context, FindPassWordActivity.class);
        // launch_type 3 selects the tenant case. From a FragmentActivity the screen starts for
        // result with request code 1, so that activity's onActivityResult gets the outcome; from
        // any other context it is a plain start.
        intent.putExtra("launch_type", 3);
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 忘记企业号（新版页面）
     *
     * @param context 上下文
     */
    public void v2ForgetTenant(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f11fdae7c030af2a41f5fe8e2ab6aebe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f11fdae7c030af2a41f5fe8e2ab6aebe");
            return;
        }
        // Tenant flow through the newer screen, launch_type 3.
        v2ForgetPassword(context, 3);
    }

    /**
     * 忘记企业号（新版页面）
     *
     * @param forgotCallback  回调,可以拿到独立的重置/忘记账号的callback
     * @param context 上下文
     */
    public void v2ForgetTenant(@NonNull Context context, IForgotCallback forgotCallback) {
        if (PatchProxy.isSupport(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "6eb406cc3b9d788cb3f8ad29909f0bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "6eb406cc3b9d788cb3f8ad29909f0bc9");
            return;
        }
        setForgotCallback(forgotCallback);
        // Callback first, then the newer screen with launch_type 3.
        v2ForgetPassword(context, 3);
    }

    /**
     * 忘记账号（新版页面）
     *
     * @param context 上下文
     */
    public void v2ForgetAccount(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bd28d37b30a44a975dc3bda62da196cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bd28d37b30a44a975dc3bda62da196cf");
            return;
        }
        // Forgot-account flow through the newer screen, launch_type 1.
        v2ForgetPassword(context, 1);
    }

    /**
     * 忘记账号（新版页面）
     *
     * @param forgotCallback  回调,可以拿到独立的重置/忘记账号的callback
     * @param context 上下文
     */
    public void v2ForgetAccount(@NonNull Context context, IForgotCallback forgotCallback) {
        if (PatchProxy.isSupport(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "8606dca94bec5169aee4f9bae0cd605f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "8606dca94bec5169aee4f9bae0cd605f");
            return;
        }
        setForgotCallback(forgotCallback);
        // Callback first, then the newer screen with launch_type 1.
        v2ForgetPassword(context, 1);
    }

    /**
     * 忘记账号和密码（新版页面）
     *
     * @param context 上下文
     */
    public void v2ForgetAccountAndPassword(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "041d2f5568c64b6858feca7b9611efa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "041d2f5568c64b6858feca7b9611efa8");
            return;
        }
        // Forgot account and password through the newer screen, launch_type 2.
        v2ForgetPassword(context, 2);
    }

    /**
     * 忘记账号和密码（新版页面）
     *
     * @param forgotCallback  回调
     * @param context 上下文
     */
    public void v2ForgetAccountAndPassword(@NonNull Context context, IForgotCallback forgotCallback) {
        if (PatchProxy.isSupport(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "10e88f23ee791ef4f18964d16168973f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, forgotCallback}, this, changeQuickRedirect, false, "10e88f23ee791ef4f18964d16168973f");
            return;
        }
        setForgotCallback(forgotCallback);
        // Callback first, then the newer screen with launch_type 2.
        v2ForgetPassword(context, 2);
    }

    /**
     * 打开新版找回页面，只在FragmentActivity中生效
     *
     * @param context    上下文
     * @param launchType 1 代表忘记账户，2 代表忘记账号和密码，3代表忘记企业号
     */
    public void v2ForgetPassword(@NonNull Context context, int launchType) {
        if (PatchProxy.isSupport(new Object[]{context, launchType}, this, changeQuickRedirect, false, "71b9c12b1e0abd609bc6a422651771ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, launchType}, this, changeQuickRedirect, false, "71b9c12b1e0abd609bc6a422651771ef");
            return;
        }
        Intent intent = new Intent(context, V2FindPasswordActivity.class);
        // The value is passed on as is; this method does not check it against 1, 2 or 3.
        intent.putExtra("launch_type", launchType);
        // Only a FragmentActivity caller launches anything, with request code 100; from any other
        // context, such as the application context, the call silently does nothing.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 100);
        }
    }

    /**
     * 添加账号，未传回调时使用默认回调
     *
     * @param context  上下文
     * @param callback 添加账号回调
     */
    public void addAccount(@NonNull Context context, UserErrorCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, "7038f284457942c2c1e5033781988ca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, "7038f284457942c2c1e5033781988ca9");
            return;
        }
        // A null callback is replaced by a fresh default UserErrorCallback, so the registry always
        // gets a non-null hook from this path.
        UserErrorCallback hook = callback == null ? new UserErrorCallback() : callback;
        // The hook is registered before AddAccountActivity starts.
        getInstance().registerEpassportAccountaddHook(hook);
        context.startActivity(new Intent(context, AddAccountActivity.class));
    }

    /**
     * Stored by setForgotCallback and the forgot overloads that take one; the screen passes its
     * own activity in.
     */
    public interface IForgotCallback {
        /**
         * 忘记账户/密码成功
         *
         * @param activity
         */
        void onResetPasswordSuccess(FragmentActivity activity);
    }

    /**
     * Called by accountLogin and mobileLogin on the main thread; loginInterval and
     * setLoginCallback store it in AccountGlobal instead.
     */
    public interface ILoginCallback {
        /**
         * 登录成功
         *
         * @param loginActivity 当前登录的activity实例
         * @param user          封装用户登录成功后的各种信息
         */
        void onLoginSuccess(FragmentActivity loginActivity, User user);

        /**
         * Receives the BizApiException that the subscriber's onFailure got.
         */
        void onLoginFailure(FragmentActivity loginActivity, BizApiException exception);
    }

    public interface ILogoutCallback {
        void onLogoutSuccess();

        /**
         * Receives either the not-logged-in text, when no token is stored, or the message built
         * from a failed logout call.
         */
        void onLogoutFailure(String msg);
    }

    /**
     * Stored by signUp(Context, ISignUpCallback) only when AccountGlobal holds no sign-up callback
     * yet.
     */
    public interface ISignUpCallback {

        void onSignUpSuccess(FragmentActivity signUpActivity, User user);

        void onSignUpFailure(FragmentActivity signUpActivity, Throwable throwable);
    }

    /**
     * Stored by the three-argument bindPhone only when AccountGlobal holds no bind-phone callback
     * yet.
     */
    public interface IBindPhoneCallback {
        void onBindPhoneSuccess(FragmentActivity bindPhoneActivity, BizInfoResult bizInfoResult, String sharkId);

        void onBindPhoneFailure(FragmentActivity bindPhoneActivity, Throwable throwable);
    }

    /**
     * Stored by the three-argument bindPhone under the same first-one-wins rule; it is given the
     * account info as well as the activity.
     */
    public interface IBackPressedCallback {
        void onBackPressed(FragmentActivity  activity, BizInfoResult bizInfoResult);
    }

    /**
     * 获取用户信息
     *
     * @param context 上下文
     * @return 用户User
     */
    public User getUser(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0ebbe3d0b6955022f59d50dd4d2fc998", 4611686018427387904L)) {
            return (User) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0ebbe3d0b6955022f59d50dd4d2fc998");
        }
        // Read straight from AccountStorage, with no network call and no token refresh, unlike
        // getToken.
        return AccountStorage.getUser(context);
    }

    /**
     * 获取登录凭证
     *
     * @param context 上下文
     * @return 登录凭证
     */
    public String getToken(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dda6dfd86a58a14046335322531326ba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dda6dfd86a58a14046335322531326ba");
        }
        // Seconds since the epoch, the unit in which the stored refresh-in and expire-in times are
        // compared.
        long currentTime = System.currentTimeMillis() / 1000;
        // 刷新比过期提前
        if (currentTime > AccountStorage.getRefreshIn(context)
                && currentTime < AccountStorage.getExpireIn(context)) {
            // Worked case: refreshIn 1000, expireIn 2000. At 1500 a background refresh starts; at
            // 900 or at 2500 nothing is refreshed. The refresh is asynchronous, so even at 1500
            // this call still returns the old token.
            asyncRefreshToken(context);
        }
        // Returns the token as stored right now, which may be empty when nobody is logged in.
        return AccountStorage.getAccountToken(context);
    }

    /**
     * Blocking counterpart of asyncRefreshToken: it waits on the calling thread for the first
     * emitted token, so it must not run on the main thread. Errors never escape: onErrorReturn and
     * firstOrDefault both fall back to the marker token from generateDefaultErrorToken.
     */
    private RefreshToken syncRefreshToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cf817a57172ce12b0030a616a5d6d2a0", 4611686018427387904L)) {
            return (RefreshToken) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cf817a57172ce12b0030a616a5d6d2a0");
        }
        final RefreshToken defaultErrorToken = generateDefaultErrorToken(context);
        Observable<RefreshToken> refreshTokenObservable = RxUtils.<BizApiResponse<RefreshToken>>combineAccountFields(new Func2<String, String, Observable<BizApiResponse<RefreshToken>>>() {
            @Override
            public Observable<BizApiResponse<RefreshToken>> call(String deviceName, String deviceId) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "66016b175fc5deaaba8e6f9fa5931c7a", 4611686018427387904L)) {
                    return (Observable<BizApiResponse<RefreshToken>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "66016b175fc5deaaba8e6f9fa5931c7a");
                }
                // The device name and id supplied by combineAccountFields are written into the
                // shared AccountParams before the request is built.
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;

                Map<String, String> paramsMap = new HashMap<>();
                // The request pairs the current access token with the refresh token, both read
                // from AccountStorage.
                paramsMap.put("access_token", AccountStorage.getAccountToken(context));
                paramsMap.put("refresh_token", AccountStorage.getRefreshToken(context));

                return EPassportApiProxy.getInstance().refreshToken(paramsMap);
            }
        }).compose(RxRequestRewriter.<RefreshToken>dataTransformer()).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate()).onErrorReturn(new Func1<Throwable, RefreshToken>() {
            // Any failure, from the network or the server, turns into the marker token instead of
            // an error.
            public RefreshToken call(Throwable t) {
                return defaultErrorToken;
            }
        });
        // firstOrDefault also covers a stream that completes without a value, which then yields
        // the same marker token.
        return BlockingObservable.from(refreshTokenObservable).firstOrDefault(defaultErrorToken);
    }

    /**
     * Marker for a failed refresh: errorReturn is set and the access token is the one already
     * stored, so the caller still gets the current token and can tell it was not refreshed.
     */
    private RefreshToken generateDefaultErrorToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1cf40ecf2f3d198a8f9c5f76f3909b6b", 4611686018427387904L)) {
            return (RefreshToken) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1cf40ecf2f3d198a8f9c5f76f3909b6b");
        }
        RefreshToken error = new RefreshToken();
        error.setErrorReturn(true);
        error.setAccessToken(AccountStorage.getAccountToken(context));
        return error;
    }

    /**
     * Fire-and-forget refresh started by getToken; its result only shows up through AccountStorage
     * once the request succeeds.
     */
    private void asyncRefreshToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d5d1e6b173a7a553b95ea2de8655bca2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d5d1e6b173a7a553b95ea2de8655bca2");
            return;
        }
        // 没有必要刷新
        if (TextUtils.isEmpty(AccountStorage.getAccountToken(context))
                || TextUtils.isEmpty(AccountStorage.getRefreshToken(context))) {
            // With either token missing there is nothing to refresh, and lastRefreshTime is left
            // as it was.
            return;
        }
        // Cast to whole seconds in an int, matching lastRefreshTime.
        int currentTimeInSeconds = (int) (System.currentTimeMillis() / 1000);

        synchronized (this.lock) {
            // 防止5秒内反复刷新
            if (lastRefreshTime != 0 && (currentTimeInSeconds - lastRefreshTime < EPassportSDK.MIN_INTERVAL)) {
                return;
            }
            // Reached when no refresh is pending or five or more seconds have passed: last 100 and
            // now 105 gives a gap of 5 and gets here, while now 103 gives 3 and returned above.
            // Storing now claims the slot for this call.
            lastRefreshTime = currentTimeInSeconds;
        }

        Observable<RefreshToken> observable = RxUtils
                .combineAccountFields(new Func2<String, String, Observable<BizApiResponse<RefreshToken>>>() {
                    @Override
                    public Observable<BizApiResponse<RefreshToken>> call(String deviceName, String deviceId) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "65a5d5d5c009aca6ce05187b79b9cd8f", 4611686018427387904L)) {
                            return (Observable<BizApiResponse<RefreshToken>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "65a5d5d5c009aca6ce05187b79b9cd8f");
                        }
                        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                        accountParams.deviceName = deviceName;
                        accountParams.deviceId = deviceId;

                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("access_token", AccountStorage.getAccountToken(context));
                        paramsMap.put("refresh_token", AccountStorage.getRefreshToken(context));

                        // Same request as in syncRefreshToken, but the result is delivered on the
                        // main thread instead of blocking the caller.
                        return EPassportApiProxy.getInstance().refreshToken(paramsMap);
                    }
                }).compose(RxRequestRewriter.<RefreshToken>dataTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new ApiSubscriber<RefreshToken>(context) {
            @Override
            public void onSuccess(RefreshToken refreshToken) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{refreshToken}, this, changeQuickRedirect, false, "7455a5522bc50d7939da1de03b7f066f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{refreshToken}, this, changeQuickRedirect, false, "7455a5522bc50d7939da1de03b7f066f");
                    return;
                }
                // Persist the new tokens; the next getToken returns them.
                AccountStorage.saveRefreshToken(context, refreshToken);
                // Clearing the timestamp lets the next refresh start at once instead of waiting
                // out the five seconds.
                lastRefreshTime = 0;
            }

            @Override
            public void onFailure(BizApiException e) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "d4349997ff89521a1dd2c46e6d85b43c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "d4349997ff89521a1dd2c46e6d85b43c");
                    return;
                }
                // A failure is only logged; the stored tokens stay as they were.
                Logger.logError(TAG, "asyncRefreshToken fail," + "exception=" + e.getShowMessage());
                // The slot is freed here too, so a later getToken inside the refresh window can
                // try again straight away.
                lastRefreshTime = 0;
            }
        });
    }

    /**
     * 获取账户登录的Login
     *
     * @param context 上下文
     * @return
     */
    public String getLogin(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "853e3431f4e4ec2db0bd18702a6315ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "853e3431f4e4ec2db0bd18702a6315ae");
        }
        // Read from AccountStorage without any server call.
        return AccountStorage.getLogin(context);
    }

    /**
     * 获取是否是弱密码
     *
     * @param context 上下文
     * @return
     */
    public int isWeakPassword(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5143dba466ee8b48244efe785cfb29fa", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5143dba466ee8b48244efe785cfb29fa");
        }
        // The status is returned exactly as AccountStorage holds it; this class attaches no
        // meaning to its values.
        return AccountStorage.getWeakPasswordStatus(context);
    }

    /**
     * 清除用户信息
     *
     * @param context context
     */
    public void clearUser(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7c9b8991397a462f06202bde23532160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7c9b8991397a462f06202bde23532160");
            return;
        }
        // Only AccountStorage is wiped; unlike loginInterval, the added-accounts store in
        // AccountManager2 is left alone, and no logout request is sent.
        AccountStorage.clearAccount(context);
    }

    /**
     * 设置为测试平台
     *
     * @param isBeta 是否需要
     */
    public void setBetaEnv(boolean isBeta) {
        if (PatchProxy.isSupport(new Object[]{isBeta ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b5e0cddffd30b7d70df7deafc4b31fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isBeta ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b5e0cddffd30b7d70df7deafc4b31fea");
            return;
        }
        // Beta picks its own host with plain http; otherwise the other host is reached over https.
        EPassportEnv.INSTANCE.setHost(isBeta ? "auth-beta.example" : "auth.example");
        EPassportEnv.INSTANCE.setScheme(isBeta ? "http" : "https");
        // The beta flag is stored alongside host and scheme, and the verification component is
        // then told the same mode.
        EPassportEnv.INSTANCE.setBeta(isBeta);

        // 同步验证组件的环境
        ErrorHelper.setYodaPluginMode(isBeta);
    }

    /**
     * 设置账号登录的自定义布局
     *
     * @param mAccountLoginLayoutId 布局id
     */
    public void setAccountLoginLayout(@LayoutRes int mAccountLoginLayoutId) {
        // Only stored; read back through getAccountLoginLayoutId.
        this.mAccountLoginLayoutId = mAccountLoginLayoutId;
    }

    public @LayoutRes int getAccountLoginLayoutId() {
        return mAccountLoginLayoutId;
    }

    /**
     * 提供全局的Module，不需要再传FragmentActivity
     *
     * @param loginCallback loginCallback,Activity对象可从onLoginSuccess传出来
     */
    public void setLoginCallback(ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{loginCallback}, this, changeQuickRedirect, false, "8db4c3f5e6a20d24e9573d4774133eaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginCallback}, this, changeQuickRedirect, false, "8db4c3f5e6a20d24e9573d4774133eaa");
            return;
        }
        // Null leaves the stored login callback in place, so this cannot be used to clear it.
        if (loginCallback != null) {
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }
    }

    /**
     * 是否展示租户号输入位
     *
     * @param isShow
     */
    public void showTenantInput(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "d20b9ed1d30af1cded98a9411aa2c324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "d20b9ed1d30af1cded98a9411aa2c324");
            return;
        }
        // Written straight into the theme from ThemeHolder, so install must have set one first.
        ThemeHolder.getTheme().setIsShowTenantInput(isShow);
    }

    /**
     * 绑定企业号
     *
     * @param context
     */
    public void bindTenantId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e3f312d151b36d538cc691e96dbe2a08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e3f312d151b36d538cc691e96dbe2a08");
            return;
        }
        // bindTenantId and unbindTenantId only touch AccountStorage; no request is sent.
        AccountStorage.saveBindedTenantId(context);
    }

    /**
     * 企业号解绑
     *
     * @param context
     */
    public void unbindTenantId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cfcfe8017c8d8333846262d8e6d9a312", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cfcfe8017c8d8333846262d8e6d9a312");
            return;
        }
        AccountStorage.clearBindedTenantId(context);
    }

    /**
     * 注册登录流程的拦截器
     *
     * @param hook 登录流程的拦截回调
     */
    public void registerEpassportAccountLoginHook(AbstractPluginCallback hook) {
        if (PatchProxy.isSupport(new Object[]{hook}, this, changeQuickRedirect, false, "112b21902b3c73a5fdffdb7a2d981b6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hook}, this, changeQuickRedirect, false, "112b21902b3c73a5fdffdb7a2d981b6c");
            return;
        }
        // Passed to CallbackRegistry.setLoginCallback; unregisterEpassportAccountLoginHook clears
        // it again.
        CallbackRegistry.getInstance().setLoginCallback(hook);
    }

    /**
     * 取消SDK整体注册的登录过程拦截器
     */
    public void unregisterEpassportAccountLoginHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e11a9349c03ceca39e4ce5e120d7776e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e11a9349c03ceca39e4ce5e120d7776e");
            return;
        }
        // Clears the SDK-wide login hook in the registry; nothing else is reset.
        CallbackRegistry.getInstance().clearLoginCallback();
    }

    /**
     * 注册SDK的添加账号回调，只能注册一次
     *
     * @param callback
     */
    public void registerEpassportAccountaddHook(UserErrorCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "505e554a8b886bcaa605625793b1a7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "505e554a8b886bcaa605625793b1a7ac");
            return;
        }
        // addAccount also calls this on every use, with a default UserErrorCallback when it is
        // given null.
        CallbackRegistry.getInstance().setAccountCallback(callback);
    }

    /**
     * 注册用户身份验证的拦截器
     *
     * @param callback
     */
    public void registerEpassportVerifyUserHook(ValidateCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "019ddd6a74b4dae0ae0311e0e92b9c90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "019ddd6a74b4dae0ae0311e0e92b9c90");
            return;
        }
        // Passed to CallbackRegistry.setValidateCallback; the unregister method below clears it.
        CallbackRegistry.getInstance().setValidateCallback(callback);
    }

    /**
     * 解绑注册过的用户身份验证的回调
     *
     * @param callback
     */
    public void unregisterEpassportVerifyUserHook(ValidateCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "f7228e60e621acec95a156c92902877b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "f7228e60e621acec95a156c92902877b");
            return;
        }
        // The argument is not consulted; clearValidateCallback is called whichever callback is
        // passed.
        CallbackRegistry.getInstance().clearValidateCallback();
    }

    /**
     * 清除所有已添加的账号
     *
     * @param context
     * @return
     */
    @WorkerThread
    public boolean clearAddAccount(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4a7696d30166c9a6f0bf85d6fa7a114c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4a7696d30166c9a6f0bf85d6fa7a114c");
        }
        // Returns AccountManager2's result for the clear. logout calls this from its io-scheduled
        // map step, in line with the @WorkerThread mark.
        return AccountManager2.getInstance().clearAccounts(context);
    }

    /**
     * 获取所有用户
     *
     * @param context
     * @return
     */
    @WorkerThread
    public List<User> getAllUsers(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e02977f48b231cb1fe2a44e82f2824af", 4611686018427387904L)) {
            return (List<User>) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e02977f48b231cb1fe2a44e82f2824af");
        }
        // Read from AccountManager2; the @WorkerThread mark means callers should stay off the main
        // thread.
        return AccountManager2.getInstance().getUsers();
    }

    /**
     * 备注别名功能，用于用户标识
     *
     * @param context
     * @param user
     * @return
     */
    public boolean changeUserName(Context context, User user) {
        if (PatchProxy.isSupport(new Object[]{context, user}, this, changeQuickRedirect, false, "e00c1099cdff599cbd6888dfd508d4ec", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, user}, this, changeQuickRedirect, false, "e00c1099cdff599cbd6888dfd508d4ec");
        }
        // Saves the whole User through AccountManager2 and returns its result; whatever fields the
        // caller changed on the object are saved as they are.
        return AccountManager2.getInstance().saveUser(user);
    }

    /**
     * 设置服务等级
     *
     * @param env
     */
    public void setEnv(int env) {
        if (PatchProxy.isSupport(new Object[]{env}, this, changeQuickRedirect, false, "63680c314aeb65bf0a219406dc954ada", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{env}, this, changeQuickRedirect, false, "63680c314aeb65bf0a219406dc954ada");
            return;
        }
        // Out-of-range values fall back to index 0: with, say, a five-entry HOSTS array, -1 and 7
        // both become 0, while 4 stays 4.
        if (env < 0 || env >= NetworkConstants.HOSTS.length) {
            env = 0;
        }
        // Only index 4 uses https; every other index, including the fallback 0, uses http.
        EPassportEnv.INSTANCE.setScheme(env == 4 ? "https" : "http");
        EPassportEnv.INSTANCE.setHost(NetworkConstants.HOSTS[env]);

        // The same index, after clamping, goes to ErrorHelper.setYodaPluginIndex.
        ErrorHelper.setYodaPluginIndex(env);
    }


    public void disableShark() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc4afb84a13a7441e3a36c77cdfc8d0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc4afb84a13a7441e3a36c77cdfc8d0d");
        } else {
            // Forwards to EPassportApiProxy.disableNvNetwork; no other state here changes.
            EPassportApiProxy.getInstance().disableNvNetwork();
        }
    }

    public void enableShark() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4cd3e07c0b05815ede13416eef3c07e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4cd3e07c0b05815ede13416eef3c07e");
        } else {
            // Forwards to EPassportApiProxy.enableNvNetwork; no other state here changes.
            EPassportApiProxy.getInstance().enableNvNetwork();
        }
    }

    public Subscription bindPhoneV2(@NonNull Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "26ac6709f9e6549b342c7244ff7446b6", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "26ac6709f9e6549b342c7244ff7446b6");
        }
        // Fetches the current account's info on the io scheduler and hands the payload to the main
        // thread.
        Observable<BizInfoResult> observable = EPassportApiProxy.getInstance().getCurrentAccountInfo().compose(RxRequestRewriter.<BizInfoResult>dataTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success and error go to the two static methods below, each getting the same context; the
        // returned Subscription lets the caller cancel the request, for example when its screen
        // closes.
        return observable.subscribe(BindPhoneV2SuccessAction.lambdaFactory$(context), BindPhoneV2ErrorAction.lambdaFactory$(context));
    }

    /**
     * bindPhoneV2's success step (BindPhoneV2SuccessAction).
     */
    static void _lambda$bindPhoneV2$162(Context context, BizInfoResult result) {
        if (EPassportSDK.changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{context, result}, null, EPassportSDK.changeQuickRedirect, true, "4592b56051de720bf28941939e158e7f", 4611686018427387904L)) {
            // The full result is stored in AccountGlobal before the bind screen starts.
            AccountGlobal.INSTANCE.setBindPhoneData(result);
            int needBind = result.getBindMobile();
            Intent intent = new Intent(context, EPassportBindPhoneActivity.class);
            // bindMobile 1 is the one case given prefilled data: the current intercode and phone
            // plus accountAlreadyBindedKey set to true. Any other value opens the same screen
            // without extras.
            if (needBind == 1) {
                intent.putExtra(PhoneInterCodes.interCodeKey, result.getIntercode());
                intent.putExtra(PhoneInterCodes.phoneNumKey, result.getPhone());
                intent.putExtra(PhoneInterCodes.accountAlreadyBindedKey, true);
            }
            context.startActivity(intent);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, result}, null, EPassportSDK.changeQuickRedirect, true, "4592b56051de720bf28941939e158e7f");
        }
    }

    /**
     * bindPhoneV2's error step (BindPhoneV2ErrorAction).
     */
    static void _lambda$bindPhoneV2$163(Context context, Throwable e) {
        if (EPassportSDK.changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{context, e}, null, EPassportSDK.changeQuickRedirect, true, "fc8d5ea37c64bd7bf9220380875ad916", 4611686018427387904L)) {
            // Only a ServerException produces a toast, shown with its message through the
            // application context; any other error ends with no feedback.
            if (e instanceof ServerException) {
                ToastUtils2.showSafely(context.getApplicationContext(), ((ServerException) e).message);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context, e}, null, EPassportSDK.changeQuickRedirect, true, "fc8d5ea37c64bd7bf9220380875ad916");
        }
    }

    public Subscription bindPhone(@NonNull Context context, IBindPhoneCallback callback, IBackPressedCallback backCallback) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, callback, backCallback}, this, changeQuickRedirect, false, "9ecbebfbdaedf7d4dad77383dbf8d6bf", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{context, callback, backCallback}, this, changeQuickRedirect, false, "9ecbebfbdaedf7d4dad77383dbf8d6bf");
        }
        // Each callback is stored only if AccountGlobal holds none yet, so the first pair
        // registered stays for all later calls.
        if (callback != null && AccountGlobal.INSTANCE.getBindPhoneCallback() == null) {
            AccountGlobal.INSTANCE.initBindPhoneCallback(callback);
        }

        if (backCallback != null && AccountGlobal.INSTANCE.getBackPressedCallback() == null) {
            AccountGlobal.INSTANCE.initBackPressedCallback(backCallback);
        }
        // The rest is shared with the deprecated single-argument bindPhone.
        return bindPhone(context);
    }

    @Deprecated
    public Subscription bindPhone(@NonNull Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d5988583254605219d57ec2fdb932a64", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{context},  this, changeQuickRedirect, false, "d5988583254605219d57ec2fdb932a64");
        }
        Observable<BizInfoResult> observable = EPassportApiProxy.getInstance().getCurrentAccountInfo().compose(RxRequestRewriter.<BizInfoResult>dataTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable.subscribe(new ApiSubscriber<BizInfoResult>(context) {
                    @Override
                    public void onSuccess(BizInfoResult bizInfoResult) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bizInfoResult}, this, changeQuickRedirect, false, "e9ea02c8fd0fb1390d4f840ba21a48c1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bizInfoResult}, this, changeQuickRedirect, false, "e9ea02c8fd0fb1390d4f840ba21a48c1");
                            return;
                        }
                        // Data is stored in AccountGlobal for the screen opened next.
                        AccountGlobal.INSTANCE.setBindPhoneData(bizInfoResult);
                        final int needBind = bizInfoResult.getBindMobile();
                        // bindMobile 1 routes to RebindPhoneActivity with the current intercode
                        // and phone; any other value opens BindPhoneActivity with no extras.
                        // bindPhoneV2 instead uses one screen for both cases.
                        if (needBind == 1) {
                            Intent intent = new Intent(context, RebindPhoneActivity.class);
                            intent.putExtra(PhoneInterCodes.interCodeKey, bizInfoResult.getIntercode());
                            intent.putExtra(PhoneInterCodes.phoneNumKey, bizInfoResult.getPhone());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BindPhoneActivity.class);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(BizApiException e) {
                    }
                });
    }

    /**
     * Password login without a screen of its own: the caller's activity hosts any captcha step and
     * receives the callbacks. Returns the Subscription so the caller can cancel the request.
     */
    public Subscription accountLogin(FragmentActivity activity, AccountLoginInfo accountLoginInfo, ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, accountLoginInfo, loginCallback}, this, changeQuickRedirect, false, "f4c993a43274a6cb1115673ae2d6a168", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{activity, accountLoginInfo, loginCallback}, this, changeQuickRedirect, false, "f4c993a43274a6cb1115673ae2d6a168");
        }

        // A fresh map is made for each login. Keys left over from an earlier attempt, such as the
        // captcha keys, are therefore not sent again on a fresh login.
        final Map<String, String> accountLoginMap = new HashMap<>();

        if (loginCallback != null) {
            // The callback is also made the global login callback in AccountGlobal, besides being
            // called by the subscriber below.
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }

        // The request map is filled inside this function, which combineAccountFields calls with
        // the device name and id.
        Observable<BizApiResponse<User>> observable = RxUtils.<BizApiResponse<User>>combineAccountFields(new Func2<String, String, Observable<BizApiResponse<User>>>() {
            @Override
            public Observable<BizApiResponse<User>> call(String deviceName, String deviceId) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "4d190b9f2bd3a389c5464ba3c015d5e6", 4611686018427387904L)) {
                    return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "4d190b9f2bd3a389c5464ba3c015d5e6");
                }
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                // Login and password go through toString, so a null value throws here; the
                // remaining three fields are turned into text by concatenation.
                accountLoginMap.put("login", accountLoginInfo.getLogin().toString());
                accountLoginMap.put("password", accountLoginInfo.getPassword().toString());
                accountLoginMap.put("part_type", "" + accountLoginInfo.getPartType());
                accountLoginMap.put("part_key", "" + accountLoginInfo.getPartKey());
                accountLoginMap.put("remember_password", "" + accountLoginInfo.getRememberPwd());
                return EPassportApiProxy.getInstance().loginWithAccount(accountLoginMap);
            }
        }).compose(RxRequestRewriter.<User>responseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BizApiResponse<User>>>() {
                    // responseTransformer keeps the whole BizApiResponse<User>, so onSuccess below
                    // gets the wrapper and unwraps it. An error reaching this step is handed to
                    // ApiErrorHandler.retryOnCaptchaInActivity together with the activity, and the
                    // stream it returns replaces the failed one.
                    @Override
                    public Observable<? extends BizApiResponse<User>> call(Throwable throwable) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "620bdf04d2f27ca6e623a905f62130ef", 4611686018427387904L)) {
                            return (Observable<? extends BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "620bdf04d2f27ca6e623a905f62130ef");
                        }
                        return ApiErrorHandler.retryOnCaptchaInActivity(throwable, activity, 1, new Func2<String, String, Observable<BizApiResponse<User>>>() {
                            @Override
                            public Observable<BizApiResponse<User>> call(String s, String token) {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, token}, this, changeQuickRedirect, false, "93f58b4ccfc19407d32d51b74a1efeff", 4611686018427387904L)) {
                                    return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{s, token}, this, changeQuickRedirect, false, "93f58b4ccfc19407d32d51b74a1efeff");
                                }
                                // These keys stay in this login's map after the retry; the
                                // next accountLogin starts with a fresh map.
                                accountLoginMap.put("captcha_v_token", token);
                                accountLoginMap.put("captcha_code", s);
                                // The retry carries its own transformer and io scheduler, since it
                                // is a new request built outside the outer chain.
                                return EPassportApiProxy.getInstance().loginWithAccount(accountLoginMap).compose(RxRequestRewriter.<User>responseTransformer())
                                        .subscribeOn(Schedulers.io());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Callbacks run on the main thread, per the final observeOn.
        return observable.subscribe(new ApiSubscriber<BizApiResponse<User>>(activity) {
                    @Override
                    public void onSuccess(BizApiResponse<User> userBizApiResponse) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{userBizApiResponse}, this, changeQuickRedirect, false, "828a7876a686ae6e55efd8d814423ae8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{userBizApiResponse}, this, changeQuickRedirect, false, "828a7876a686ae6e55efd8d814423ae8");
                            return;
                        }
                        // getData unwraps the user, which is stored in AccountStorage before the
                        // host callback runs, so getUser already returns it inside onLoginSuccess.
                        final User user = userBizApiResponse.getData();
                        AccountStorage.saveUser(activity, user);
                        // Login name and password are saved only while keep-password is on; the
                        // password is saved from the caller's AccountLoginInfo, not from the
                        // request map.
                        if (isShowKeepPassword) {
                            AccountStorage.saveLoginName(activity, user.getLogin());
                            // 记住登录信息
                            AccountStorage.savePassword(activity, accountLoginInfo);
                        }
                        // The callback is optional: with null the login still updates storage, but
                        // nobody is notified.
                        if (null != loginCallback) {
                            loginCallback.onLoginSuccess(activity, user);
                        }
                    }

                    @Override
                    public void onFailure(BizApiException error) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "628dd49513b78dd432a247f2f3f2ab95", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "628dd49513b78dd432a247f2f3f2ab95");
                            return;
                        }
                        // Failures reach the host only when a callback was given; storage is not
                        // touched on this path.
                        if (loginCallback != null) {
                            loginCallback.onLoginFailure(activity, error);
                        }
                    }
                });
    }

    /**
     * SMS-code login built like accountLogin; the differences are the map fields and that the
     * login name is always saved while the password never is.
     */
    public Subscription mobileLogin(FragmentActivity activity, MobileLoginInfo mobileLoginInfo, ILoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, mobileLoginInfo, loginCallback}, this, changeQuickRedirect, false, "b606c8dc2dfd2a2e9aebc77cfb9e2962", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{activity, mobileLoginInfo, loginCallback}, this, changeQuickRedirect, false, "b606c8dc2dfd2a2e9aebc77cfb9e2962");
        }

        // A fresh map is made for each login, as in accountLogin: captcha keys from an earlier
        // attempt must not leak into a new mobile login.
        final Map<String, String> mobileLoginMap = new HashMap<>();
        // As in accountLogin, the callback also becomes the global login callback.
        if (loginCallback != null) {
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }

        Observable<BizApiResponse<User>> observable = RxUtils.<BizApiResponse<User>>combineAccountFields(new Func2<String, String, Observable<BizApiResponse<User>>>() {
            @Override
            public Observable<BizApiResponse<User>> call(String deviceName, String deviceId) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "30ee8f6f44977e666b679619cb5f380c", 4611686018427387904L)) {
                    return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "30ee8f6f44977e666b679619cb5f380c");
                }
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                // Mobile and SMS code go through toString, so null values throw here; intercode
                // and part type are turned into text by concatenation.
                mobileLoginMap.put("mobile", mobileLoginInfo.getMobile().toString());
                mobileLoginMap.put("sms_code", mobileLoginInfo.getSmsCode().toString());
                mobileLoginMap.put("intercode", "" + mobileLoginInfo.getInterCode());
                mobileLoginMap.put("part_type", "" + mobileLoginInfo.getPartType());
                return EPassportApiProxy.getInstance().loginWithMobile(mobileLoginMap);
            }
        }).compose(RxRequestRewriter.<User>responseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BizApiResponse<User>>>() {
                    @Override
                    public Observable<? extends BizApiResponse<User>> call(Throwable throwable) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "cc3c2477e3a0960f5db158fccd78dc39", 4611686018427387904L)) {
                            return (Observable<? extends BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "cc3c2477e3a0960f5db158fccd78dc39");
                        }
                        // As in accountLogin, an error is handed to
                        // ApiErrorHandler.retryOnCaptchaInActivity with the activity, and its
                        // returned stream replaces the failed one.
                        return ApiErrorHandler.retryOnCaptchaInActivity(throwable, activity, 1, new Func2<String, String, Observable<BizApiResponse<User>>>() {
                            @Override
                            public Observable<BizApiResponse<User>> call(String s, String token) {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, token}, this, changeQuickRedirect, false, "8d4fcc62d0cc4a89997c804ff387d060", 4611686018427387904L)) {
                                    return (Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{s, token}, this, changeQuickRedirect, false, "8d4fcc62d0cc4a89997c804ff387d060");
                                }
                                // Captcha retry for mobile login; it reuses this login's map with
                                // the token and code added.
                                mobileLoginMap.put("captcha_v_token", token);
                                mobileLoginMap.put("captcha_code", s);
                                // Built like accountLogin's retry, with its own transformer and io
                                // scheduler.
                                return EPassportApiProxy.getInstance().loginWithMobile(mobileLoginMap).compose(RxRequestRewriter.<User>responseTransformer())
                                        .subscribeOn(Schedulers.io());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable.subscribe(new ApiSubscriber<BizApiResponse<User>>(activity) {
                    @Override
                    public void onSuccess(BizApiResponse<User> userBizApiResponse) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{userBizApiResponse}, this, changeQuickRedirect, false, "8c68c3fed2878cf9bca0afcda932e2a2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{userBizApiResponse}, this, changeQuickRedirect, false, "8c68c3fed2878cf9bca0afcda932e2a2");
                            return;
                        }
                        final User user = userBizApiResponse.getData();
                        AccountStorage.saveUser(activity, user);
                        // Saved on every successful mobile login, unlike accountLogin, where
                        // isShowKeepPassword decides.
                        AccountStorage.saveLoginName(activity, user.getLogin());
                        if (null != loginCallback) {
                            loginCallback.onLoginSuccess(activity, user);
                        }
                    }

                    @Override
                    public void onFailure(BizApiException error) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "26c2111b8b9732b84d8647de5a0f7aa2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "26c2111b8b9732b84d8647de5a0f7aa2");
                            return;
                        }
                        // As in accountLogin, a failure reaches the host only when a callback was
                        // given.
                        if (null != loginCallback) {
                            loginCallback.onLoginFailure(activity, error);
                        }
                    }
                });
    }

    // 登录页的点击回调
    public interface LoginBtnClickListener {
        /**
         * Gets the same AccountLoginInfo type that accountLogin takes.
         */
        void onAccountLoginClick(AccountLoginInfo loginInfo);

        /**
         * Gets the same MobileLoginInfo type that mobileLogin takes.
         */
        void onMobileLoginClick(MobileLoginInfo mobileLoginInfo);
    }

}
