/*
 * Loads script text for a FileKey and keeps local copies current. fetchScript tries the memory
 * cache, then the file at the key's alias (read asynchronously through JsFileCache), then the
 * asset at its fallback path, and answers through LoadCallback. registerHorn subscribes the key's
 * category on JsFileHornRegistry, and each delivered JSON value has the key's name looked up and
 * its script written to both the memory cache and the alias file. Read outcomes are logged and
 * sent to the monitor with elapsed milliseconds and source.
 */
package com.meituan.qcs.js.core.file;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.r.js.core.tools.StreamUtils;
import com.meituan.qcs.r.js.core.tools.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class ScriptFileManager {

    public static final String TAG = StringUtils.safeString("JSFileManager");

    /**
     * Source codes handed to LoadCallback.onLoaded and the monitor; reportReadError passes -1 in
     * their place.
     */
    public static final int SOURCE_MEMORY = 1;      //来自内存
    public static final int SOURCE_FILE = 2;        //来自外存
    public static final int SOURCE_ASSETS = 3;        //来自assets

    private final JsFileHornRegistry hornClient = new JsFileHornRegistry();
    /**
     * Shared by the write path in refreshFileCache and the read path in readLocalFile; both
     * address the file by FileKey.alias.
     */
    public JsFileCache fileStore = new JsFileCache();
    /**
     * Filled by horn updates and by successful file reads, keyed by FileKey.cacheKey; asset reads
     * never put anything here.
     */
    public ScriptMemoryCache memoryCache = new ScriptMemoryCache();
    public Context context;

    public ScriptFileManager(Context context) {
        this.context = context;
    }

    /**
     * Category, name and alias must all be non-null, otherwise an IllegalArgumentException is
     * thrown before anything is registered.
     */
    public final void registerHorn(@NonNull final FileKey request) {
        Logger.trace(TAG, "try register horn:" + request.resolvedName);
        if (request.category == null || request.name == null || request.alias == null) {
            Logger.error(TAG, "error param");
            throw new IllegalArgumentException();
        }

        hornClient.register(context, request.category, HornRefreshListener.create(this, request));
    }

    public final void refreshFromHorn(FileKey request, String hornResult) {
        applyHornUpdate(request, hornResult);
    }

    /**
     * Gives up at the first problem, logging it and sending a monitor event: empty name, empty
     * payload, or a missing or empty script. The payload must be a JSON object whose member named
     * request.name holds the script, e.g. {"a":"code"} with name "a" yields "code".
     */
    private void applyHornUpdate(@NonNull FileKey request, @Nullable String hornResult) {
        Logger.trace(TAG, "try refresh:" + request.resolvedName);
        String name = request.name;
        if (TextUtils.isEmpty(name)) {
            Logger.error(TAG, "horn cache error : empty key");
            JsManager.getInstance().jsMonitor.reportEvent(request.resolvedName, 3361);
            return;
        }

        if (TextUtils.isEmpty(hornResult)) {
            Logger.error(TAG, "horn cache error : empty horn result");
            JsManager.getInstance().jsMonitor.reportEvent(request.resolvedName, 3362);
            return;
        }

        String script = null;
        try {
            JSONObject json = new JSONObject(hornResult);
            // getString throws when the member is absent; the catch leaves script null, which the
            // emptiness check below then reports.
            script = json.getString(name);
        } catch (JSONException e) {
            Logger.error(TAG, "horn parse error", e);
        }

        if (TextUtils.isEmpty(script)) {
            Logger.error(TAG, "horn parse error : empty script");
            JsManager.getInstance().jsMonitor.reportEvent(request.resolvedName, 3363);
            return;
        }

        // Memory and file are updated independently, so a key without cacheKey still gets its file
        // written.
        if (request.cacheKey != null) {
            Logger.trace(TAG, "refresh memory cache:" + request.resolvedName);
            memoryCache.put(request.cacheKey, script);
        }

        if (request.alias != null) {
            // The retry counter starts at 0.
            refreshFileCache(request.resolvedName, request.alias, script, 0);
        }
    }

    /**
     * Writes asynchronously and, on each failure, calls itself again with count + 1 and no delay.
     * Starting from 0, that is up to four attempts (counts 0 to 3) before the last error is logged
     * and reported.
     */
    final void refreshFileCache(@NonNull final String name, @NonNull final String path, @NonNull final String script, final int count) {
        Logger.trace(TAG, "refresh file cache:" + name);
        fileStore.writeFileAsync(context, path, script, new JsFileCache.WriteCallback() {
            @Override
            public final void onSuccess() {
                Logger.trace(TAG, "write file success:" + name);
                JsManager.getInstance().jsMonitor.reportEvent(name, 3360);
            }

            @Override
            public final void onError(@NonNull Exception e) {
                if (count < 3) {
                    refreshFileCache(name, path, script, count + 1);
                } else {
                    Logger.error(TAG, "write file fail:" + name, e);
                    JsManager.getInstance().jsMonitor.reportEvent(name, 3364);
                }
            }
        });
    }

    public final void fetchScript(@NonNull final FileKey request, @NonNull final LoadCallback callback) {
        Logger.trace(TAG, "try fetchScript :" + request.resolvedName);
        // The start time is carried through the asynchronous chain, so the reported cost covers
        // every fallback step taken.
        final long startTime = System.nanoTime();
        // alias wins: fallback is read directly only when there is no alias, and otherwise only
        // after the file read fails.
        if (request.alias != null) {
            String script;

            if (request.cacheKey != null) {
                script = memoryCache.get(request.cacheKey);
            } else {
                script = null;
            }

            if (script != null) {
                reportReadSuccess(request.resolvedName, callback, 3301, SOURCE_MEMORY, script, startTime);
                return;
            }

            readLocalFile(request, request.alias, callback, startTime);
        } else if (request.fallback != null) {
            readAssetFile(request.resolvedName, request.fallback, callback, startTime);
        } else {
            // Neither alias nor fallback is set, so there is nothing to read.
            reportReadError(request.resolvedName, callback, 3313, "empty path", new IllegalArgumentException("empty path"), startTime);
        }
    }

    /**
     * On success the script is copied into the memory cache, so the next fetchScript for the same
     * cacheKey answers from memory. On failure it falls back to assets when a fallback exists.
     */
    private void readLocalFile(@NonNull final FileKey request, @NonNull final String path, @NonNull final LoadCallback callback, final long startTime) {
        Logger.trace(TAG, "try read local file :" + request.resolvedName);
        fileStore.readFileAsync(context, path, new JsFileCache.ReadCallback() {
            @Override
            public final void onSuccess(@NonNull String script) {
                if (request.cacheKey != null) {
                    memoryCache.put(request.cacheKey, script);
                }
                reportReadSuccess(request.resolvedName, callback, 3301, SOURCE_FILE, script, startTime);
            }

            @Override
            public final void onError(@NonNull Exception e) {
                if (request.fallback != null) {
                    readAssetFile(request.resolvedName, request.fallback, callback, startTime);
                } else {
                    // This error is reported under the file path, not resolvedName.
                    reportReadError(path, callback, 3311, "read cache error", e, startTime);
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread; when reached from readLocalFile, that is the
     * thread JsFileCache calls back on. An empty asset counts as a failure, like an IOException,
     * and failures are reported under the asset path.
     */
    public final void readAssetFile(@NonNull final String name, @NonNull final String path, @NonNull final LoadCallback callback, final long startTime) {
        Logger.trace(TAG, "try read assets file: " + name);
        try {
            InputStream fis = context.getAssets().open(path);

            String script = StreamUtils.readStream(fis);
            if (TextUtils.isEmpty(script)) {
                reportReadError(path, callback, 3312, "read assets error - empty", null, startTime);
                return;
            }

            reportReadSuccess(name, callback, 3302, SOURCE_ASSETS, script, startTime);
        } catch (IOException e) {
            reportReadError(path, callback, 3312, "read assets error", e, startTime);
        }
    }

    public final void reportReadError(@NonNull String name, @NonNull LoadCallback callback, int stat, String errorMessage, Exception e, long startTime) {
        Logger.error(TAG, name + ": read error, reason:" + errorMessage, e);
        callback.onError(errorMessage);
        // Computed after the callback returns, so the time spent in the callback is included; the
        // division truncates, e.g. 2,499,999 ns gives 2 ms.
        int cost = (int) ((System.nanoTime() - startTime) / 1000000L);
        JsManager.getInstance().jsMonitor.reportEventWithSource(name, stat, cost, -1);
    }

    public final void reportReadSuccess(@NonNull String name, @NonNull LoadCallback callback, int stat, int sourceType, String script, long startTime) {
        Logger.trace(TAG, name + ": read success, source:" + sourceType);
        callback.onLoaded(sourceType, script);
        int cost = (int) ((System.nanoTime() - startTime) / 1000000L);
        JsManager.getInstance().jsMonitor.reportEventWithSource(name, stat, cost, sourceType);
    }

    /**
     * type is one of the SOURCE_ constants.
     */
    public interface LoadCallback {
        void onLoaded(int type, @NonNull String script);

        void onError(@NonNull String errorMessage);
    }

}
