/*
 * Connects the receiver to Horn remote config. The constructor builds the receive key from the
 * shared ReceiverConfig's hashKey and initialises Horn. registerConfigListener parses config
 * pushes into CodeConfig on the main thread, and registerCodeListener requests a verification code
 * for a given hashKey and length. unregisterListeners then clears both registrations by key.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.HashMap;

/**
 * @des horn 配置管理类
 */
public final class RemoteConfigManager {
    ReceiverConfig config;
    /**
     * Main-looper handler shared with HornCodeCallback, so both result paths touch ReceiverConfig
     * on the main thread.
     */
    Handler mainHandler;
    private String receiveSuffix = "_android_receive";
    private String receiveHornKey = "";
    private String pendingKey;
    public String codeHornKey = "ultrasonic_code";

    public RemoteConfigManager() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.config = ReceiverConfig.getInstance();
        // The key is fixed at construction; for example, hashKey "abc" gives
        // "abc_android_receive", and a later change to config.hashKey does not alter it.
        this.receiveHornKey = config.hashKey + receiveSuffix;
        Horn.init(config.context);
    }

    public final void registerConfigListener() {
        Horn.register(receiveHornKey, new HornCallback() {
            @Override
            public final void onChanged(boolean enable, final String result) {
                UltrasonicLogger.logInfo("ConfigManager", "onChanged: enable:" + enable + " result:" + result);
                // Disabled or empty pushes are ignored, leaving the current config and the saved
                // value untouched.
                if (!enable || TextUtils.isEmpty(result)) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        CodeConfig codeConfig = null;
                        try {
                            // If config or its Gson is null, nothing is parsed or saved and the
                            // existing config stays in place.
                            if (config != null && config.gson != null) {
                                codeConfig = config.gson.fromJson(result, CodeConfig.class);
                                ReceiverConfig.getInstance().saveConfig(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure stores null in place of the raw JSON, while the
                            // in-memory config keeps its previous value because codeConfig remains
                            // null.
                            ReceiverConfig.getInstance().saveConfig(null);
                        }

                        if (codeConfig != null)  {
                            ReceiverConfig.getInstance().config = codeConfig;
                        }
                    }
                });
            }
        }, null);
    }

    /**
     * @des 请求服务器对应 hashkey 的校验码
     */
    public final void registerCodeListener(String hashKey, int length, final CodeCallback callback) {
        HashMap<String, Object> extraInfos = new HashMap<>();

        extraInfos.put("hashKey", hashKey);
        // The length is sent as a string; for example, 4 becomes "4".
        extraInfos.put("codeLength", String.valueOf(length));
        UltrasonicLogger.logInfo("ConfigManager", "onChanged: hashKey:" + hashKey + " codeLength:" + length);
        // Each call registers a new HornCodeCallback under the same codeHornKey, carrying this
        // request's parameters.
        Horn.register(codeHornKey, new HornCodeCallback(this, callback), extraInfos);
    }


    public interface CodeCallback {
        void onCode(String code);
    }

    public final void unregisterListeners() {
        Horn.register(receiveHornKey, null);
        Horn.register(codeHornKey, null);
    }
}
