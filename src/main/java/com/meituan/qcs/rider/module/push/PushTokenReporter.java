/*
 * Sends the device's push tokens for two push channels to the backend while a driver is logged in.
 * Channel 1 is reported under the name DPMTPush and channel 2 under SharkPush, each with platform
 * 1 and the device's unique id. A report starts either from onAliasResult, for the one channel
 * named there, or from reportToken, for both channels. Both paths end in reportPushToken2, which
 * fires a retried network request. A single shared instance is handed out through SingletonHolder.
 */
package com.meituan.qcs.rider.module.push;

import android.text.TextUtils;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;


/**
 * 负责上报推送的token
 */
public final class PushTokenReporter implements PushEventListener {

    /**
     * Robust patch hook; a method with a registered patch dispatches to it and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Name sent to the server for push channel 1.
     */
    private static final String DPMT_CHANNEL = "DPMTPush";
    private static final int TYPE_DEFAULT = 1;
    /**
     * Name sent to the server for push channel 2.
     */
    private static final String SHARK_CHANNEL = "SharkPush";

    /**
     * Private, so instances come only from getInstance.
     */
    private PushTokenReporter() {
    }

    public static PushTokenReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "86b469d3bdd79c40a149a8bb7e70a41d", 4611686018427387904L)) {
            return (PushTokenReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "86b469d3bdd79c40a149a8bb7e70a41d");
        }
        // SingletonHolder is initialized on its first access, so INSTANCE is created lazily, once,
        // under the JVM's class-initialization lock.
        return SingletonHolder.getInstance();
    }

    /**
     * The arrival of a token alone sends no report; reports come from onAliasResult or
     * reportToken.
     */
    @Override
    public  void onTokenResult(int appType, String newToken) {
    }

    /**
     * The token is read from CommonPushManager2 for the channel given by appType, and aliasName is
     * not used. An appType other than 1 or 2 is ignored, and a missing client or an empty token
     * skips the report.
     */
    @Override
    public  void onAliasResult(int appType, String aliasName) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(appType), aliasName}, this, changeQuickRedirect, false, "6ab32a0805f715c7f13914d6a8d4c3cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(appType), aliasName}, this, changeQuickRedirect, false, "6ab32a0805f715c7f13914d6a8d4c3cb");
            return;
        }
        String deviceId = DeviceInfoUtils.getUniqueId();
        if (appType == 1) {
            PushClient pushClient = CommonPushManager2.getInstance().getChannel(1);
            if (pushClient != null && !TextUtils.isEmpty(pushClient.getToken())) {
                reportPushToken2(pushClient.getToken(), DPMT_CHANNEL, 1, deviceId);
            }
        } else if (appType == 2) {
            PushClient pushClient2 = CommonPushManager2.getInstance().getChannel(2);
            if (pushClient2 != null && !TextUtils.isEmpty(pushClient2.getToken())) {
                reportPushToken2(pushClient2.getToken(), SHARK_CHANNEL, 1, deviceId);
            }
        }
    }

    @Override
    public  void onTagResult(int appType, String tag) {
    }

    @Override
    public  void onSwitchResult(int appType, boolean isSwitchOpen) {
    }

    @Override
    public  void onMessageReceived(int appType, CommonPushMessage message) {
    }

    @Override
    public  void onMessageClicked(int appType, CommonPushMessage message) {
    }

    /**
     * Nothing is sent unless the current driver is logged in. retry(3) resubscribes up to three
     * more times after an error before giving up.
     */
    public void reportPushToken2(final String token, final String channel, int platform, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{token, channel, Integer.valueOf(1), deviceId}, this, changeQuickRedirect, false, "f73be16d03fe74f511dd037dfa2152bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, channel, Integer.valueOf(1), deviceId}, this, changeQuickRedirect, false, "f73be16d03fe74f511dd037dfa2152bf");
        } else if (!DriverManagerImpl.getInstance().getDriver().isLogin()) {
        } else {
            // The request is wrapped by z.a with 3L before it is subscribed with
            // ApiCallback.empty(); its result is not passed back to the caller.
            rx.Observable observable = NetworkServiceImpl.getInstance().create(IPushService.class).reportPushToken(channel, token, 1, deviceId).retry(3L);
            observable.subscribe(ApiCallback.empty());
        }
    }

    /**
     * Reports the two channels one after the other. Each is skipped on its own when its client is
     * missing or its token is empty. With a logged-out driver, both calls become no-ops inside
     * reportPushToken2.
     */
    public void reportToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "163f9ddaf8c6b75321d3951f7c018ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "163f9ddaf8c6b75321d3951f7c018ef4");
            return;
        }
        String deviceId = DeviceInfoUtils.getUniqueId();
        PushClient pushClient = CommonPushManager2.getInstance().getChannel(1);
        if (pushClient != null && !TextUtils.isEmpty(pushClient.getToken())) {
            reportPushToken2(pushClient.getToken(), DPMT_CHANNEL, 1, deviceId);
        }
        PushClient pushClient2 = CommonPushManager2.getInstance().getChannel(2);
        if (pushClient2 != null && !TextUtils.isEmpty(pushClient2.getToken())) {
            reportPushToken2(pushClient2.getToken(), SHARK_CHANNEL, 1, deviceId);
        }
    }

    /**
     * Holder idiom: INSTANCE lives here so that it is built only when getInstance first touches
     * this class.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PushTokenReporter INSTANCE = new PushTokenReporter();

        public SingletonHolder() {
        }

        public static PushTokenReporter getInstance() {
            return INSTANCE;
        }
    }
}
