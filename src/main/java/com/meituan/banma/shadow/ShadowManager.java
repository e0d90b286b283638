package com.meituan.banma.shadow;

import android.content.Context;

import com.meituan.banma.databoard.DataBoard;
import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.banma.shadow.session.SessionRecord;

/**
 * Runs the shadow channel of this process: keeps the user info and starts the config fetch loop.
 */
public class ShadowManager {
    /** How many times a config was taken; 0 means the next config applies at once. */
    public static int getConfig;

    private static volatile ShadowManager instance;
    private static volatile boolean channelStarted;
    private GetConfigThread configThread;

    public static ShadowManager getInstance() {
        if (instance == null) {
            synchronized (ShadowManager.class) {
                if (instance == null) {
                    instance = new ShadowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds the shadow channel to the application and readies the data board its prefs go through
     * (SPUtil's DataBoardPreferences); the build time and log flag are not kept.
     */
    public static void init(Context context, String buildTime, boolean enableLog) {
        ShadowUserInfo.context = context.getApplicationContext();
        if (!DataBoard.getInstance().isReady()) {
            DataBoard.init(ShadowUserInfo.context);
        }
    }

    /** Forgets the signed-in user, as on logout. */
    public static void clearUserInfo() {
        ShadowUserInfo.setMtuserid("");
        ShadowUserInfo.setPhone("");
        ShadowUserInfo.setToken("");
        ShadowUserInfo.setCityId("");
    }

    public static void saveUserInfo(String mtuserid, String phone, String token, String cityid, String accessKey, String appKey) {
        ShadowUserInfo.setMtuserid(mtuserid);
        ShadowUserInfo.setPhone(phone);
        ShadowUserInfo.setToken(token);
        ShadowUserInfo.setCityId(cityid);
        ShadowPrefs.saveAccesskey(accessKey);
        ShadowPrefs.saveAppkey(appKey);
    }

    /** True in the process whose channel was started (the one that collects). */
    public static boolean isDynamicChannelProcess() {
        return channelStarted;
    }

    /**
     * Takes note of a business API the app called (accepting an order, boarding, arriving...):
     * it is counted in the behaviour session. The bill id is not kept here; the session report
     * is made for a bill by SessionRecord.getBehaviorBean.
     */
    public void postSniffAppEnv(String billId, String api) {
        SessionRecord.recordNetworkInterface(api);
    }

    /** Starts the config fetch loop once, fetching every given number of minutes. */
    public synchronized void startChannel(int minutes) {
        if (configThread == null) {
            configThread = new GetConfigThread(ShadowUserInfo.context);
            configThread.startGetConfig(minutes);
            configThread.start();
        } else {
            configThread.startGetConfig(minutes);
        }
        channelStarted = true;
    }
}
