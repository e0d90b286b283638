/*
 * Singleton facade over the ultrasonic receiver that sets up shared state in ReceiverConfig and
 * then forwards calls to a ReceiverProxy built over a RemoteConfigManager. init stores the
 * context, a Gson instance, the hash key and storage on ReceiverConfig, then restores a cached
 * CodeConfig from JSON before creating the manager and proxy and registering the config listener.
 * Each forwarding method does nothing while receiver is null, so calls made before init are
 * dropped; setHashKey reports this case instead. release resets the proxy, clears ReceiverConfig
 * and drops the singleton so the next getInstance builds a fresh, uninitialised object.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public final class ReceiverProxy2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ReceiverProxy2 instance;
    public ReceiverProxy receiver;
    private RemoteConfigManager configManager;
    /**
     * Guards init so repeated calls skip setup; only release sets it back to false.
     */
    private volatile boolean initialized = false;

    public ReceiverProxy2() {
    }

    public static synchronized ReceiverProxy2 getInstance() {
        if (instance == null) {
            instance = new ReceiverProxy2();
        }
        return instance;
    }

    public final void init(Context context, String hashKey) {
        if (!initialized) {
            // Prefers the application context and falls back to the given context when
            // getApplicationContext returns null.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ReceiverConfig.getInstance().context = appContext;

            // Serialises NaN and Infinity instead of rejecting them and leaves HTML characters
            // unescaped; the same instance also parses the cached config below.
            Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();
            ReceiverConfig.getInstance().gson = gson;

            ReceiverConfig.getInstance().hashKey = hashKey;

            //初始化storage
            ReceiverStorage.getInstance().init(context);
            ReceiverConfig.getInstance().storage = ReceiverStorage.getInstance();

            //从缓存中读取
            String saveConfigJson = ReceiverConfig.getInstance().loadConfig();
            // A null or empty cache skips the restore and keeps whatever config ReceiverConfig
            // already holds.
            if (!TextUtils.isEmpty(saveConfigJson)) {
                try {
                    CodeConfig savedConfig = gson.fromJson(saveConfigJson, CodeConfig.class);
                    // A null parse result also leaves the existing config in place.
                    if (savedConfig != null) {
                        ReceiverConfig.getInstance().config = savedConfig;
                    }
                } catch (Exception e) {
                    // A cache that fails to parse is overwritten with an empty string, so later
                    // inits skip it instead of failing on it again.
                    e.printStackTrace();
                    //清除本地配置
                    ReceiverConfig.getInstance().saveConfig("");
                }

            }

            configManager = new RemoteConfigManager();
            receiver = new ReceiverProxy(configManager);

            // Runs only after the proxy exists, because the proxy is built on this same manager.
            configManager.registerConfigListener();


        }

        // Set outside the if, so it ends true whether or not this call did the setup.
        initialized = true;
    }

    public final void setLogEnabled(boolean enabled) {
        // Logging is switched on or off according to the argument.
        UltrasonicLogger.setEnabled(enabled);
    }

    public final void dispatchCode(int[] digits) {
        if (receiver != null) {
            // Clears the stored key through ReceiverConfig before the new digits reach the proxy.
            ReceiverConfig.getInstance().setHasKey(null);
            receiver.updateResultCodes(digits);
        }
    }

    public final void setHashKey(String hashKey) {
        if (receiver != null) {
            receiver.setHashKey(hashKey);
        } else {
            Reporter.reportHashKeyNull("setHashKey mReceiverProxy = null");
        }

    }

    /**
     * Calls the proxy's startParsing; does nothing before init.
     */
    public final void flushPending() {
        if (receiver != null) {
            receiver.startParsing();
        }
    }

    /**
     * Calls the proxy's stopParsing; does nothing before init.
     */
    public final void startRecording() {
        if (receiver != null) {
            receiver.stopParsing();
        }
    }

    public final void markStartTime() {
        Reporter.reportStart();
    }

    public final void release() {
        if (receiver != null) {
            receiver.reset();
        }
        ReceiverConfig.getInstance().clearInstance();
        // After this, getInstance returns a new object whose receiver stays null until init runs
        // again.
        instance = null;
        initialized = false;
    }

    public final void setCodeMatchListener(CodeMatchListener listener) {
        if (receiver != null) {
            receiver.setParseCallback(listener);
        }
    }

    public final void setParseResultListener(ParseResultListener listener) {
        if (receiver != null) {
            receiver.setTestDataListener(listener);
        }
    }

    public interface ParseResultListener {
        void onResult(Map<String, String> map);
    }

    public interface CodeMatchListener {
        void onMatch(String code, String hashKey, String expectCode);
    }
}
