/*
 * A process-wide singleton that decides whether debug events may be posted and, if so, posts them
 * to a remote log endpoint. Enabling records a timestamp, and isEnabled turns the flag off once
 * four hours have passed since then; sendLog checks it before doing anything. sendLog reads app
 * identity from DebugAppInfo, picks a base URL by the app id's last character, builds a JSON body
 * and posts it synchronously through a Retrofit service.
 */
package com.sankuai.titans;

import com.google.gson.annotations.Expose;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import org.json.JSONObject;

public final class Debugger {

    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public @interface Level {
    }
    private boolean enabled;
    private long enabledTime;
    private String logBaseUrl;
    private String gatewayUrl;

    private Debugger() {
        enabled = false;
        enabledTime = 0L;
        logBaseUrl = "https://logs.example/api/";
        gatewayUrl = "https://gateway.example/gateway/";
    }

    /**
     * The holder class is initialized, and INSTANCE built, only on the first call here.
     */
    public static Debugger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static final class InstanceHolder {
        public static final Debugger INSTANCE = new Debugger();
    }

    /**
     * The timestamp is refreshed only when enabling, so disabling keeps the old enabledTime; the
     * result is always true.
     */
    public final boolean setEnabled(final boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            this.enabledTime = System.currentTimeMillis();
        }
        return true;
    }

    public final boolean isEnabled() {
        long current = System.currentTimeMillis();
        // 4 * 3600000 ms is 14,400,000 ms, four hours: enabled at t, a call at t + 14,400,000
        // clears the flag for good until setEnabled(true) is called again.
        if (current - enabledTime >= 4 * 3600000) {
            enabled = false;
        }
        return enabled;
    }

    public final long getEnabledTime() {
        return enabledTime;
    }

    /**
     * Moves the start of the four-hour window without touching the flag.
     */
    public final void setEnabledTime(final long enabledTime) {
        this.enabledTime = enabledTime;
    }
    /**
     * 上报本地原始数据
     */
    public final Response sendLog(@Level final int level, final String event, final JSONObject payload) {
        if (!isEnabled()) {
            return null;
        }

        String appId = DebugAppInfo.getInstance().getAppId();
        String deviceId = DebugAppInfo.getInstance().getDeviceId();
        String appVersion = DebugAppInfo.getInstance().getAppVersion();
        try {
            final String baseUrl;
            // App id "1230" routes to the gateway base and "1231" to the log base; a null app id
            // throws here and the method returns null.
            if (appId.endsWith("0")) {
                baseUrl = "https://gateway.example/gateway/";
            } else {
                baseUrl = "https://logs.example/api/";
            }
            Retrofit retrofit = RetrofitProvider.createRetrofit(baseUrl);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            // Level is sent as the level argument passed.
            jsonObject.put("level", level);
            jsonObject.put("event", event);
            jsonObject.put("appId", appId);
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("payload", payload);
            // execute() blocks the calling thread until the response arrives, and its body is read
            // as DebugData.
            return retrofit.create(HttpAPI.class).postLog("debug/log",jsonObject).execute();
        } catch (Throwable e) {
            e.getMessage();
        }

        return null;
    }

    public interface HttpAPI {
        @POST
        Call<DebugData> postLog(@Url String url, @Body JSONObject requestBody);
    }

    public final class DebugData {
        @Expose
        public DebugInfo data;

        final class DebugInfo {
            @Expose
            public long time;
            @Expose
            public String text;
        }
    }

}
