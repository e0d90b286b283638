/*
 * Keeps the monitor settings that arrive from Horn. init() loads the last saved JSON and
 * subscribes to environment changes; on each change it registers a Horn listener that saves new
 * JSON to the diggers_monitor_config preferences. getConfig() parses the saved JSON once into a
 * MonitorConfig and fills in defaults. The parsed object is kept and never reset here, so JSON
 * saved after the first getConfig call is not parsed in this process.
 */
package com.meituan.qcs.diggers.stat.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.diggers.ContextHolder;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.qcs.diggers.DiggersUtils;
import com.meituan.qcs.diggers.Environment;
import com.meituan.qcs.diggers.GsonProvider;
import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MonitorConfigHolder {

    static final String TAG = MonitorConfigHolder.class.getSimpleName();
    /**
     * The raw JSON last read from or written to prefs. It is null until init() or getConfig()
     * loads it, and "" when nothing is saved.
     */
    static volatile String cachedConfig;
    /**
     * The parsed result, built once under the class lock in getConfig().
     */
    private static volatile MonitorConfig config;

    public static void init() {
        cachedConfig = getPrefs().getString("config", "");
        // Debouncing by 100 ms means a burst of environment changes leads to a single Horn
        // registration, made with the last environment.
        DiggersManager.getInstance().environment
                .subject
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Environment>() {
                    @Override
                    public void call(Environment env) {
                        Map<String, Object> hornParams = DiggersUtils.toHornParams(env);
                        // Registers again on every debounced change, passing the current
                        // environment as Horn parameters.
                        Horn.register("qcs_diggers_monitor_config", new HornCallback() {
                            @Override
                            public void onChanged(boolean b, String config) {
                                // Only successful callbacks with a non-null body are saved; others
                                // are ignored.
                                if (b && config != null) {
                                    DiggersLog.logDebug(TAG, "monitor config coming:", config);
                                    // Writes to prefs only when the text differs from the cached
                                    // copy, which avoids rewriting identical config.
                                    if (!config.equals(cachedConfig)) {
                                        cachedConfig = config;
                                        getPrefs().edit().putString("config", config).apply();
                                    }
                                }
                            }
                        }, hornParams);
                        DiggersLog.logDebug(TAG, "register horn with: ", hornParams);
                    }

                });
    }

    @NonNull
    static SharedPreferences getPrefs() {
        return ContextHolder.getContext()
                .getSharedPreferences("diggers_monitor_config", Context.MODE_PRIVATE);
    }

    @NonNull
    public static MonitorConfig getConfig() {
        if (config == null) {
            synchronized (MonitorConfigHolder.class) {
                if (config == null) {
                    // Covers getConfig being called before init(), which would otherwise leave
                    // cachedConfig null.
                    if (cachedConfig == null) {
                        cachedConfig = getPrefs().getString("config", "");
                    }
                    if (!TextUtils.isEmpty(cachedConfig)) {
                        try {
                            // The JSON must wrap the settings in a top-level monitorConfig object.
                            // A parse error is reported and logged, and the code falls through to
                            // the defaults.
                            HornMonitorConfig c = GsonProvider.get().fromJson(cachedConfig, HornMonitorConfig.class);
                            config = c.monitorConfig;
                        } catch (Exception e) {
                            DiggersMonitor.reportConfigParseError(e);
                            DiggersLog.logTrace(TAG, e);
                        }
                    }

                    // Covers an empty saved string, a parse failure, and JSON without
                    // monitorConfig.
                    if (config == null) {
                        config = new MonitorConfig();
                    }
                    // 默认配置
                    if (config.logFileInfoReporterConfig == null) {
                        // Default: reporting enabled with a 6 h interval. LogFileInfoReporter
                        // still applies its 3 h floor to this value.
                        config.logFileInfoReporterConfig = new Config(true, TimeUnit.HOURS.toMillis(6));
                    }
                }
            }
        }
        return config;
    }

    @Keep
    static class HornMonitorConfig {
        @SerializedName("monitorConfig")
        @Expose
        @Keep
        MonitorConfig monitorConfig;

        private HornMonitorConfig() {
        }

        @Override
        public String toString() {
            return "HornMonitorConfig{monitorConfig=" + monitorConfig + '}';
        }
    }
}
