/*
 * Puts the push client behind the common push interface as a single shared instance. setPushConfig
 * must run before init or register, because both call initPush, which reads pushConfig. initPush
 * saves the application context, starts PushClient with its providers, and swallows any failure.
 * setEnabled and getToken use that saved context, so they rely on init or register having run
 * first. init also forwards any token that is already known. Later tokens arrive through the
 * receiver's token broadcast.
 */
package com.meituan.qcs.dianpingpush;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushClient;
import com.dianping.base.push.pushservice.PushConfig;
import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushManager implements com.meituan.qcs.commonpush.interfaces.PushClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long timeoutMs = 5000;

    /**
     * {@link PushManager} 单例
     *
     * @return the instance
     */
    public static PushManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless a patch takes over the call, this returns the instance built once by
        // InstanceHolder.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7167d9791a8ea0b9fead783cbb15d59", 4611686018427387904L) ? (PushManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7167d9791a8ea0b9fead783cbb15d59") : InstanceHolder.get();
    }

    private Context appContext;
    /**
     * Public and unchecked; if it is still null when initPush runs, pushConfig.getAppId() throws
     * inside the try and the whole setup is silently skipped.
     */
    public PushConfig pushConfig;

    /**
     * 设置推送配置
     *
     * @param pushConfig 推送配置的对象
     */
    public final void setPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    @Override
    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "52a07cc971c6d174dfe49b1dc816a227", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "52a07cc971c6d174dfe49b1dc816a227");
            return;
        }
        initPush(context);
        String token = PushClient.getToken(context);
        // An empty or null token is not forwarded. A token that arrives later reaches
        // CommonPushManager2 through the RECEIVE_TOKEN broadcast instead.
        if (!TextUtils.isEmpty(token)) {
            CommonPushManager2.getInstance().dispatchToken(this, token);
        }
    }

    private void initPush(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8224082a9ad69ba2993cda6f7c633108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8224082a9ad69ba2993cda6f7c633108");
            return;
        }
        // Set before the try, so the context used by setEnabled and getToken is saved even if
        // setup fails.
        appContext = context.getApplicationContext();
        try {
            // PushClient is initialised before any provider is added and before start, and every
            // added provider is in place by the time start runs.
            PushClient.init(context, pushConfig, pushConfig.getAppId());
            String xiaomiId = pushConfig.getXiaomiId();
            String xiaomiKey = pushConfig.getXiaomiKey();

            // A provider that needs credentials is added only when both values are non-empty. The
            // two providers without credentials are always added.
            if (!TextUtils.isEmpty(xiaomiId) && !TextUtils.isEmpty(xiaomiKey)) {
                PushClient.addProvider(new com.dianping.xiaomipush.XiaomiPushProvider(xiaomiId, xiaomiKey));
            }

            PushClient.addProvider(new com.dianping.huaweipush.HuaweiPushProvider());
            PushClient.addProvider(new com.dianping.vivopush.VivoPushProvider());

            String meizuId = pushConfig.getMeizuId();
            String meizuKey = pushConfig.getMeizuKey();

            if (!TextUtils.isEmpty(meizuId) && !TextUtils.isEmpty(meizuKey)) {
                PushClient.addProvider(new com.dianping.meizupush.MeizuPushProvider(meizuId, meizuKey));
            }

            String oppoKey = pushConfig.getOppoKey();
            String oppoSecret = pushConfig.getOppoSecret();
            if (!TextUtils.isEmpty(oppoKey) && !TextUtils.isEmpty(oppoSecret)) {
                PushClient.addProvider(new com.dianping.oppopush.OppoPushProvider(oppoKey, oppoSecret));
            }

            PushClient.setAutoUpdate(true);
            // start comes last, after auto-update is set and every provider is registered.
            PushClient.start(context);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public final void register(Context context, String senderId) {
        if (PatchProxy.isSupport(new Object[]{context, senderId}, this, changeQuickRedirect, false, "0a70c60c00578608f59e93a35dc6668a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, senderId}, this, changeQuickRedirect, false, "0a70c60c00578608f59e93a35dc6668a");
            return;
        }
        // Runs the same setup as init but does not forward an existing token; senderId does not
        // affect the result.
        initPush(context);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "352827d467a5c6726c8e99dba2887d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "352827d467a5c6726c8e99dba2887d3b");
        } else {
            PushClient.setPushEnabled(appContext, enabled);
        }
    }

    @Override
    public final String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5280c0381369c129a111ff0c00fa173e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5280c0381369c129a111ff0c00fa173e");
        }
        return PushClient.getToken(appContext);
    }

    /**
     * 单例容器
     */
    final static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 该 {@link PushManager} 全局实例
         */
        private static PushManager INSTANCE;

        static {
            // Built in the holder's static initializer. The JVM runs class initialization once, on
            // the first get(), which gives a single lazily created instance without locking.
            INSTANCE = new PushManager();
        }

        public InstanceHolder() {
        }

        public static PushManager get() {
            return INSTANCE;
        }
    }
}
