package com.meituan.android.uptodate;

import android.content.Context;

import com.meituan.android.uptodate.download.VersionInfoTask;
import com.meituan.android.uptodate.interfac.DownloadListener;
import com.meituan.android.uptodate.interfac.OnVersionInfoErrorListener;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.UpdatePrefs;
import com.meituan.qcs.module.toolkit.AppInfo;

import java.util.Map;

/**
 * The update SDK's entry: switched on or off for the app, it checks the server for a newer
 * version (answering the listener on the main thread) and takes the version the host offers to
 * the driver, with the settings of its download ({@link UpToDateManager}).
 */
public final class c_2 {

    private final UpToDateManager manager;

    private c_2(UpToDateManager manager) {
        this.manager = manager;
    }

    /** Switches checks on or off; while off a check answers that there is no update. */
    public static void a(boolean enable) {
        UpToDateManager.enabled = enable;
    }

    public static c_2 a(Context context) {
        return new c_2(UpToDateManager.getInstance(context));
    }

    /** How many times a failed download is tried again. */
    public c_2 a(int retryCount) {
        manager.retryCount = Math.max(0, retryCount);
        return this;
    }

    /** The name the downloaded package is saved under (with ".apk"). */
    public c_2 a(String fileName) {
        manager.fileName = fileName;
        return this;
    }

    public c_2 a(DownloadListener listener) {
        manager.listener = listener;
        return this;
    }

    /** The version offered to the driver, under the host's update key; the download takes it. */
    public void a(VersionInfo versionInfo, String updateKey) {
        manager.versionInfo = versionInfo;
        manager.updateKey = updateKey;
        UpdatePrefs.getInstance(manager.getContext()).putString2("update_key", updateKey);
    }

    /**
     * Checks the server for a newer version of this app for the driver and city; a test
     * environment (any but "" or "release") asks the test server. A failed check reaches onError.
     */
    public void a(String appName, String channel, String environment, long userId, long cityId,
            boolean clearCache, Map<String, String> extraParams, final OnVersionInfoErrorListener listener) {
        if (!UpToDateManager.enabled) {
            listener.onSuccess(null);
            return;
        }
        boolean isDebug = environment != null && !environment.isEmpty() && !"release".equals(environment);
        new VersionInfoTask(manager.getContext(), AppInfo.getVersionCode(), channel, appName, userId, cityId,
                clearCache, isDebug, extraParams) {
            @Override
            protected void onPostExecute(VersionInfo info) {
                if (info != null && info.exception != null) {
                    listener.onError(info.exception);
                } else {
                    listener.onSuccess(info);
                }
            }
        }.execute();
    }
}
