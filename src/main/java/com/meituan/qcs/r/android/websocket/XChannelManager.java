/*
 * Turns the persistent channel connection on and off from a remote config flag, and within that
 * flag, from the driver's login state. init must run first: it initialises the SDK with
 * XChannelHostImpl, wires foreground tracking, and then applies the current config and each later
 * one that HornConfigFetcher pushes. While the flag is enabled, login and logout start and stop
 * the connection, and a driver id change reconnects it. Disabling stops the connection and removes
 * those listeners. Kick-out error codes send the user to login.
 */
package com.meituan.qcs.r.android.websocket;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.DriverIdListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.publish.ConnectionCallback;
import com.meituan.qcs.xchannel.push.PushManager;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;

public final class XChannelManager implements ConnectionCallback {
    private static final String logTag = "XChannelGlobalHolder";

    private Driver userProfile;
    private LoginStateListener loginListener;
    private DriverIdListener driverIdListener;
    /**
     * Guards the enabled state, so repeated enable or disable calls perform each transition only
     * once and listeners are never added twice.
     */
    private AtomicBoolean started;

    private XChannelManager() {
        started = new AtomicBoolean(false);
        // Captured only once, and all listeners are attached to and removed from this driver
        // object.
        userProfile = DriverManagerImpl.getInstance().getDriver();

        loginListener = new LoginStateListener() {
            @Override
            public void onLogin() {
                Logger.trace(logTag, "XChannelGlobalHolder onLogin");
                XChannelGlobal.start();
            }

            @Override
            public void onLogout() {
                Logger.trace(logTag, "XChannelGlobalHolder onLogout");
                XChannelGlobal.stop();
            }

            @Override
            public void onLogCancel() {
            }

            @Override
            public void onLogUpdate() {
            }
        };

        driverIdListener = new DriverIdListener() {
            @Override
            public void onDriverIdChanged(String oldId, String newId) {
                // An empty old id, as when the first id is assigned, causes no restart, so only a
                // switch from one id to another reconnects.
                if (!TextUtils.isEmpty(oldId)) {
                    // 重连
                    XChannelGlobal.stop();
                    XChannelGlobal.start();
                }
            }
        };
    }

    public static XChannelManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化XChannel SDK
     */
    public void init(Context context) {
        initHooks(context);

        // Applying the current value before subscribing sets the initial state without waiting for
        // an update.
        LocationConfig config = HornConfigFetcher.getInstance().getConfig();
        applyConfig(config);

        Observable<LocationConfig> observable = HornConfigFetcher.getInstance().observeConfig();
        observable.subscribe(new Subscriber<LocationConfig>() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onNext(LocationConfig config) {
                applyConfig(config);
            }
        });
    }

    final void applyConfig(LocationConfig config) {
        // A null config counts as disabled, and if the channel is already stopped, stopXChannel
        // returns at once.
        if (config != null && config.enableWsChannel) {
            startXChannel();
        } else {
            stopXChannel();
        }
    }

    private void startXChannel() {
        if (!started.compareAndSet(false, true)) {
            // Not start again
            return;
        }

        XChannelGlobal.registerChannelListener(this);

        // When the driver is not logged in, no connection opens now, and the login listener added
        // below starts it at login.
        if (userProfile.isLogin()) {
            XChannelGlobal.start();
        }
        Logger.debug("XChannel", "startWithLogin=" + userProfile.isLogin() );
        userProfile.addLoginStateListener(loginListener);
        userProfile.addDriverIdListener(driverIdListener);
    }

    private void stopXChannel() {
        if (!started.compareAndSet(true, false)) {
            // Not stop again
            return;
        }

        XChannelGlobal.unregisterChannelListener(this);

        XChannelGlobal.stop();
        userProfile.removeLoginStateListener(loginListener);
        userProfile.removeDriverIdListener(driverIdListener);
        Logger.debug("XChannel", "stop by horn");
    }

    private void initHooks(Context context) {
        XChannelHostImpl xChannelHost = new XChannelHostImpl(context);
        XChannelGlobal.setLogEnabled(false);
        XChannelGlobal.init(context, xChannelHost);
        PushManager.init();
        // The SDK is told each time the app moves between foreground and background.
        ActivityTracker.getInstance()
                .addListener(new ActivityListener() {
                    @Override
                    public void onForeground() {
                        XChannelGlobal.setAppForeground(true);
                    }

                    @Override
                    public void onBackground() {
                        XChannelGlobal.setAppForeground(false);
                    }
                });
    }

    /**
     * Connecting and disconnecting need no action here, and only errors are handled.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * For example, code 3000 triggers the login prompt, while 3002 is only logged as a network
     * failure with its description.
     */
    @Override
    public void onError2(final int errCode, final String desc) {
        // 以下错误码按踢出处理，其余记为网络失败
        if (errCode == 1
                || errCode == 3001
                || errCode == 3000
                || errCode == 3003
                || errCode == 3004
        ) {
            Logger.trace(logTag, "kickout XChannelGlobalHolder errCode:" +
                    String.valueOf(errCode));
            Carrier.logEvent("kickout", "ws_kick",
                    "errCode:" + String.valueOf(errCode));
            // The login service may be missing from the locator, and then the kick-out is only
            // logged.
            ILoginService loginService = ServiceLocator.getDefaultService(ILoginService.class);
            if (loginService != null) {
                loginService.showLoginIfNeeded();
            }
        } else {
            Carrier.logEvent("ws", "ws_network_fail", "code:" + errCode + ",desc:" + desc);
        }

    }

    static final class InstanceHolder {
        /**
         * Created when the holder class first loads, which happens on the first getInstance call.
         */
        private static final XChannelManager instance = new XChannelManager();

        public static XChannelManager getInstance() {
            return instance;
        }
    }
}
