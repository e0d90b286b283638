/*
 * Singleton that wires the IM client to the driver account and the push service. init must run
 * first: it creates the info provider, applies the connection params, initializes the IM
 * controller, records push identities and registers login, logout and account-status listeners.
 * connectIm posts the chat user info only while the driver account status is NORMAL, and otherwise
 * reports the bad status. syncUserId passes a numeric user id and the vehicle model to the
 * controller. The listeners call connectIm and syncUserId again whenever the driver logs in or the
 * account status becomes NORMAL.
 */
package com.meituan.qcs.r.module.im.inner.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.inner.IChatService;
import com.meituan.qcs.r.module.im.inner.ImEnvConfig;
import com.meituan.qcs.r.module.im.inner.core.IMController;
import com.meituan.qcs.r.module.im.inner.core.ImClientManager;
import com.meituan.qcs.r.module.im.inner.core.SessionEntityProvider;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.module.toolkit.RetryWithDelay;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.AccountStatusListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ImManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IMManager";

    /**
     * Stays null until init runs. The login and logout listeners call toEnvType on it, so they
     * depend on init having assigned it first, which init does before registering them.
     */
    SessionEntityProvider infoProvider;
    public IMController chatService;
    @NonNull
    public Driver account;

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call, so the constructor runs once.
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ImManager INSTANCE = new ImManager();

        public static ImManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The driver object is captured once here, and the listeners and login checks use it.
     * queryUserId instead asks DriverManagerImpl for the driver again on every call.
     */
    private ImManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a5f302d467d8c5402a39f57c8b758fbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a5f302d467d8c5402a39f57c8b758fbb");
            return;
        }
        this.account = DriverManagerImpl.getInstance().getDriver();
        this.chatService = new ImClientManager();
    }

    /**
     * Returns the holder's single instance unless PatchProxy handles the call.
     */
    public static ImManager getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "599702c529f2a50a9add1a1860c54588", 4611686018427387904L) ? (ImManager) PatchProxy.accessDispatch(args, null, redirect, true, "599702c529f2a50a9add1a1860c54588") : InstanceHolder.getInstance();
    }

    /**
     * The order of steps matters. The provider must exist before initialize receives it. The
     * connection params are applied before the controller is initialized. registerListeners comes
     * last because it may call connectIm and syncUserId at once.
     */
    public final void init(Context context, ImConnectionParams imConnectionParams) {
        Object[] args = {context, imConnectionParams};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fe5d601404f6c5a0fdef04a0f9d05f94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fe5d601404f6c5a0fdef04a0f9d05f94");
            return;
        }
        this.infoProvider = new ImInfoProvider();
        ImEnvConfig.apply(imConnectionParams);
        this.chatService.initialize(context, this.infoProvider);
        registerCommonPush();
        registerListeners();
    }

    public final IMController getChatService() {
        return this.chatService;
    }

    public final void syncUserId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b660d68e79cfcc16de08a0df711bc7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5b660d68e79cfcc16de08a0df711bc7e");
            return;
        }
        // The id is computed before the login check. It is passed on only when the driver is
        // logged in and the id is non-zero; zero is what queryUserId returns on any parse failure.
        long queryUserId = queryUserId();
        if (!this.account.isLogin() || queryUserId == 0) {
            return;
        }
        this.chatService.setSessionDraft(queryUserId, this.account.getVehicleModel());
    }

    private long queryUserId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        long userId = 0;
        if (PatchProxy.isSupport(args, this, redirect, false, "113924b4bd40b5715a9591867805d993", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "113924b4bd40b5715a9591867805d993")).longValue();
        }
        try {
            // app code 48 uses the uid, others use the vehicle number
            if (ImEnvConfig.getCode() == 48) {
                // Example: a uid of "12345" becomes 12345, while a value that is not a plain
                // number throws NumberFormatException. That exception, or any other thrown here,
                // is caught below and yields 0.
                userId = Long.parseLong(DriverManagerImpl.getInstance().getDriver().getUid());
            } else {
                userId = Long.parseLong(DriverManagerImpl.getInstance().getDriver().getVehicleNo());
            }
            Logger.info(TAG, "getUserId:AppId," + ((int) ImEnvConfig.getCode()) + "userId," + userId);
        } catch (Exception e) {
            userId = 0;
            Logger.info(TAG, "getUserId exception");
        }
        return userId;
    }

    private void registerListeners() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9f6bb9ca46006f6cf8ffc2d865c2abe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9f6bb9ca46006f6cf8ffc2d865c2abe1");
            return;
        }
        // If the controller is already connected, only connectIm runs. If it is not connected but
        // the driver is logged in, syncUserId runs first. If neither is true, nothing happens
        // until the onLogin callback fires.
        if (this.chatService.isConnected()) {
            connectIm();
        } else if (this.account.isLogin()) {
            syncUserId();
            connectIm();
        }
        this.account.addLoginStateListener(new LoginStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLogin() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "e9136acfdce8ef988c26b6b0cb9396ce", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "e9136acfdce8ef988c26b6b0cb9396ce");
                    return;
                }
                // The environment is set from the current config before connecting, then the user
                // id is synced after connectIm has started its request.
                ImManager.this.chatService.setEnvironment(ImManager.this.infoProvider.toEnvType(ImEnvConfig.getEnvironment()));
                ImManager.this.connectIm();
                ImManager.this.syncUserId();
                Logger.info(ImManager.TAG, "IM onLogin");
            }

            @Override
            public final void onLogout() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "83d4eacaed6196eef345abf10bd34141", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "83d4eacaed6196eef345abf10bd34141");
                    return;
                }
                // The environment is set again before disconnect, so the controller carries the
                // config's current environment into its next connection.
                ImManager.this.chatService.setEnvironment(ImManager.this.infoProvider.toEnvType(ImEnvConfig.getEnvironment()));
                ImManager.this.chatService.disconnect();
                Logger.info(ImManager.TAG, "IM onLogout");
            }

            // Log update and log cancel events do not change any IM state.
            @Override
            public final void onLogUpdate() {
            }

            @Override
            public final void onLogCancel() {
            }
        });
        this.account.addAccountStatusListener(new AccountStatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAccountStatusChanged(@NonNull AccountStatus accountStatus) {
                Object[] args = {accountStatus};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ff526bc240a408e9cc0ea23a0fe57787", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "ff526bc240a408e9cc0ea23a0fe57787");
                } else if (accountStatus == AccountStatus.NORMAL) {
                    ImManager.this.connectIm();
                }
            }
        });
    }

    private void registerCommonPush() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7e4def693cb68bc7c1096b2c835d9290", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7e4def693cb68bc7c1096b2c835d9290");
            return;
        }
        // An empty token is skipped, so the account is left unset until an alias result arrives.
        String pushToken = PushManager.getPushToken();
        if (!TextUtils.isEmpty(pushToken)) {
            this.chatService.setAccount(pushToken);
        }
        PushManager.addListener(new PushEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onMessageReceived(int code, CommonPushMessage message) {
            }

            @Override
            public final void onSwitchResult(int code, boolean enabled) {
            }

            @Override
            public final void onTagResult(int code, String tag) {
            }

            @Override
            public final void onTokenResult(int code, String token) {
            }

            @Override
            public final void onMessageClicked(int code, CommonPushMessage message) {
            }

            @Override
            public final void onAliasResult(int code, String alias) {
                Object[] args = {Integer.valueOf(code), alias};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "2e876b17ecbf331fe9b3af9c92310e30", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "2e876b17ecbf331fe9b3af9c92310e30");
                } else if (code != 1 || TextUtils.isEmpty(alias)) {
                } else {
                    ImManager.this.chatService.setAccount(alias);
                }
            }
        });
    }

    public final void connectIm() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "577851b3fd29edeb4aac754f35371ae2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "577851b3fd29edeb4aac754f35371ae2");
        } else if (this.account.getAccountStatus() != AccountStatus.NORMAL) {
            GlobalSniffer.getInstance().report("qcs_r", "model_im_account", "type_driver_invalid");
        } else {
            // The request runs on an IO thread and is observed on the main thread. Errors go
            // through retryWhen with a RetryWithDelay built from 1, 60 and seconds, so a failure
            // can be retried after a delay instead of going straight to the subscriber.
            Observable observable = NetworkServiceImpl.getInstance().create(IChatService.class).setChatUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(1, 60, TimeUnit.SECONDS));
            // The result is subscribed with an empty callback, so the response and any final error
            // are dropped and callers learn nothing about the outcome.
            observable.subscribe(ApiCallback.empty());
        }
    }
}
