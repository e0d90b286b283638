// Stands in for the verification SDK's plugin registry (com.meituan.android.yoda.plugins.PluginManager): keeps what the host registers and answers the SDK's environment, URL and listener lookups from it.
package com.meituan.android.yoda.plugins;

import com.meituan.android.yoda.YodaFaceDetectionResponseListener;
import com.meituan.android.yoda.util.YodaConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    /** Told of each face detection result; read by the face detection page. */
    public final List<YodaFaceDetectionResponseListener> faceDetectionResponseListeners = new CopyOnWriteArrayList<>();
    /** Where a face verification result is posted; empty means the SDK's default endpoint. */
    public String verifyResultUrl;

    private final List<YodaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Runnable> callbacks = new CopyOnWriteArrayList<>();
    private volatile EnvPlugin envPlugin;
    private volatile PluginProvider pluginProvider;
    private volatile FingerprintPlugin fingerprintPlugin;
    private volatile boolean installed;

    public interface NetEnvHook {
        int getNetEnv();
    }

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /** A later plugin of a kind overrides an earlier one: lookups read the newest first. */
    public void register(YodaPlugin plugin) {
        if (plugin != null) {
            plugins.add(0, plugin);
        }
    }

    public void registerPlugin(YodaPlugin plugin) {
        register(plugin);
    }

    public void registerPluginProvider(PluginProvider provider) {
        pluginProvider = provider;
    }

    public void setEnvPlugin(EnvPlugin plugin) {
        envPlugin = plugin;
    }

    public void setFingerprintPlugin(FingerprintPlugin plugin) {
        fingerprintPlugin = plugin;
    }

    /** Runs once install() has run (at once when it already has). */
    public void registerCallback(Runnable callback) {
        if (callback == null) {
            return;
        }
        if (installed) {
            callback.run();
        } else {
            callbacks.add(callback);
        }
    }

    public void install() {
        installed = true;
        for (Runnable callback : callbacks) {
            callbacks.remove(callback);
            callback.run();
        }
    }

    public boolean isInstalled() {
        return installed;
    }

    public void addFaceDetectionResponseListener(YodaFaceDetectionResponseListener listener) {
        if (listener != null) {
            faceDetectionResponseListeners.add(listener);
        }
    }

    /** The page's env plugin first, else the host's network-environment plugin, else online (1). */
    public NetEnvHook getNetEnvHook() {
        return this::getNetEnv;
    }

    private int getNetEnv() {
        EnvPlugin env = envPlugin;
        if (env != null && env.getEnv() != 0) {
            return env.getEnv();
        }
        for (YodaPlugin plugin : plugins) {
            if (plugin instanceof NetEnvPlugin) {
                return ((NetEnvPlugin) plugin).getEnvCode();
            }
        }
        return 1;
    }

    /** The newest registered plugin that sets a type, else 0. */
    public int getType() {
        for (YodaPlugin plugin : plugins) {
            if (plugin.getType() != 0) {
                return plugin.getType();
            }
        }
        return 0;
    }

    /** The newest registered plugin that sets a level, else 0. */
    public int getLevel() {
        for (YodaPlugin plugin : plugins) {
            if (plugin.getLevel() != 0) {
                return plugin.getLevel();
            }
        }
        return 0;
    }

    public String getToken() {
        PluginProvider provider = pluginProvider;
        return provider == null ? null : provider.getToken();
    }

    /** The host's fingerprint plugin; without one the fingerprint is empty. */
    public FingerprintPlugin getFingerprintPlugin() {
        FingerprintPlugin plugin = fingerprintPlugin;
        return plugin != null ? plugin : () -> "";
    }

    /** Verification server of the current environment (ends with a slash). */
    public String getBaseUrl() {
        switch (getNetEnv()) {
            case 2:
                return YodaConstants.verifyTestBaseUrl;
            case 3:
                return YodaConstants.verifyDevBaseUrl;
            case 4:
                return YodaConstants.verifyPpeBaseUrl;
            case 5:
                return YodaConstants.verifyTestEnvBaseUrl;
            default:
                return YodaConstants.verifyBaseUrl;
        }
    }

    /** The verification web pages live on the verification server. */
    public String getBaseWebUrl() {
        return getBaseUrl();
    }
}
