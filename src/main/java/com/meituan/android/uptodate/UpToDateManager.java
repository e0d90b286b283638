/*
 * Holds the update state that c_2 writes and UpdateSdkWrapper reads (the offered version,
 * listener, retry count and file name) and runs the download itself. startDownload copies the
 * version and listener, reports the start, then on a worker thread tries the download up to
 * retryCount + 1 times. On success it records the file path in UpdatePrefs, reports done and posts
 * the installer launch. Every listener call is posted to the main looper.
 */
package com.meituan.android.uptodate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.uptodate.interfac.DownloadListener;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.UpdatePrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update SDK's download side: the version a check offered, the listener that shows the
 * download, and the download of the package into the app's files, after which the installer is
 * opened. The listener hears the codes below and the progress in bytes.
 */
public final class UpToDateManager {

    /** The driver chose to update: the listener starts the download. */
    public static final int CODE_DOWNLOAD_REQUESTED = 2;
    public static final int CODE_DOWNLOAD_STARTED = 4;
    public static final int CODE_DOWNLOAD_DONE = 5;
    public static final int CODE_DOWNLOAD_ERROR = 8;
    /** The installer could not be opened. */
    public static final int CODE_INSTALL_JUMP_ERROR = 12;

    /**
     * Read by c_2's check, which answers "no update" while this is false; volatile because it is
     * set and read from different threads.
     */
    static volatile boolean enabled = true;
    private static UpToDateManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile VersionInfo versionInfo;
    volatile String updateKey;
    volatile DownloadListener listener;
    /**
     * Extra attempts after the first; c_2 clamps it to at least 0, so 2 means three attempts in
     * all.
     */
    volatile int retryCount;
    /**
     * Saved as fileName + ".apk" in the app's files directory, so the default gives "update.apk".
     */
    volatile String fileName = "update";

    private UpToDateManager(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    final Context getContext() {
        return context;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static synchronized UpToDateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpToDateManager(context);
        }
        return instance;
    }

    /** Downloads the offered version's package on a background thread; nothing happens without one. */
    public void startDownload(final Context context) {
        // Copies the volatile fields so that changes made through c_2 during the download do not
        // affect this run.
        final VersionInfo info = versionInfo;
        final DownloadListener downloadListener = listener;
        if (info == null || TextUtils.isEmpty(info.appurl)) {
            return;
        }
        report(downloadListener, CODE_DOWNLOAD_STARTED, info);
        new Thread(() -> {
            File file = new File(context.getFilesDir(), fileName + ".apk");
            IOException error = null;
            // Attempts run from 0 through retryCount inclusive; each one rewrites the file from
            // the start.
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                try {
                    download(info.appurl, file, downloadListener);
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                }
            }
            // Only the last attempt's exception is reported.
            if (error != null) {
                info.exception = error;
                report(downloadListener, CODE_DOWNLOAD_ERROR, info);
                return;
            }
            // The path is stored before "done" is reported, so AppFileUtils can hash or delete the
            // package afterwards.
            UpdatePrefs.getInstance(context).putString2(UpdatePrefs.downloadFileKey, file.getAbsolutePath());
            report(downloadListener, CODE_DOWNLOAD_DONE, info);
            // Posted after the done report, so the listener hears "done" before the installer
            // opens.
            mainHandler.post(() -> install(context, file, info, downloadListener));
        }, "uptodate-download").start();
    }

    private void download(String url, File file, final DownloadListener downloadListener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any non-2xx status fails the attempt; for example, 404 / 100 = 4.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, and the listener receives it unchanged.
            final long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is posted once per buffer read.
                    final long progress = done;
                    if (downloadListener != null) {
                        mainHandler.post(() -> downloadListener.onProgress(progress, total));
                    }
                }
            }
        } finally {
            // The connection is released even when an attempt fails, before any retry.
            connection.disconnect();
        }
    }

    private void install(Context context, File file, VersionInfo info, DownloadListener downloadListener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // install already runs on the main thread, so the error goes straight to the listener
            // instead of through report.
            info.exception = e;
            if (downloadListener != null) {
                downloadListener.onResult(CODE_INSTALL_JUMP_ERROR, info);
            }
        }
    }

    /**
     * With a null listener the code is dropped.
     */
    void report(final DownloadListener downloadListener, final int code, final VersionInfo info) {
        if (downloadListener != null) {
            mainHandler.post(() -> downloadListener.onResult(code, info));
        }
    }
}
