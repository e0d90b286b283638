/*
 * Uploads cached crash records to a remote endpoint, one HTTP POST per record. A single shared
 * instance is registered with the activity lifecycle tracker when first created, and it starts an
 * upload on the worker thread whenever the app comes to the foreground; startPeriodicUpload adds a
 * repeating schedule on top of that. Each upload pass reads up to ten records from CrashCache and
 * builds a one-record JSON array from each record plus AppInfo. It hands that array to postReport,
 * which gzips and sends it. A record is deleted from the cache, and its guid remembered, only
 * after the server answers HTTP 200, so failed records stay cached for a later pass.
 */
package com.meituan.crashreporter;

import android.text.TextUtils;

import com.meituan.crashreporter.cache.CrashCache;
import com.meituan.crashreporter.crash.CrashRecord;
import com.meituan.crashreporter.crash.CrashStackParser;
import com.meituan.crashreporter.lifecycle.ActivityLifecycleTracker;
import com.meituan.crashreporter.lifecycle.LifecycleListener;
import com.meituan.crashreporter.thread.SafeRunnable;
import com.meituan.crashreporter.thread.ThreadManager;
import com.meituan.crashreporter.util.CrashLog;
import com.meituan.crashreporter.util.NetworkUtils;
import com.meituan.metrics.traffic.hurl.HurlTrafficWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常监控上报器
 */
public class CrashUploader implements LifecycleListener {

    /**
     * Patch hook checked at the top of each method; when PatchProxy.isSupport is true for a call,
     * accessDispatch handles it and the method body is skipped.
     */
    public static ChangeQuickRedirect redirect;


    /**
     * 上报的项目名
     */
    String project;

    /**
     * 是否已开启定期上报
     */
    boolean periodicStarted;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile CrashUploader instance;

