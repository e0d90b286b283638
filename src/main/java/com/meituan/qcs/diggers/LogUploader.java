/*
 * Handles one upload request for a time range and sends the matching log lines as a file through
 * PickupUploader. It logs an upload_start event, prepares an empty target file and has the
 * UploadCallback fill it. Results are handled on the inherited handler. Success stores the request
 * key with the current time in the diggers_handled_commands preferences and logs the returned URL.
 * Failure goes to the rx callback and is logged, and in both cases the temporary file is deleted.
 */
package com.meituan.qcs.diggers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.fileuploader.PickupUploadCallback;
import com.meituan.android.common.fileuploader.PickupUploader;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.diggers.util.DiggersLog;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUploader extends CommandUploadThread {
    private static final String LOG_TAG = "n";

    private final UploadCallback logManager;
    private final DiggersRuntimeOwner runtimeHolder;

    LogUploader(Context context, UploadCallback callback, CommandReceiver commandReceiver, DiggersRuntimeOwner runtimeHolder) {
        super(context, commandReceiver);

        this.logManager = callback;
        this.runtimeHolder = runtimeHolder;
    }

    @Override
    protected final void onStart() {
        // do nothing
    }

    @Override
    protected final void onStop() {
        // do nothing
    }

    @Override
    protected final void performUpload(final boolean active, final String key, final long startTime, final long endTime, final rx.CompletableSubscriber callback) {
        DiggersLog.logDebug(LOG_TAG, "performUploadEvent start");

        // Uses the device's default time zone; it only formats the human-readable range in logged
        // events.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        final Gson gson = GsonProvider.get();
        final String timeRange = formatter.format(new Date(startTime)) + " - " + formatter.format(new Date(endTime));
        com.meituan.qcs.carrier.Carrier.logEvent("diggers", "upload_start",
                gson.toJson(new UploadPayload(active, timeRange)));

        String destFile = buildFilePath(startTime, endTime);
        File uploadFile = new File(destFile);

        // A leftover file from an earlier request with the same range is removed first; if that
        // fails, uploadFile becomes null and onFileReady receives null.
        if (uploadFile.exists() && !uploadFile.delete()) {
            uploadFile = null;
        }

        if (logManager.onFileReady(startTime, endTime, uploadFile)) {
            DiggersLog.logDebug(LOG_TAG, "start upload file, path:", uploadFile == null ? "null" : uploadFile.getPath(), ",length:",
                    uploadFile == null ? 0 : uploadFile.length());

            // start upload event
            final File lambdaUploadFile = uploadFile;
            // The uploader does nothing until it is initialised (kitefly's PickupManager does the same).
            PickupUploader.init();
            // The callbacks use lambdaUploadFile, a final copy, because uploadFile is reassigned
            // above and anonymous classes can only capture effectively final locals.
            PickupUploader.fileUpload(uploadFile, new PickupUploadCallback() {
                @Override
                public void onSuccess(final URL url) {
                    // Follow-up work is posted to the inherited handler; the key is stored only on
                    // this path, so a failed upload leaves the request unrecorded.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DiggersLog.logDebug(LOG_TAG, "fileUpload onSuccess, url:", url);

                            context.getSharedPreferences("diggers_handled_commands", Context.MODE_PRIVATE)
                                    .edit()
                                    .putLong(key, TimeUtils.currentTimeMillis())
                                    .apply();

                            com.meituan.qcs.carrier.Carrier.logEvent("diggers",
                                    "cloudUrl", gson.toJson(new UploadPayload(active, url.toString())));

                            if (lambdaUploadFile != null) {
                                lambdaUploadFile.delete();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final Throwable e) {
                    // The rx callback is told of the failure at once, before the posted logging
                    // and deletion run.
                    callback.onError(e);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            com.meituan.qcs.carrier.Carrier.logEvent("diggers",
                                    "upload_failed", gson.toJson(new UploadPayload(active, Log.getStackTraceString(e))));

                            DiggersLog.logTrace(LOG_TAG, "failed to upload file", e);

                            if (lambdaUploadFile != null) {
                                lambdaUploadFile.delete();
                            }
                        }
                    });
                }
            });

        } else {
            // Reached when onFileReady wrote nothing, including when no file overlapped the range;
            // the result is logged as an upload_failed event.
            String err = "didn't found log files matched " + formatter.format(new Date(startTime)) + " - " + formatter.format(new Date(endTime));
            DiggersLog.logDebug(LOG_TAG, err);
            com.meituan.qcs.carrier.Carrier.logEvent("diggers",
                    "upload_failed", gson.toJson(new UploadPayload(active, err)));
        }
    }

    private String buildFilePath(long startTime, long endTime) {
        // A range of 1000 to 2000 gives diggers_1000_2000.gzip under the directory returned by
        // getKey; a null there throws IllegalStateException out of performUpload.
        final String filename = "diggers_" + startTime + "_" + endTime + ".gzip";
        String path = runtimeHolder.getDiggersRuntime().getKey();
        if (path == null) {
            throw new IllegalStateException("cacheDir is null!");
        }
        return path + "/" + filename;
    }

    /**
     * Applies the same deletion rule as performUpload: returns the path for the range, or null if
     * an existing file there cannot be deleted.
     */
    private File getUploadFile(long startTime, long endTime) {
        File uploadFile = new File(buildFilePath(startTime, endTime));
        if (uploadFile.exists()) {
            if (!uploadFile.delete()) {
                return null;
            }
        }

        return uploadFile;
    }

    /**
     * Body of the logged Carrier events, serialized by Gson as active and content. Content holds
     * the time range, the upload URL, a stack trace or an error message.
     */
    static final class UploadPayload {
        @Expose
        @SerializedName("active")
        boolean active;

        @Expose
        @SerializedName("content")
        String content;

        UploadPayload(boolean active, String content) {
            this.active = active;
            this.content = content;
        }
    }
}
