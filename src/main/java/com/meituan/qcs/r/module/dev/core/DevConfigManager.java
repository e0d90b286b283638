/*
 * Keeps debug-only settings in a private SharedPreferences file named "debug" through one shared
 * instance. init must run first. Until it does, prefs is null, every setter does nothing and every
 * getter returns its fallback. The network environment is also cached in memory, and the swim lane
 * is pushed to IEnvironmentService both at init and whenever it changes.
 */
package com.meituan.qcs.r.module.dev.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.knb.api.IEnvironmentService;

/**
 * 调试配置
 */
public final class DevConfigManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final DevConfigManager instance = new DevConfigManager();

    /**
     * Stays RELEASE until init reads a stored value. The field is public, so assigning it directly
     * skips persistence.
     */
    @NonNull
    public NetEnvironment netEnvironment = NetEnvironment.RELEASE;

    /**
     * Null until init runs. Each accessor checks it and falls back to a default instead of
     * failing.
     */
    @Nullable
    public SharedPreferences prefs;

    private DevConfigManager() {
    }

    public static DevConfigManager getInstance() {
        return instance;
    }

    /**
     * The application context is taken from the argument, so passing an Activity does not leave
     * that Activity referenced by prefs.
     */
    public final void init(final Context context, @Nullable final NetEnvironment defaultNetEnv) {
        prefs = context.getApplicationContext().getSharedPreferences("debug", Context.MODE_PRIVATE);
        // With nothing stored and a null argument, the lookup below falls back to "RELEASE".
        NetEnvironment safeDefaultEnv = (defaultNetEnv == null) ? NetEnvironment.RELEASE : defaultNetEnv;
        if (null != prefs) {
            // Enum.valueOf throws IllegalArgumentException if the stored string no longer names a
            // NetEnvironment constant.
            netEnvironment = Enum.valueOf(NetEnvironment.class,
                    prefs.getString("environment_type", safeDefaultEnv.name()));
        }
        // 切换泳道
        final IEnvironmentService environmentService =
                ServiceLocator.getDefaultService(IEnvironmentService.class);
        if (null != environmentService) {
            // Passes the saved swim lane, which is null when none has been stored.
            environmentService.setHostName(getSwimLane());
        }
    }

    /**
     * 设置是否开启 Horn 格式化的调试模式
     *
     * @param isMockEnable 是否打开配置
     * @see IDevConfig#isHornDebugEnabled()
     */
    public final void setHornDebugEnabled(final boolean isMockEnable) {
        if (null != prefs) {
            prefs.edit().putBoolean("enable_horn_debug", isMockEnable).apply();
        }
    }


    /**
     * 参见 {@link IDevConfig#isHornDebugEnabled()}
     */
    public final boolean isHornDebugEnabled() {
        // When unset the result is true, but before init it is false.
        return null != prefs && prefs.getBoolean("enable_horn_debug", true);
    }

    /**
     * 获取泳道
     */
    public final String getSwimLane() {
        if (null == prefs) {
            return null;
        }
        // Null when no swim lane is saved or the key was removed.
        return prefs.getString("swim_lane", null);
    }

    /**
     * 切换泳道
     *
     * @param swimLane 具体泳道
     */
    public final void setSwimLane(@Nullable final String swimLane) {
        if (null == prefs) {
            return;
        }
        final IEnvironmentService environmentService =
                ServiceLocator.getDefaultService(IEnvironmentService.class);
        if (null != environmentService) {
            // The host name is updated before persistence and receives the argument as is,
            // including null or "".
            environmentService.setHostName(swimLane);
        }
        // Null and "" both remove the key, so getSwimLane then returns null rather than an empty
        // string.
        if (TextUtils.isEmpty(swimLane)) {
            prefs.edit().remove("swim_lane").apply();
        } else {
            prefs.edit().putString("swim_lane", swimLane).apply();
        }
    }

    /**
     * 当前环境
     */
    @NonNull
    public final NetEnvironment getNetEnvironment() {
        return netEnvironment;
    }

    /**
     * 切换环境
     *
     * @param env {@link NetEnvironment} 具体的环境
     */
    public final void setNetEnvironment(final NetEnvironment env) {
        // A null env is ignored. Before init the in-memory value is also left unchanged, so cache
        // and storage stay in step.
        if (env != null && null != prefs) {
            prefs.edit().putString("environment_type", env.name()).apply();
            netEnvironment = env;
        }
    }

    /**
     * 模拟时是否禁止网络。
     *
     * @return true 表示禁止
     */
    public final boolean isForbiddenNetworkDuringMock() {
        if (null == prefs) {
            return false;
        }
        // Defaults to false, meaning network is allowed.
        return prefs.getBoolean("forbidden_network_during_mock", false);
    }

    /**
     * 模拟时是否禁止网络。
     *
     * @param isForbidden true 表示开启禁止
     */
    public final void setForbiddenNetworkDuringMock(final boolean isForbidden) {
        if (null == prefs) {
            return;
        }
        prefs.edit().putBoolean("forbidden_network_during_mock", isForbidden).apply();
    }

    public final void setFloatShow(boolean show) {
        if (null == prefs) {
            return;
        }
        // Writes the show argument as given.
        prefs.edit().putBoolean("float_show", show).apply();
    }

    public final boolean isFloatShow() {
        // Hidden by default, and before init.
        return null != prefs && prefs.getBoolean("float_show", false);
    }

    public final void setFlutterPage(int pageId) {
        if (null == prefs) {
            return;
        }
        prefs.edit().putInt("flutter_page", pageId).apply();
    }

    public final int getFlutterPage() {
        // Returns 0 when nothing is stored or before init.
        return null != prefs ? prefs.getInt("flutter_page", 0) : 0;
    }

    public final void setEnableTts(int enable) {
        if (null == prefs) {
            return;
        }
        prefs.edit().putInt("enable_tts", enable).apply();
    }

    public final int getEnableTts() {
        // Same fallback of 0 as getFlutterPage.
        return null != prefs ? prefs.getInt("enable_tts", 0) : 0;
    }

    public final String getHornConfigString() {
        // Returns "" rather than null when unset.
        return null != prefs ? prefs.getString("horn_config_string", "") : "";
    }

    public final void setHornConfigString(String config) {
        if (null == prefs) {
            return;
        }
        // A null config is written through; a later read then gets the fallback "".
        prefs.edit().putString("horn_config_string", config).apply();
    }

    public final boolean isEnableTtsToast() {
        return null != prefs && prefs.getBoolean("enable_tts_toast", false);
    }

    public final void setEnableTtsToast(boolean enable) {
        if (null == prefs) {
            return;
        }
        prefs.edit().putBoolean("enable_tts_toast", enable).apply();
    }

    public final boolean isEnableFlutterToast() {
        // Defaults to false when unset and before init.
        return null != prefs && prefs.getBoolean("enable_flutter_toast", false);
    }

    public final void setEnableFlutterToast(boolean enable) {
        if (null == prefs) {
            return;
        }
        prefs.edit().putBoolean("enable_flutter_toast", enable).apply();
    }
}
