/*
 * Buffers location, BLE and app-list log entries in local files and uploads them later under a
 * network and quota policy, working with log type codes 0 (locate), 1 (BLE) and 2 (app list). The
 * static writers format an entry and hand it to storeLog, which writes it to AlogFileStore on a
 * LocateExecutor thread if AlogStrategy allows writing. Delayed uploads are posted by
 * scheduleUploads at startup, when Wi-Fi reports CONNECTED and when a config push carries a newer
 * upload time; each one goes through startUpload into doUpload. doUpload lets only one upload per
 * type run at a time and checks network, write permission and request quota before LogFileUploader
 * runs on a background task. All static entry points call through the single instance created by
 * init, so init must run first.
 */
package com.meituan.android.common.locate.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LocateLogModel;
import com.meituan.android.common.locate.log.model.LogRecord;
import com.meituan.android.common.locate.log.utils.AlogInfoParser;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.remote.LocateReportApi;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.LocateAsyncTask;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Every method first asks PatchProxy whether a replacement is registered on redirectHandle; if it
 * is, the call is forwarded there and the body below is skipped. As a ConfigCallback, the instance
 * receives upload settings pushed through ListenerRegistry.
 */
public final class Alog implements ListenerRegistry.ConfigListener.ConfigCallback {

    public static final boolean enabled = true;

    private static final String logTag = "Alog ";

    /**
     * Upload period from config, loaded from preferences at construction and updated by
     * onConfigReceived; -1 when nothing has been stored.
     */
    public static volatile int uploadPeriod = -1;
    /**
     * True only after the last config carried a log_last_upload_time newer than the stored one,
     * and false after any other config that parses.
     */
    public static volatile boolean forceUpload = false;
    private static Alog instance = null;
    /**
     * When true, locate uploads are not put on the regular 60-second schedule and are scheduled
     * only after a config update.
     */
    private static boolean pointToPointUpload = false;
    private static SharedPreferences prefs;
    /**
     * Newest log_last_upload_time accepted from config; a config value must be greater than this
     * to trigger an upload.
     */
    private long lastUploadTime;

    /**
     * Store for client locations and events; it stays null until the first instance is built, and
     * the background tasks below check it before use.
     */
    private static AlogInfoParser storage;

    private Context context;
    private AlogStrategy strategy;
    private LogFileUploader uploader;
    /**
     * Per-type guards set in doUpload and cleared in the upload task's onPostExecute, so a second
     * request for a type is dropped while that type is in flight.
     */
    private volatile boolean locateUploading = false;
    private volatile boolean bleUploading = false;
    private volatile boolean appListUploading = false;
    public static ChangeQuickRedirect redirectHandle;

    /**
     * Wires the collaborators in order: it registers for config callbacks, initialises the log
     * model, builds the strategy and then the uploader that depends on it, restores persisted
     * upload settings and listens for Wi-Fi changes.
     */
    public Alog(Context context, LocateReportApi locateApi, OkHttpClient client) {

        if (PatchProxy.isSupport(new Object[]{context, locateApi, client}, this,
                redirectHandle, false, "9f9d87346f502104670b84a648f1f911", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, locateApi, client}, this,
                    redirectHandle, false, "9f9d87346f502104670b84a648f1f911");
            return;
        }