    /**
     * 已上报的guid
     */
    private HashMap<String, Boolean> uploadedGuids;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances and registering two listeners.
     */
    public static CrashUploader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "a1dc16bed8186bb9987ac238196b2868", 4611686018427387904L)) {
            return (CrashUploader) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "a1dc16bed8186bb9987ac238196b2868");
        }
        if (instance == null) {
            synchronized (CrashUploader.class) {
                if (instance == null) {
                    instance = new CrashUploader();
                    // Registered once, inside the lock, so lifecycle events reach only the shared
                    // instance.
                    ActivityLifecycleTracker.getInstance().addListener(instance);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化默认项目名与已上报缓存
     */
    public CrashUploader() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "00ebcf1afc1b0f17690afc3ea760b4e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "00ebcf1afc1b0f17690afc3ea760b4e4");
            return;
        }
        // Default value returned by getProject until setProject replaces it.
        this.project = "met_metrics_mobile";
        // Holds guids whose POST got HTTP 200, in memory only, so postReport can skip a guid this
        // instance already delivered if the record is read from the cache again.
        this.uploadedGuids = new HashMap<>();
    }

    /**
     * 开启定期上报
     */
    public final void startPeriodicUpload() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "cc54b4eaddd2e23a0a37e9be457b2027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "cc54b4eaddd2e23a0a37e9be457b2027");
            return;
        }
        // Prevents a second repeating task; the flag is set only after scheduling succeeds.
        if (this.periodicStarted) {
            return;
        }

        // An immediate pass runs first, so cached crashes go out without waiting a full interval.
        uploadAsync();

        CrashLog.log("开始定期60s上报");
        // Interval in milliseconds: 60000 (60 s) normally, 5000 (5 s) when AppContextHolder.debug
        // is set; it is used as both the first delay and the period.
        int t = 60000;
        if (AppContextHolder.debug) {
            t = 5000;
        }

        ThreadManager.getInstance().postDelayed(new SafeRunnable() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void execute() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "4e834fb8541567e19f02d07d5a8b3d07", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4e834fb8541567e19f02d07d5a8b3d07");
                    return;
                }
                // Runs directly on the ThreadManager thread each period instead of posting another
                // task.
                uploadPendingCrashes();
            }
        }, t, t);

        this.periodicStarted = true;
    }


    /**
     * Posts one upload pass to ThreadManager so the cache and network work stays off the caller's
     * thread; startPeriodicUpload and onForeground both use it.
     */
    public final void uploadAsync() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5e8a898ea14522a3032505e7a6c17f2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5e8a898ea14522a3032505e7a6c17f2c");
            return;
        }

        ThreadManager.getInstance().post(new SafeRunnable() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void execute() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "618e13a9dd45841e93bc2ad1ed78d5ba", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "618e13a9dd45841e93bc2ad1ed78d5ba");
                    return;
                }
                uploadPendingCrashes();
            }
        });
    }

    /**
     * 上报待上报的异常
     */
    private void uploadPendingCrashes() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "02c7884a6d0a491238c8e303dc300b02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "02c7884a6d0a491238c8e303dc300b02");
            return;
        }
        AppContextHolder.getInstance().ensureInitialized();
        //取出缓存中最多10条异常
        List<CrashRecord> crashes = CrashCache.queryRecent(10);
        // A null or empty query result ends the pass with no network use.
        if (crashes == null || crashes.size() <= 0) {
            return;
        }

        AppInfo ai = AppContextHolder.getAppInfo();
        // Without AppInfo or a project name nothing is sent, and the records stay cached for a
        // later pass.
        if (ai == null || TextUtils.isEmpty(ai.getProject())) {
            return;
        }
        
        JSONArray jsonArray = null;
        // Each record goes out in its own request tied to its own guid, so one failed POST does
        // not hold back the others.
        for (CrashRecord crash : crashes) {
            if (crash == null) {
                continue;
            }
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A fresh array for each record, so a payload never holds more than this one
                // crash.
                jsonArray = new JSONArray();
                JSONObject json = new JSONObject();
                json.put("category", "fe_perf_crash");
                json.put("token", ai.getToken());
                json.put("project", ai.getProject());
                json.put("osVersion", crash.os);
                String uuid = crash.uuid;
                // The record's uuid wins; otherwise AppInfo's uuid is used, and an empty string
                // when both are missing. The same value is also sent as deviceId.
                if (TextUtils.isEmpty(uuid)) {
                    uuid = ai.getUuid() == null ? "" : ai.getUuid();
                }
                json.put("uuid", uuid);
                json.put("deviceId", uuid);
                json.put("deviceManufacturer", ai.deviceManufacturer);
                json.put("deviceModel", ai.deviceModel);
                json.put("uploadTime", dateFormat.format(new Date()));
                // crash.timestamp is milliseconds since the epoch, formatted in the default time
                // zone with the same pattern as uploadTime; occurTime and crashTime carry the same
                // string.
                String crashTime = dateFormat.format(new Date(crash.timestamp));
                json.put("occurTime", crashTime);
                json.put("crashTime", crashTime);
                json.put("guid", crash.guid);
                json.put("log", crash.log);
                json.put("pageStack", crash.activity);
                String apkHash = ai.getApkHash();

                // crashUrl is added only when the page stack yields a non-empty value.
                String crashUrl = CrashStackParser.getCrashUrl(crash.activity);
                if (!TextUtils.isEmpty(crashUrl)) {
                    json.put("crashUrl", crashUrl);
                }

                String appVersionFromUserInfo = "";
                String appBuildVersionFromUserInfo = "";
                // The record's option string is parsed as JSON user info, which can supply version
                // fields, a thread name and a signal number.
                String userInfo = crash.option;
                if (!TextUtils.isEmpty(userInfo)) {
                    try {
                        JSONObject userInfoJson = new JSONObject(userInfo);

                        // Precedence differs by field: a non-empty apkHash from AppInfo wins over
                        // the user info value, while appVersion and buildVersion from user info
                        // win over AppInfo.
                        if (TextUtils.isEmpty(apkHash) && userInfoJson.has("apkHash")) {
                            apkHash = userInfoJson.getString("apkHash");
                        }
                        if (userInfoJson.has("appVersion")) {
                            appVersionFromUserInfo = userInfoJson.getString("appVersion");
                        }
                        if (userInfoJson.has("buildVersion")) {
                            appBuildVersionFromUserInfo = userInfoJson.getString("buildVersion");
                        }

                        //有线程名的上报字段中，上报
                        if (userInfoJson.has("tem_thread_name")) {
                            // Moved out of the user info: it is sent as threadName and removed so
                            // it does not appear again inside userInfo.
                            String str = userInfoJson.getString("tem_thread_name");
                            json.put("threadName", str);
                            userInfoJson.remove("tem_thread_name");
                        }
                        //有信号字段的上报字段中，上报
                        if (userInfoJson.has("tem_signo")) {
                            // The numeric signal is turned into a name for exceptionType; the key
                            // is removed even when no name is found.
                            String exceptionType = CrashStackParser
                                    .getSignalName(userInfoJson.getInt("tem_signo"));
                            if (!TextUtils.isEmpty(exceptionType)) {
                                json.put("exceptionType", exceptionType);
                            }
                            userInfoJson.remove("tem_signo");
                        }

                        // Serialized after the removals above, so only the remaining keys are
                        // sent.
                        json.put("userInfo", userInfoJson.toString());
                    } catch (Throwable e) {
                        // If option is not valid JSON, or any read above throws, the raw string is
                        // sent unchanged; threadName or exceptionType may already have been added
                        // before the failure.
                        json.put("userInfo", userInfo);
                    }
                }
                if (!TextUtils.isEmpty(apkHash)) {
                    json.put("apkHash", apkHash);
                }
                // Example: user info {"appVersion":"2.1"} gives appVersion 2.1; an absent or empty
                // value falls back to AppInfo's version.
                if (TextUtils.isEmpty(appVersionFromUserInfo)) {
                    appVersionFromUserInfo = ai.getAppVersion();
                }
                String buildVersion = appBuildVersionFromUserInfo;
                if (TextUtils.isEmpty(buildVersion)) {
                    buildVersion = ai.getBuildVersion();
                }
                json.put("buildVersion", buildVersion);
                json.put("appVersion", appVersionFromUserInfo);
                json.put("sdkVersion", ai.sdkVersion);
                json.put("appStore", crash.channel);
                json.put("resolution", ai.getResolution());
                json.put("city", crash.city);
                json.put("net", crash.net);
                json.put("userId", ai.getUserId());

                // Fixed markers sent with every record, next to category fe_perf_crash.
                json.put("type", "crash");
                json.put("platform", "Android");
                jsonArray.put(json);
            } catch (JSONException e) {
            } finally {
                // 组装失败时仍上报已生成的数组
                if (jsonArray != null) {
                    // Runs after success and after a JSONException alike; the guid lets postReport
                    // delete exactly this record from the cache.
                    postReport(jsonArray.toString(), crash.guid);
                }
            }
        }
    }

    /**
     * 上报报告以及guid
     *
     * @param log
     */
    private void postReport(String log, final String guid) {
        if (PatchProxy.isSupport(new Object[]{log, guid}, this, redirect, false, "865f6ef7f30727493148881f7ff66dcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{log, guid}, this, redirect, false, "865f6ef7f30727493148881f7ff66dcc");
            return;
        }
        // Empty payloads are dropped before any compression or network work.
        if (TextUtils.isEmpty(log)) {
            return;
        }

        // Guids already confirmed by this instance are skipped. A null guid is never recorded or
        // deleted, so such a record is posted again on each pass.
        if (guid != null && uploadedGuids.get(guid) != null) {
            //已经上报成功
            return;
        }

        // Gzip output matches the Content-Encoding header set below; a null result ends the
        // attempt and leaves the record in the cache.
        byte[] data = NetworkUtils.compressGzip(log);
        if (data == null) {
            return;
        }

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL("https://crash-report.example/perf/crash/");
            urlConnection = (HttpURLConnection) HurlTrafficWrapper.wrap(url.openConnection());
            // 3000 ms applies to connecting only.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Encoding", "gzip");
            OutputStream os = urlConnection.getOutputStream();
            os.write(data);
            os.close();
            //服务器返回成功，才删除本地数据
            int responseCode = urlConnection.getResponseCode();
            // Only HTTP 200 with a non-null guid counts as delivered: the guid is remembered and
            // that single record is deleted from the cache. Any other status leaves the record for
            // the next pass.
            if (responseCode == HttpURLConnection.HTTP_OK && guid != null) {
                System.out.println("Crash report success: " + guid);
                uploadedGuids.put(guid, true);
                String[] guidArr = new String[1];
                guidArr[0] = guid;
                CrashCache.deleteByGuids(guidArr);
            }
        } catch (Throwable e) {
            // Every failure is printed and swallowed, so the loop in uploadPendingCrashes moves on
            // to the next record.
            System.out.println("Crash report failed: " + e);
        } finally {
            if (urlConnection != null) {
                // Releases the connection on every path, whether the request succeeded or failed.
                urlConnection.disconnect();
            }
        }
    }


    @Override
    public final void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "776daf450e625dc24288a870318efb94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "776daf450e625dc24288a870318efb94");
            return;
        }
        // Each return to the foreground starts one background upload pass.
        uploadAsync();
    }

    /**
     * Going to the background starts no upload.
     */
    @Override
    public final void onBackground() {
    }

    public final void setProject(String project) {
        this.project = project;
    }

    public final String getProject() {
        return this.project;
    }
}
