/*
 * Collects stack traces from throwables, cleans them up and caches them on disk, then uploads
 * summary reports on a schedule. A static singleton built by init owns a HandlerThread, and its
 * CrashHandler runs all the work in order on that thread. reportError and reportCrash turn a
 * throwable into a Bundle message; the handler runs the trace through a filter chain and stores it
 * through a CrashFileStore. A delayed upload message that reposts itself reads each cached file,
 * counts its entries and posts one gzipped JSON report per distinct entry. Reports and uploads are
 * dropped until init has built an instance whose preferences are set.
 */
package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.mtbf.impl.CrashFileStore;
import com.meituan.android.common.locate.mtbf.impl.CrashReport;
import com.meituan.android.common.locate.mtbf.impl.CrashUploader;
import com.meituan.android.common.locate.mtbf.impl.ErrorLogUploader;
import com.meituan.android.common.locate.mtbf.impl.FilterChain;
import com.meituan.android.common.locate.mtbf.impl.FormatMarkerNode;
import com.meituan.android.common.locate.mtbf.impl.HardwareAbortNode;
import com.meituan.android.common.locate.mtbf.impl.JsonCodeKeyNode;
import com.meituan.android.common.locate.mtbf.impl.PackageNameAbbreviator;
import com.meituan.android.common.locate.mtbf.impl.StoredContext;
import com.meituan.android.common.locate.mtbf.impl.StringBuilderTruncator;
import com.meituan.android.common.locate.mtbf.impl.TimeSourceHolder;
import com.meituan.android.common.locate.mtbf.impl.UploadContext;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.remote.LocateReportApi;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidCallback;
import com.meituan.uuid.UuidManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class CrashReporter {

    /**
     * Used by the static methods and the constructor. Each method first passes it to
     * PatchProxy.isSupport; when that returns true, accessDispatch handles the call and the rest
     * of the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Writes the volatile static uuid and returns the same value. The uuid callback calls it only
     * with non-empty strings, so a blank uuid never replaces one already stored.
     */
    public static String setUuid(String uuid) {
        return CrashReporter.uuid = uuid;
    }

    /**
     * Upload all pending failures from our log file
     */
    public static void uploadCachedCrashes(CrashReporter crashReporter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, crashReporter, changeQuickRedirect, false, "e3dbe3794735ad9743909ae9d3d888ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, crashReporter, changeQuickRedirect, false, "e3dbe3794735ad9743909ae9d3d888ff");
            return;
        }

        // If the store is not available, nothing is read and the cached files stay on disk for the
        // next periodic run.
        if (!crashReporter.crashStore.isAvailable()) {
            return;
        }

        // Every file in the shared static cache directory is treated as one crash log.
        File[] crashFiles = CrashFileStore.cacheDir.listFiles();

        for (int i = 0; i < crashFiles.length; i++) {
            File reportFile = crashFiles[i];
            // countEntries maps each stored entry to how many times it occurs in the file. A null
            // map marks the file as unreadable, and the file is then deleted instead of being
            // retried on every run.
            Hashtable<String, Integer> reports = crashReporter.crashStore.countEntries(reportFile);
            if (reports == null || reportFile == null) {
                LogUtils.d(LOG_TAG + (reportFile != null ? reportFile.getName() : "file") + " is invalid");
                if (reportFile != null) {
                    reportFile.delete();
                }
            } else {
                // The first-seen time is looked up by file name. If no time is stored, the current
                // time is used, so the report shows the crash as just seen.
                long firstTime = crashReporter.preferences.getLong(reportFile.getName(), TimeSourceHolder.currentTime());
                int successfulPost = 0;
                // One report is posted per distinct entry. For example, a file that holds trace A
                // three times and trace B once produces two posts, with counts 3 and 1.
                for (Enumeration<String> it = reports.keys(); it.hasMoreElements(); ) {
                    String key = it.nextElement();
                    int count = reports.get(key);
                    JSONObject json = new JSONObject();
                    // JsonCodeKeyNode runs before CrashReport on the same JSONObject. CrashReport
                    // gets type 1, the entry, its count, the first-seen time and the uuid known at
                    // this moment.
                    FilterChain<JSONObject> chain = new FilterChain<>();
                    chain.add(new JsonCodeKeyNode());
                    chain.add(new CrashReport(1, key, count, firstTime, uuid));
                    chain.dispatch(json);
                    String report = json.toString();
                    if (crashReporter.postReport(report)) {
                        successfulPost++;
                        LogUtils.d(LOG_TAG + firstTime + "," + "completed its upload of (" + report + ")" + " from " + reportFile.getName());
                    }
                }
                // The whole file is deleted once at least one of its posts succeeds. If every post
                // fails, the file is kept and tried again on the next run.
                if (successfulPost > 0 && reportFile != null) {
                    LogUtils.d(LOG_TAG + reportFile.getName() + " is deleted");
                    reportFile.delete();
                }
            }
        }
    }

    /**
     * Append a trace to the trace log
     */
    public static void reportTraceBundle(CrashReporter crashReporter, Bundle bundle) {
        // Works like the instance method of the same shape. Note that the trace is written through
        // the singleton's crashStore, not through the crashStore of the crashReporter argument.
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, crashReporter, changeQuickRedirect, false, "3db25a3d99d922271b76f4b7f1769b05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, crashReporter, changeQuickRedirect, false, "3db25a3d99d922271b76f4b7f1769b05");
            return;
        }
        // A message without data is ignored.
        if (bundle == null) {
            return;
        }
        try {
            String trace = bundle.getString(TRACE_KEY);
            // getBoolean returns false when the key is missing, so by default the format marker
            // step is skipped.
            final boolean formatMarker = bundle.getBoolean(FORMAT_KEY);
            String className = bundle.getString(FILENAME_KEY);
            //trace预处理工具
            FilterChain<StringBuilder> chain = new FilterChain<>();
            // The order of the steps matters. The truncator comes last, so the limit of 5000
            // characters applies to text that has already been filtered and had its package names
            // shortened.
            chain.add(new HardwareAbortNode());
            if (formatMarker) {
                chain.add(new FormatMarkerNode());
            }
            chain.add(new PackageNameAbbreviator());
            chain.add(new StringBuilderTruncator(TRACE_MAX_LENGTH));
            StringBuilder file = new StringBuilder(trace);
            chain.dispatch(file);
            // Stores the processed trace under the class name chosen in reportCrashDetails.
            StoredContext storedContext = new StoredContext(className, file);
            storedContext.fileStore = instance.crashStore;
            storedContext.execute();
        } catch (Throwable e) {
            // Any failure, including a trace that is missing from the bundle, is logged and that
            // trace is dropped. The handler thread keeps running.
            LogUtils.log(CrashReporter.class, e);
        }
    }

    /**
     * Process the asynchronous messages in the report queue
     */
    final class CrashHandler extends Handler {

        /**
         * Patch hook used only by the handler's own constructor and handleMessage.
         */
        public static ChangeQuickRedirect changeRedirect;

        /**
         * Binds the handler to the given looper, so report messages and upload runs are handled
         * one at a time on that thread and never at the same time.
         */
        public CrashHandler(Looper looper) {
            // The super call must come first. Because of this, the PatchProxy check that follows
            // cannot skip binding the looper.
            super(looper);
            Object[] objArr = {CrashReporter.this, looper};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a33de589cca440ef670f3fb78a9f80fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a33de589cca440ef670f3fb78a9f80fa");
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            Object[] objArr = {msg};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92b1dfe71206bbcd812987fcd88ae48d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92b1dfe71206bbcd812987fcd88ae48d");
                return;
            }
            if (msg == null) {
                return;
            }
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case MSG_REPORT_CRASH:
                    reportTraceBundle(CrashReporter.this, msg.getData());
                    break;

                case MSG_UPLOAD_CACHED:
                    // The failure is caught so the reschedule below still runs even when an upload
                    // throws.
                    try {
                        uploadCachedCrashes(CrashReporter.this);
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                    // Reposting after each run makes the upload periodic. The first run comes 30 s
                    // after scheduleUpload, and later runs come every 1,800,000 ms (30 min) until
                    // the thread quits.
                    sendEmptyMessageDelayed(MSG_UPLOAD_CACHED, CHECK_INTERVAL_MS);
                    break;
            }
        }
    }

    /**
     * Log tag and bundle keys
     */
    private static final String LOG_TAG = "LocCrashReporter>";
    /**
     * The bundle keys are shared by sendCrashMessage and reportTraceBundle. Renaming a key on only
     * one side means the trace is no longer found.
     */
    private static final String FILENAME_KEY = "filename";
    private static final String TRACE_KEY = "trace";
    private static final String FORMAT_KEY = "fmt";
    private static final int UPLOAD_DELAY_MS = 30 * 1000;              // Upload 30 seconds after creation
    private static final int CHECK_INTERVAL_MS = 30 * 60 * 1000;       // Check every 30 minutes for any cached stacks to upload
    /**
     * The number of characters StringBuilderTruncator keeps from each processed trace.
     */
    private static final int TRACE_MAX_LENGTH = 5000;
    private static final int MAX_RETRY = 1;
    /**
     * The two what codes that CrashHandler tells apart. They must stay different from each other.
     */
    private static final int MSG_REPORT_CRASH = 0x8;                   // Report a crash
    private static final int MSG_UPLOAD_CACHED = 0x10;                 // Checks for cached crashes and uploads them


    /**
     * Endpoint for error reports.
     */
    public static final String REPORT_URL = "https://reports.example/locate/v2/sdk/error";

    /**
     * Our client singleton
     */
    private static volatile CrashReporter instance;
    /**
     * The constructor sets these fields and release clears them; handler is the only way work
     * reaches the background thread.
     */
    private CrashHandler handler;
    private HandlerThread handlerThread;
    private CrashFileStore crashStore;
    /**
     * This stays null when there is no application context or when setup throws.
     * reportCrashDetails and scheduleUpload use it as the sign that the instance is ready.
     */
    private SharedPreferences preferences;
    private OkHttpClient httpClient;

    /**
     * Empty until the uuid callback delivers a value. Reports uploaded before then carry the empty
     * string.
     */
    private volatile static String uuid = "";

    public CrashReporter(OkHttpClient httpClient) {
        Object[] objArr = {httpClient};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61647b863a6fd85b817b7f035c144741", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61647b863a6fd85b817b7f035c144741");
            return;
        }
        try {
            // AppContext.appContext must be set before init runs. Otherwise preferences stays
            // null, the store is built with null, and every report is dropped.
            Context context = AppContext.appContext;
            if (context != null && context.getApplicationContext() != null) {
                preferences = ListenerRegistry.getPreferences(context.getApplicationContext());
            }
            this.httpClient = httpClient;
            // The thread is started before getLooper is called, because a HandlerThread's looper
            // only exists once the thread runs.
            handlerThread = new HandlerThread(LOG_TAG);
            handlerThread.start();
            handler = new CrashHandler(handlerThread.getLooper());
            crashStore = new CrashFileStore(preferences);
        } catch (Throwable t) {
            // On any setup failure, preferences is set back to null so the rest of the class
            // treats this instance as not ready, even if the thread had already started.
            preferences = null;
            LogUtils.d("CrashReporter init failed");
        }


        try {
            // The uuid request runs separately from the setup above, so it still runs when that
            // setup failed. The callback may arrive later, on whatever thread UuidManager uses.
            UuidManager.getInstance().requestUuid(AppContext.appContext, new UuidCallback() {

                public static ChangeQuickRedirect patchRedirect;
                @Override
                public final void onUuid(Context context, String requestUuid) {
                    Object[] objArr = {context, requestUuid};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70b7085ae09c9be5d6e6828fe7f3a22b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70b7085ae09c9be5d6e6828fe7f3a22b");
                        return;
                    }
                    try {
                        if (!TextUtils.isEmpty(requestUuid)) {
                            setUuid(requestUuid);
                        }
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                }
            });

        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }

	/**
     * Creates the singleton if needed and schedules the upload of cached crashes.
     */
    public static void init(final OkHttpClient httpClient) {
        Object[] objArr = {httpClient};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e6f606eb5c26bcfc8cbce285e8366eba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e6f606eb5c26bcfc8cbce285e8366eba");
            return;
        }
        // Double-checked locking on the volatile instance builds exactly one reporter even when
        // init is called from several threads at once. Later calls keep the existing instance and
        // ignore their httpClient.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(httpClient);
                }
            }
        }
        // This runs on every call, not only the first, and queues another delayed upload message
        // each time.
        scheduleUpload();
    }

    /**
     * Release the resources used for reporting
     */
    private void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65ae6ea47cebff3a7a78f9dbce58ba4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65ae6ea47cebff3a7a78f9dbce58ba4c");
            return;
        }
        // quit stops the looper; messages still waiting in the queue are not delivered.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = null;
        handler = null;
        // preferences is not cleared here. The instance stops being used because shutdown sets the
        // singleton to null.
        crashStore = null;
        httpClient = null;
    }

    /**
     * Shuts down the client.
     */
    public static void shutdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "da98a05cafe092ac5a41ef8cfb10454c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "da98a05cafe092ac5a41ef8cfb10454c");
            return;
        }
        // After shutdown, reports and uploads are dropped until init builds a new instance.
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * Report a context's throwable to the server
     * @param t The exception
     */
    public static void reportError(final Throwable t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "aabb71d3423a90bddea04e4a1bcff7bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aabb71d3423a90bddea04e4a1bcff7bb");
        } else {
            // A null throwable is ignored here; reportCrash passes its argument straight through.
            if (t == null) {
                return;
            }
            reportCrashDetails(t, null, false);
        }
    }

    /**
     * Report a context's throwable to the server
     * @param t The exception
     */
    public static void reportCrash(final Throwable t, boolean formatMarker) {
        Object[] objArr = {t, formatMarker?(byte) 1:(byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ab37d52bfb72a4357b9fe40f46fb9ff9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ab37d52bfb72a4357b9fe40f46fb9ff9");
        } else {
            // The formatMarker argument decides whether the format marker step is applied.
            reportCrashDetails(t, null, formatMarker);
        }
    }

    /**
     * Report to the server any throwable (regardless of type)
     * @param t The throwable to report
     * @param file The file name (not used)
     * @param formatMarker Whether the format marker step is applied to the trace
     */
    private static void reportCrashDetails(@NonNull final Throwable t, @Nullable final String file, boolean formatMarker) {
        Object[] objArr = {t, null, formatMarker?(byte) 1:(byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c264db78f94f0979fb1d767b19ea96e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c264db78f94f0979fb1d767b19ea96e0");
            return;
        }
        try {
            // Reports that arrive before init, after shutdown or after a failed setup are only
            // logged and then discarded.
            if (instance == null || instance.preferences == null) {
                LogUtils.d(LOG_TAG + "Failed to report crash");
                return;
            }
            // The file key is the class name of the direct cause if there is one, otherwise the
            // class of the throwable itself. For example, a RuntimeException wrapping an
            // IOException is filed under java.io.IOException.
            Throwable cause = t.getCause();
            String filename = cause != null ? cause.getClass().getName() : t.getClass().getName();
            // Log.getStackTraceString includes the whole cause chain. Only building the message
            // happens on the calling thread; the filtering and storing happen on the handler
            // thread.
            instance.sendCrashMessage(Log.getStackTraceString(t), formatMarker, filename);
        } catch (Throwable e) {
            LogUtils.log(CrashReporter.class, e);
        }
    }

    /**
     * Schedule the job to find cached crash
     */
    private static void scheduleUpload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e135ef9cc846693c51c02acafd6a3a42", 4611686018427387904L)) {
            try {
                // When the instance is not ready, no upload is ever scheduled, because only this
                // method and the handler itself post MSG_UPLOAD_CACHED.
                if (instance == null || instance.preferences == null) {
                    return;
                }

                // Delays the first upload by UPLOAD_DELAY_MS (30,000 ms); after that the handler
                // keeps reposting the message itself.
                instance.handler.sendEmptyMessageDelayed(MSG_UPLOAD_CACHED, UPLOAD_DELAY_MS);
            } catch (Throwable e) {
                LogUtils.log(CrashReporter.class, e);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e135ef9cc846693c51c02acafd6a3a42");
    }

    /**
     * Post a message for a trace message
     * @param trace The trace message
     * @param formatMarker The marker to use to format the trace
     */
    private void sendCrashMessage(String trace, boolean formatMarker, String className) {
        Object[] objArr = {trace, formatMarker?(byte) 1:(byte) 0, className};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3378da2906a7577a9895ba49cda5096e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3378da2906a7577a9895ba49cda5096e");
            return;
        }
        try {
            // Packs the trace, the format flag and the class name under the shared keys, so the
            // handler can unpack them on its own thread.
            Bundle bundle = new Bundle();
            bundle.putString(TRACE_KEY, trace);
            bundle.putBoolean(FORMAT_KEY, formatMarker);
            bundle.putString(FILENAME_KEY, className);

            // obtainMessage takes a message from the pool with this handler as its target, and
            // sendToTarget queues it on the background looper.
            Message msg = handler.obtainMessage(MSG_REPORT_CRASH);
            msg.setData(bundle);
            msg.sendToTarget();
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    /**
     * Append a trace to the trace log
     * @param bundle The bundle with the trace, the format flag and the file name
     */
    private void reportTraceBundle(Bundle bundle) {
        // Builds the same filter chain and writes through the same store as the static
        // reportTraceBundle.
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3db25a3d99d922271b76f4b7f1769b05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3db25a3d99d922271b76f4b7f1769b05");
            return;
        }
        if (bundle == null) {
            return;
        }
        try {
            String trace = bundle.getString(TRACE_KEY);
            final boolean formatMarker = bundle.getBoolean(FORMAT_KEY);
            String className = bundle.getString(FILENAME_KEY);
            FilterChain<StringBuilder> chain = new FilterChain<>();
            chain.add(new HardwareAbortNode());
            if (formatMarker) {
                chain.add(new FormatMarkerNode());
            }
            chain.add(new PackageNameAbbreviator());
            chain.add(new StringBuilderTruncator(TRACE_MAX_LENGTH));
            StringBuilder file = new StringBuilder(trace);
            chain.dispatch(file);
            StoredContext storedContext = new StoredContext(className, file);
            storedContext.fileStore = instance.crashStore;
            storedContext.execute();
        } catch (Throwable e) {
            LogUtils.log(CrashReporter.class, e);
        }
    }

    /**
     * Upload all pending failures from our log file
     */
    private void uploadCachedCrashes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3dbe3794735ad9743909ae9d3d888ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3dbe3794735ad9743909ae9d3d888ff");
            return;
        }
        // Uses this instance's own store and preferences; otherwise the steps are the same as in
        // the static uploadCachedCrashes.
        if (!crashStore.isAvailable()) {
            return;
        }
        File[] crashFiles = CrashFileStore.cacheDir.listFiles();
        for (int i = 0; i < crashFiles.length; i++) {
            File reportFile = crashFiles[i];
            Hashtable<String, Integer> reports = crashStore.countEntries(reportFile);
            if (reports == null || reportFile == null) {
                LogUtils.d(LOG_TAG + (reportFile != null ? reportFile.getName() : "file") + " is invalid");
                if (reportFile != null) {
                    reportFile.delete();
                }
            } else {
                // Same lookup as the static version. If the file name has no stored time, the
                // current time is used.
                long firstTime = preferences.getLong(reportFile.getName(), TimeSourceHolder.currentTime());
                int successfulPost = 0;
                for (Enumeration<String> it = reports.keys(); it.hasMoreElements(); ) {
                    String key = it.nextElement();
                    int count = reports.get(key);

                    JSONObject json = new JSONObject();
                    FilterChain<JSONObject> chain = new FilterChain<>();
                    chain.add(new JsonCodeKeyNode());
                    chain.add(new CrashReport(1, key, count, firstTime, uuid));
                    chain.dispatch(json);
                    String report = json.toString();

                    if (postReport(report)) {
                        successfulPost++;
                        LogUtils.d(LOG_TAG + firstTime + "," + "completed its upload of (" + report + ")" + " from " + reportFile.getName());
                    }
                }
                // As in the static version, one successful post is enough to delete the file. A
                // file where every post failed stays for the next run.
                if (successfulPost > 0 && reportFile != null) {
                    LogUtils.d(LOG_TAG + reportFile.getName() + " is deleted");
                    reportFile.delete();
                }
            }
        }
    }

    /**
     * Post a crash to the reporting server
     * @param json The updated JSON report
     * @return Whether the report posted successfully
     */
    private boolean postReport(String json) {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5de67f5c192084565e39769e1470fdb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5de67f5c192084565e39769e1470fdb");
        }
        // If no client was passed to init, a default OkHttpClient is created here and kept for
        // later posts.
        if (httpClient == null) {
            try {
                httpClient = new OkHttpClient();
            } catch (Throwable t) {
                LogUtils.log(CrashReporter.class, t);
            }
        }
        byte[] gzipContent;
        try {
            // The request body is the UTF-8 bytes of the JSON, gzip-compressed. If this step
            // fails, false is returned, so the entry counts as not posted.
            gzipContent = FileUtils.gzipCompress(json.getBytes("UTF8"));
            LogUtils.d(LOG_TAG + json);
        } catch (Throwable t) {
            LogUtils.d("CrashReporter json or gzip generate exception");
            return false;
        }

        // The upload context carries the compressed body and the preferences to whichever uploader
        // is chosen below.
        UploadContext<byte[]> ctx = new UploadContext<>(gzipContent, preferences);
        LocateReportApi locator = LocateReportApi.instance;

        try {
            // LocateReportApi.instance is used when it exists. Otherwise CrashUploader posts to
            // REPORT_URL through httpClient, and with neither available the report is not sent.
            if (locator != null) {
                ctx.uploader = new ErrorLogUploader(locator);
            } else if (httpClient != null) {
                ctx.uploader = new CrashUploader(httpClient, REPORT_URL);
            } else {
                return false;
            }

            // This result decides whether the caller counts the post as a success, and so whether
            // the cached file is deleted.
            return ctx.execute();
        } catch (Throwable t) {
            LogUtils.log(t);
            return false;
        }
    }
}
