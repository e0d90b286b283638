/*
 * Holds process-wide connection settings, seeded at construction from timeouts saved in
 * XChannelPrefs and replaced when a remote config under the key xchannel changes.
 * registerHornListener subscribes with the user id. Each non-empty update is parsed on the
 * XChannelGlobal handler, its changed timeouts are written to prefs, and only then is the shared
 * volatile config swapped. The getters read whichever config is current, turning switches into
 * booleans and raising timeouts below 10 seconds to defaults.
 */
package com.meituan.qcs.xchannel.config;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.util.GsonHolder;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.util.XChannelPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 从 Horn 获取连接的配置信息
 */

public final class HornConfigManager {
    private static final String HORN_KEY = "xchannel";

    private static HornConfigManager instance;

    private static final int DEFAULT_CONNECT_TIMEOUT = 10;
    private static final int DEFAULT_READ_TIMEOUT = 30;
    private static final int DEFAULT_WRITE_TIMEOUT = 30;

    /**
     * Synchronized so concurrent first calls cannot build two managers, each reading prefs
     * separately.
     */
    public synchronized static HornConfigManager getInstance() {
        if (instance == null) {
            instance = new HornConfigManager();
        }
        return instance;
    }

    /**
     * Volatile so a config swapped on the handler thread is seen by getters on other threads. The
     * constructor sets it non-null and the listener assigns only parsed non-null values, so
     * getters dereference it without checks.
     */
    public volatile ConnectionConfig2 config;

    public void registerHornListener(String uid) {
        // A null or empty uid is registered as "-1", so the parameter map always carries a uid.
        final String validUid = TextUtils.isEmpty(uid) ? "-1" : uid;
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", validUid);
        Horn.register(HORN_KEY, new HornCallback() {
            @Override
            public void onChanged(boolean enable, final String result) {
                // Disabled or empty pushes are dropped, leaving the current config in place.
                if (enable && !TextUtils.isEmpty(result)) {
                    XChannelLog.logToNetworkLog("horn changed: " + result);
                    // Parsing and the swap happen on the XChannelGlobal handler rather than inside
                    // the callback.
                    XChannelGlobal.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ConnectionConfig2 cc;
                            // A malformed payload is logged and discarded, and the previous config
                            // stays active.
                            try {
                                cc = GsonHolder.getGson().fromJson(result, ConnectionConfig2.class);
                            } catch (JsonParseException e) {
                                XChannelLog.logToNetworkLog("horn config parse failed: " + e.getMessage());
                                return;
                            }
                            if (cc != null) {
                                // Must precede the assignment: notifyTimeoutChanges compares
                                // against the old config, so after the swap it would find no
                                // differences and save nothing.
                                notifyTimeoutChanges(cc);
                                config = cc;
                            }
                        }
                    });
                }
            }
        }, maps);
    }

    private void setConfig(ConnectionConfig2 config) {
        this.config = config;
    }

    /**
     * 请求后如果处于断线状态是否重连
     *
     * @return 是/否
     */
    public boolean isReconnectOnRequest() {
        return this.config.reconnectOnRequest == ConnectionConfig2.DEFAULT_ENABLED;
    }

    /**
     * 请求后断线状态重连的间隔时间
     *
     * @return 间隔时间（秒）
     */
    public int getReconnectOnRequestInterval() {
        // Returned as pushed, with no lower bound, unlike the timeouts.
        return config.reconnectOnRequestIntervalSeconds;
    }

    /**
     * 发生网络错误后
     *
     * @return 重连/不重连
     */
    public boolean isReconnectOnError() {
        return this.config.reconnectOnError == ConnectionConfig2.DEFAULT_ENABLED;
    }

    /**
     * 发生网络错误后重连间隔
     *
     * @return 间隔秒数
     */
    public int getReconnectOnErrorInterval() {
        return config.reconnectOnErrorIntervalSeconds;
    }

    /**
     * 获取连接超时时间
     *
     * @return 超时时间
     */
    public int getConnectTimeout() {
        // Values of 10 or more pass through; anything lower, including 0 or a negative value,
        // yields 10.
        if (config.connectTimeOut >= DEFAULT_CONNECT_TIMEOUT) {
            return config.connectTimeOut;
        }
        return DEFAULT_CONNECT_TIMEOUT;
    }

    /**
     * 读取超时时间
     *
     * @return 超时时间
     */
    public int getReadTimeout() {
        // 小于 10 秒时使用默认值
        if (config.readTimeOut >= DEFAULT_CONNECT_TIMEOUT) {
            // The threshold is DEFAULT_CONNECT_TIMEOUT (10), but the fallback is 30: readTimeOut 5
            // returns 30, 10 returns 10, and 45 returns 45.
            return config.readTimeOut;
        }
        return DEFAULT_READ_TIMEOUT;
    }

    /**
     * 写入超时时间
     *
     * @return 超时时间
     */
    public int getWriteTimeout() {
        // 小于 10 秒时使用默认值
        if (config.writeTimeOut >= DEFAULT_CONNECT_TIMEOUT) {
            // Same rule as reads: writeTimeOut 8 returns 30 and 12 returns 12.
            return config.writeTimeOut;
        }
        return DEFAULT_WRITE_TIMEOUT;
    }

    /**
     * 通知超时配置是否有变更
     */
    private void notifyTimeoutChanges(ConnectionConfig2 cc) {
        // Only differing fields are persisted, and raw values are saved before any floor, so a
        // pushed 5 is stored as 5 and seeds the next construction. If the current config is null,
        // nothing is written.
        if (cc != null && this.config != null) {
            if (this.config.connectTimeOut != cc.connectTimeOut) {
                XChannelPrefs.getInstance().putInt("connect_time_out", cc.connectTimeOut);
            }
            if (this.config.readTimeOut != cc.readTimeOut) {
                XChannelPrefs.getInstance().putInt("read_time_out", cc.readTimeOut);
            }
            if (this.config.writeTimeOut != cc.writeTimeOut) {
                XChannelPrefs.getInstance().putInt("write_time_out", cc.writeTimeOut);
            }
        }
    }

    /**
     * 构造函数中，初始化的时候最先加载的配置
     */
    public HornConfigManager() {
        this.config = new ConnectionConfig2();
        // Timeouts start from values persisted by notifyTimeoutChanges, or from the defaults when
        // none are saved, so earlier pushed timeouts apply before any remote update arrives. The
        // reconnect switches keep ConnectionConfig2's initializers until a push replaces them.
        this.config.connectTimeOut = XChannelPrefs.getInstance().getInt("connect_time_out", DEFAULT_CONNECT_TIMEOUT);
        this.config.writeTimeOut = XChannelPrefs.getInstance().getInt("write_time_out", DEFAULT_WRITE_TIMEOUT);
        this.config.readTimeOut = XChannelPrefs.getInstance().getInt("read_time_out", DEFAULT_READ_TIMEOUT);

    }
}