        this.context = context;
        ListenerRegistry.register(this);
        LocateLogModel.init(context);
        strategy = new AlogStrategy(context);
        uploader = new LogFileUploader(context, locateApi, client, strategy);
        storage = AlogInfoParser.getInstance();
        prefs = ListenerRegistry.getPreferences();
        // Without preferences the fields keep their initial values, so pointToPointUpload stays
        // false and uploadPeriod stays -1.
        if (prefs != null) {
            lastUploadTime = prefs.getLong("log_last_upload_time", 1584688086544L);
            pointToPointUpload = prefs.getBoolean("enable_point_to_point_upload", false);
            uploadPeriod = prefs.getInt("upload_period", -1);
        }
        registerWifiReceiver(context);
    }

    /**
     * Creates the shared instance that every static method uses and schedules the first round of
     * uploads; calling it again replaces the instance and registers another config listener and
     * Wi-Fi receiver.
     */
    public static void init(Context context, LocateReportApi locateApi, OkHttpClient client) {
        if (PatchProxy.isSupport(new Object[]{context, locateApi, client}, null,
                redirectHandle, true, "66c2f0aef1310a4b380435cc44ba5306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, locateApi, client}, null,
                    redirectHandle, true, "66c2f0aef1310a4b380435cc44ba5306");
            return;
        }
        instance = new Alog(context, locateApi, client);
        LogUtils.d(logTag + " init ok");
        scheduleUploads(false);
    }

    public static Alog getInstance() {
        return instance;
    }

    /**
     * Posts delayed uploads per type: BLE after 30 s and app list after 40 s in every case. Locate
     * goes after 60 s in normal mode; with pointToPointUpload it goes after 5 s, and only when
     * isPostOrUpdate is true, so a Wi-Fi reconnect then queues only BLE and app list.
     */
    private static void scheduleUploads(boolean isPostOrUpdate) {
        if (PatchProxy.isSupport(new Object[]{isPostOrUpdate ? (byte) 1 : (byte) 0}, null,
                redirectHandle, true, "ca732e6700485e04130e7e6743a90b01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isPostOrUpdate ? (byte) 1 : (byte) 0}, null,
                    redirectHandle, true, "ca732e6700485e04130e7e6743a90b01");
            return;
        }
        scheduleUploadAfter(30 * 1000, 1);// ble
        scheduleUploadAfter(40 * 1000, 2);// app list

        if (!pointToPointUpload) {
            scheduleUploadAfter(60 * 1000, 0);// locate
            LogUtils.d("60 seconds later upload locate data");
        } else {
            if (isPostOrUpdate) {
                scheduleUploadAfter(5 * 1000, 0);
                LogUtils.d("5 seconds later upload locate data");
            }
        }
    }

    /**
     * Runs startUpload for the type on the TaskExecutor handler after the delay; nothing is
     * cancelled, so repeated calls queue repeated runs, and doUpload's flags drop those that
     * overlap a running upload.
     */
    public static void scheduleUploadAfter(long milliSec, final int uploadType) {
        if (PatchProxy.isSupport(new Object[]{new Long(milliSec), uploadType}, null,
                redirectHandle, true, "e8bf8bb0a201879f93bc517bfcfabe62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(milliSec), uploadType}, null,
                    redirectHandle, true, "e8bf8bb0a201879f93bc517bfcfabe62");
            return;
        }
        TaskExecutor.getInstance().handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect redirectHandle;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this,
                        redirectHandle, false, "ede41f40c58969c6cc41f1eed0416f84", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this,
                            redirectHandle, false, "ede41f40c58969c6cc41f1eed0416f84");
                    return;
                }

                startUpload(uploadType);
            }
        }, milliSec);
    }

    /**
     * Parses the pushed JSON and persists each recognised key. The point-to-point flag is updated
     * before scheduleUploads runs, so the new value decides whether locate is queued at 5 s or 60
     * s. Malformed JSON or any other failure is logged and leaves the remaining fields unchanged.
     */
    @Override
    public void onConfigReceived(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this,
                redirectHandle, false, "7b8a7988324770ad6adcc369474a8360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this,
                    redirectHandle, false, "7b8a7988324770ad6adcc369474a8360");
            return;
        }

        if (prefs == null) {
            prefs = ListenerRegistry.getPreferences();
        }
        try {
            LogUtils.d("Alog receive alog upload info : " + str);
            JSONObject object = new JSONObject(str);
            long newtime = 0;
            // The previous time is captured before any update. For example, with a stored 100 a
            // config of 200 sets forceUpload, stores 200 and schedules uploads, while a config of
            // 100 or one without the key (newtime stays 0) only clears forceUpload.
            long lasttime = lastUploadTime;
            if (object.has("enable_point_to_point_upload"))  {
                pointToPointUpload = object.getBoolean("enable_point_to_point_upload");
                prefs.edit().putBoolean("enable_point_to_point_upload", pointToPointUpload).apply();

            }
            if (object.has("upload_period")) {
                uploadPeriod = object.getInt("upload_period");
                prefs.edit().putInt("upload_period", uploadPeriod).apply();
            }
            if (object.has("log_last_upload_time")) {
                newtime = object.getLong("log_last_upload_time");
            }
            LogUtils.d("new time is : " + newtime + "last time is : " + lasttime);
            if (newtime > lasttime) {
                forceUpload = true;
                lastUploadTime = newtime;
                scheduleUploads(true);
                prefs.edit().putLong("log_last_upload_time", newtime).apply();
            } else {
                forceUpload = false;
            }
        } catch (Throwable th) {
            LogUtils.log(th);
        }
    }

    /**
     * Registers a receiver for Wi-Fi state and connectivity broadcasts on the given context so
     * uploads can be retried when a connection comes up.
     */
    private void registerWifiReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this,
                redirectHandle, false, "6c5d26cbfbda49e405bbed323c13df05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this,
                    redirectHandle, false, "6c5d26cbfbda49e405bbed323c13df05");
            return;
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(new WifiConnStateReceiver(), filter);
            LogUtils.d("registerReceiver Alog initWifiStateListener WifiConnStateReceiver");
        } catch (Throwable th) {
            // registration failures are ignored
        }
    }

    /**
     * Inner receiver bound to the enclosing Alog; it moves each broadcast onto TaskExecutor before
     * reading it.
     */
    class WifiConnStateReceiver extends BroadcastReceiver {

        private static final String receiverTag = "wifiReceiver";
        public static ChangeQuickRedirect redirectHandle;

        public WifiConnStateReceiver() {

            if (PatchProxy.isSupport(new Object[]{Alog.this}, this, redirectHandle,
                    false, "00c8e9fc26c880bf88539434aeb27623", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Alog.this}, this, redirectHandle,
                        false, "00c8e9fc26c880bf88539434aeb27623");
            }
        }

        @Override
        public void onReceive(final Context context, Intent intent) {

            if (PatchProxy.isSupport(new Object[]{context, intent}, this, redirectHandle,
                    false, "2eb386972f619e57d7c6cd6fd1e230c0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, redirectHandle,
                        false, "2eb386972f619e57d7c6cd6fd1e230c0");
                return;
            }

            TaskExecutor.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect redirectHandle;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, redirectHandle,
                            false, "529d0a317a5abb8967cf8f764f43e474", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirectHandle,
                                false, "529d0a317a5abb8967cf8f764f43e474");
                        return;
                    }

                    String action = intent.getAction();
                    // Only the Wi-Fi network-state action is acted on; connectivity broadcasts
                    // reach the receiver but fall through. A CONNECTED state schedules the normal
                    // round without the point-to-point locate upload.
                    if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            Alog.scheduleUploads(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Wraps the locate string in a timestamped JSON entry and stores it as type 0; an empty result
     * from toJson is dropped, and failures in storeLog, including calls made before init, are
     * caught and logged.
     */
    public static void writeLocateLog(String tag, String locateLogString) {
        if (PatchProxy.isSupport(new Object[]{tag, locateLogString}, null,
                redirectHandle, true, "64906eeae0a7af5686e2ad5ce48e1e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, locateLogString}, null,
                    redirectHandle, true, "64906eeae0a7af5686e2ad5ce48e1e1e");
            return;
        }

        String contentWithTime = new LogRecord.JsonLogEntry(locateLogString, false).toJson();
        if (TextUtils.isEmpty(contentWithTime)) {
            LogUtils.d("contentWithTime is empty return");
            return;
        }

        try {
            instance.storeLog(tag, contentWithTime, 0);// locate
        } catch (Throwable th) {
            LogUtils.log(th);
        }
    }

    /**
     * Same path as writeLocateLog, but the entry is built with the flag set to true and stored as
     * type 1.
     */
    public static void writeBleLog(String tag, String bleString) {
        if (PatchProxy.isSupport(new Object[]{tag, bleString}, null,
                redirectHandle, true, "a96d1bec9cde1087ce321882ef347406", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, bleString}, null,
                    redirectHandle, true, "a96d1bec9cde1087ce321882ef347406");
            return;
        }

        String contentWithTime = new LogRecord.JsonLogEntry(bleString, true).toJson();
        if (TextUtils.isEmpty(contentWithTime)) {
            LogUtils.d("contentWithTime is empty return");
            return;
        }

        try {
            instance.storeLog(tag, contentWithTime, 1);// ble
        } catch (Throwable th) {
            LogUtils.log(th);
        }
        LogUtils.d("ble will be write : " + contentWithTime);
    }

    /**
     * Unlike the other writers, the content is stored as type 2 exactly as given, without the JSON
     * entry wrapper or an empty check.
     */
    public static void writeAppListLog(String tag, String content) {
        if (PatchProxy.isSupport(new Object[]{tag, content}, null,
                redirectHandle, true, "6cdf284b3ed6cbcc9487431cbc4963c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, content}, null,
                    redirectHandle, true, "6cdf284b3ed6cbcc9487431cbc4963c8");
            return;
        }

        try {
            instance.storeLog(tag, content, 2);// app list
        } catch (Throwable th) {
            LogUtils.log(th);
        }
    }

    /**
     * Runs the write gate and formatting on the caller's thread and only the file write on
     * LocateExecutor; when the strategy disables writing, the entry is discarded, not queued.
     */
    private void storeLog(String tag, String content, final int logType) {
        if (PatchProxy.isSupport(new Object[]{tag, content, logType}, this, redirectHandle,
                false, "7f88ad8de0c1ca9b7acef64fc4f9ae07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, content, logType}, this, redirectHandle,
                    false, "7f88ad8de0c1ca9b7acef64fc4f9ae07");
            return;
        }

        if (!strategy.isWriteEnabled()) {
            LogUtils.d(tag + "not write because config:");
            return;
        }
        final String formatted = new LogRecord(tag, content, null).format();
        LogUtils.d("Alog store str:" + formatted);
        LocateExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect redirectHandle;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, redirectHandle,
                        false, "43f19c0831222b32e16092c0cebad2e0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirectHandle,
                            false, "43f19c0831222b32e16092c0cebad2e0");
                    return;
                }

                AlogFileStore.writeLog(context, formatted, logType);
            }
        });
    }

    /**
     * Checks tag and location validity on the caller's thread, then filters by the location's
     * "from" extra on LocateExecutor before recording it in storage.
     */
    public static synchronized void logClientLocation(final String tag, final Location location) {
        if (PatchProxy.isSupport(new Object[]{tag, location}, null,
                redirectHandle, true, "de66018b04ff8d39f938f79fac034878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, location}, null,
                    redirectHandle, true, "de66018b04ff8d39f938f79fac034878");
            return;
        }

        if (TextUtils.isEmpty(tag) || !LocationUtils.locCorrect(location)) {
            return;
        }
        LocateExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect redirectHandle;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, redirectHandle,
                        false, "27090d5a03a6dd97d860a8b88e5f785a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirectHandle,
                            false, "27090d5a03a6dd97d860a8b88e5f785a");
                    return;
                }

                Bundle extras = location.getExtras();
                String from = "";
                if (extras != null) {
                    from = extras.getString("from");
                }
                // A location with no extras or no "from" value is never recorded.
                if (TextUtils.isEmpty(from)) {
                    return;
                }

                // locations from gps or post are not recorded
                if ("post".equals(from) || "gps".equals(from)) {
                    return;
                }
                // For the ClientCacheLocation tag only locations whose source is "cache" pass;
                // every accepted location is recorded under the single key ClientLocation whatever
                // the tag.
                if ("ClientCacheLocation".equals(tag)) {
                    if (!"cache".equals(from)) {
                        return;
                    }
                }
                if (storage != null) {
                    storage.recordLocation("ClientLocation", location);
                }
            }
        });
    }

    /**
     * Stores a tag and text pair in the shared storage on LocateExecutor; an empty tag or empty
     * text is ignored.
     */
    public static synchronized void logEvent(final String tag, final String extraInfo) {
        if (PatchProxy.isSupport(new Object[]{tag, extraInfo}, null,
                redirectHandle, true, "e33dd32ed6243544e3d7b544dc5992ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, extraInfo}, null,
                    redirectHandle, true, "e33dd32ed6243544e3d7b544dc5992ad");
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(extraInfo)) {
            return;
        }
        LocateExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect redirectHandle;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, redirectHandle,
                        false, "64f1999eef9bfa4c1b3999be12c20172", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirectHandle,
                            false, "64f1999eef9bfa4c1b3999be12c20172");
                    return;
                }

                if (storage != null) {
                    storage.storeLogInfo(tag, extraInfo);
                }
            }
        });
    }

    /**
     * Lets the strategy restart its counters when the day has changed before uploading, so the
     * quota checks in doUpload see the new day.
     */
    public static void resetAndUpload(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null,
                redirectHandle, true, "4b0dde9e0793b3a1b6401d64850e04f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, null,
                    redirectHandle, true, "4b0dde9e0793b3a1b6401d64850e04f2");
            return;
        }

        instance.strategy.resetCounterIfNewDay();
        startUpload(type);
    }

    /**
     * Shared entry for scheduled and direct uploads; any failure, including a call before init, is
     * caught and logged here instead of reaching the handler or the caller.
     */
    public static void startUpload(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null,
                redirectHandle, true, "01e89bec377509a026b13fb891e6b1a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, null,
                    redirectHandle, true, "01e89bec377509a026b13fb891e6b1a4");
            return;
        }

        try {
            instance.doUpload(type);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Synchronized so checking and setting a type's in-flight flag happens atomically. A type
     * outside 0 to 2 sets no flag and so is never deduplicated.
     */
    private synchronized void doUpload(final int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this,
                redirectHandle, false, "26b56c8c5636c630e28e2ea040f7471e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this,
                    redirectHandle, false, "26b56c8c5636c630e28e2ea040f7471e");
            return;
        }

        switch (type) {
            case 0:// locate
                if (locateUploading) {
                    return;
                } else {
                    LogUtils.d("is uploading locate");
                    locateUploading = true;
                }
                break;
            case 1:// ble
                if (bleUploading) {
                    return;
                } else {
                    LogUtils.d("is uploading ble");
                    bleUploading = true;
                }
                break;
            case 2:// app list
                if (appListUploading) {
                    return;
                } else {
                    LogUtils.d("is uploading applist");
                    appListUploading = true;
                }
                break;
            default:
                break;
        }
        // The three gates run in order: a usable network, then write permission, then the
        // strategy's request quota; the first that fails ends the call before any background work
        // starts.
        if (!canUploadOnNetwork()) {
            return;
        }
        if (!strategy.isWriteEnabled()) {
            return;
        }
        //想上传全部文件，也受最大请求数限制
        if (!strategy.isUploadAllowed()) {
            return;
        }

        // The upload itself runs in doInBackground; the strategy decides between sending every
        // file of the type and sending only a default-size batch, and uploader failures are logged
        // rather than thrown.
        LocateAsyncTask<Void> uploadTask = new LocateAsyncTask<Void>() {
            public static ChangeQuickRedirect redirectHandle;

            @Override
            public Void doInBackground(Void... params) {
                if (PatchProxy.isSupport(new Object[]{params}, this,
                        redirectHandle, false, "1623d46cbe4f8de41d15bf67f722f0a4", 4611686018427387904L)) {
                    return (Void) PatchProxy.accessDispatch(new Object[]{params}, this,
                            redirectHandle, false, "1623d46cbe4f8de41d15bf67f722f0a4");
                }

                LogUtils.d("Alog doInBackground");
                try {
                    //策略上传需全部文件 或 很久没上传
                    if (strategy.isUploadAllFiles()) {
                        LogUtils.d("Alog will upload all : " + type);
                        uploader.uploadFiles(type);

                    } else {
                        LogUtils.d("Alog will upload file reached limited : " + type);
                        uploader.uploadFilesWithDefaultSize(type);
                    }
                } catch (Throwable e) {
                    LogUtils.log(this.getClass(), e);
                }

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (PatchProxy.isSupport(new Object[]{result}, this,
                        redirectHandle, false, "d8cf1c7a0f5f158c9fa2e116be80043d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this,
                            redirectHandle, false, "d8cf1c7a0f5f158c9fa2e116be80043d");
                    return;
                }

                LogUtils.d("Alog onPostExecute");
                // Clears the in-flight flag for the type so the next scheduled or direct request
                // can start a new upload.
                switch (type) {
                    case 0:// locate
                        locateUploading = false;
                        LogUtils.d("uploading end : " + type);
                        break;
                    case 1:// ble
                        bleUploading = false;
                        LogUtils.d("uploading end : " + type);
                        break;
                    case 2:// app list
                        appListUploading = false;
                        LogUtils.d("uploading end : " + type);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // errors are ignored
            }
        };
        uploadTask.execute();
    }

    /**
     * Wi-Fi always permits uploading; otherwise the decision falls to the mobile-data check.
     */
    private boolean canUploadOnNetwork() {
        if (PatchProxy.isSupport(new Object[0], this,
                redirectHandle, false, "13e78abe7ab55d9c7cfffa1983c3492f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    redirectHandle, false, "13e78abe7ab55d9c7cfffa1983c3492f");
        }

        if (WifiInfoProvider.getInstance(context).isWifiConnected()) {
            return true;
        }
        boolean mobileData = isMobileDataAllowed();
        LogUtils.d("Alog is mobile data:" + mobileData);
        return mobileData;
    }

    /**
     * Mobile data counts only on a high-speed connection, and only while the strategy reports
     * remaining mobile-data allowance; a slower connection always returns false.
     */
    private boolean isMobileDataAllowed() {
        if (PatchProxy.isSupport(new Object[0], this,
                redirectHandle, false, "b34b299a01efacb7a9c34efa1c97b200", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    redirectHandle, false, "b34b299a01efacb7a9c34efa1c97b200");
        }

        if (LocationUtils.isHighSpeedNetworkConnected(context)) {
            return strategy.hasRemainingMobileData();
        }
        return false;
    }
}
