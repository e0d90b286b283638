/*
 * Holds process-wide navigation settings in a lazily created singleton. Some settings live in
 * memory: map mode, enabled, navigating, voice, source name and a de-duplicated listener list.
 * These reset to the constructor defaults in each process. The chosen navigation app, the
 * open-navigation preference and the 3D-open stamp are persisted in PreferenceStore under the
 * ConfigKeys names. updateOpen3dTimestamp writes that stamp, and getOpen3dTimestamp hands it to
 * NaviTimeStamp to decide whether to remind the user.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.navigation.bean.NaviTimeStamp;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class NaviGlobalConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NaviGlobalConfig";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static NaviGlobalConfig instance;

    public interface ConfigKeys {
        String OPEN_3D_TIMESTAMP_KEY = "open_3d_timestamp";
        String OPEN_NAV_KEY = "open_nav";
        String DEFAULT_MAP_KEY = "default_map";
    }

    public interface NaviFlags {
        int FLAG_1 = 1;
        int FLAG_2 = 1 << 1;
        /**
         * Same value as FLAG_2 (1 << 1 is 2); the constructor uses this one as the default
         * mapMode.
         */
        int FLAG_2_ALT = 2;
        int FLAG_4 = 1 << 2;
        int FLAG_8 = 1 << 3;
    }

    public int mapMode;
    public boolean enabled;
    public String sourceName;
    private boolean navigating;
    private boolean voiceEnabled;

    /**
     * Last stamp written in this process. It stays null until the first updateOpen3dTimestamp
     * call, so that first call always persists.
     */
    private NaviTimeStamp open3dTimestamp;

    @NonNull private List<NaviController.NaviStateListener> observers;

    public final int getMapMode() {
        return mapMode;
    }

    public final void setMapMode(int flag) {
        mapMode = flag;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public NaviGlobalConfig() {
        enabled = false;
        sourceName = "kuai";
        mapMode = NaviFlags.FLAG_2_ALT;
        observers = new ArrayList<>();
    }

    public static NaviGlobalConfig getInstance() {
        if (instance == null) {
            synchronized (NaviGlobalConfig.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new NaviGlobalConfig();
                }
            }
        }
        return instance;
    }

    public final void setNavigating(boolean status) {
        navigating = status;
    }

    public final void setVoiceEnabled(boolean status) {
        voiceEnabled = status;
    }

    public final boolean isNavigating() {
        return navigating;
    }

    public final boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public final void addObserver(@NonNull NaviController.NaviStateListener listener) {
        // Keeps at most one entry per listener, compared with equals, so adding the same listener
        // twice changes nothing.
        if (observers.contains(listener)) return;
        observers.add(listener);
    }

    public final void removeObserver(@NonNull NaviController.NaviStateListener listener) {
        observers.remove(listener);
    }

    @Nullable
    public final List<NaviController.NaviStateListener> getObservers() {
        return observers;
    }

    @NonNull
    public final NavigationAppType getNaviApp() {
        String naviApp = PreferenceStore.getDefault().getString(ConfigKeys.DEFAULT_MAP_KEY, NavigationAppType.Inner.name());
        try {
            // valueOf throws for a stored name that matches no enum constant; the catch then falls
            // back to Inner.
            return NavigationAppType.valueOf(naviApp);
        } catch (Exception e) {
            Logger.error(TAG, "getNaviApp error");
            return NavigationAppType.Inner;
        }
    }

    public final void setNaviApp(@Nullable NavigationAppType app) {
        // A null app is stored as Inner, the same default getNaviApp uses when the key is missing.
        if (app == null) app = NavigationAppType.Inner;
        PreferenceStore.getDefault().putString(ConfigKeys.DEFAULT_MAP_KEY, app.name());
    }

    public final void setNaviOpenPref(boolean open) {
        PreferenceStore.getDefault().putBoolean(ConfigKeys.OPEN_NAV_KEY, open);
    }

    public final boolean isNaviOpenPref() {
        return PreferenceStore.getDefault().getBoolean(ConfigKeys.OPEN_NAV_KEY, true);
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final String getSourceName() {
        return sourceName;
    }

    //注：日期与版本号与上次记录一致时不再更新
    public final void updateOpen3dTimestamp() {
        NaviTimeStamp timeStamp = new NaviTimeStamp(System.currentTimeMillis(), AppInfo.getVersionName());
        // The date has day precision, so repeated calls on the same day with the same app version
        // return here without writing.
        if (timeStamp.matches(open3dTimestamp)) return;
        Logger.trace(TAG, "set open 3d timestamp: " + timeStamp);
        open3dTimestamp = timeStamp;
        // The constructor above has just set the static timestampKey to this stamp's
        // "date,version", which getOpen3dTimestamp later parses.
        PreferenceStore.getDefault().putString(ConfigKeys.OPEN_3D_TIMESTAMP_KEY, NaviTimeStamp.timestampKey);
    }

    @NonNull
    public final NaviTimeStamp getOpen3dTimestamp() {
        // A missing key gives null, which parse turns into a stamp with needRemindUser set.
        return NaviTimeStamp.parse(PreferenceStore.getDefault().getString(ConfigKeys.OPEN_3D_TIMESTAMP_KEY, null));
    }
}
