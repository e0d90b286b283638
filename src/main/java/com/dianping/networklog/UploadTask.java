/*
 * Uploads one log record's file to a server as a Runnable and reports how it went. run checks the
 * record (deviceId, header path, a regular file on disk), stores the file's MD5 in message and its
 * byte length in timestamp, asks the builder whether upload is allowed, then branches on
 * retryCount. Counts 1 and 3 send upload params; count 2 decides encrypted, may report task
 * status, and sends task params, recording a PendingLogEntry state through LogConfigs. Each send
 * parses the JSON reply, updates the task id kept by LogWriter and queues a stats task on
 * LogExecutor, while status codes go to the optional listener keyed by sessionId. Every method
 * first asks PatchProxy whether a redirect handles it and, if so, dispatches instead of running
 * its body.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.dianping.networklog.stats.FailureReportTask;
import com.dianping.networklog.stats.LogExecutor;
import com.dianping.networklog.stats.ResultReportTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one record, because run writes message, timestamp, priority and encrypted
 * into that record as it goes.
 */
public final class UploadTask implements Runnable {
    /**
     * Static redirect checked at the start of each method and constructor; when
     * PatchProxy.isSupport accepts it for that member's key, accessDispatch runs in place of the
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the PendingLogEntry snapshot with its final state; the one-argument constructor
     * takes it from LogConfigs.getInstance().
     */
    private LogConfigs recorder;

    /**
     * Optional; read only by notifyFinished, so it has to be set before run reaches the end.
     */
    ResultCallback callback;

    /**
     * Decides canUpload, reports task status and builds and sends both kinds of request.
     */
    private RequestBuilder builder ;

    /**
     * Written during run (message, timestamp, priority, encrypted), so anyone holding the same
     * record sees this attempt's values afterwards.
     */
    private LogRecord2 task;
    /**
     * Optional; receives negative status codes keyed by the record's sessionId at several points
     * in run.
     */
    LogWriter.UploadListener listener;



    /**
     * In this class onResult is called only from notifyFinished, and always with 10002.
     */
    public interface ResultCallback {

        void onResult(int result);

    }

    /**
     * Delegates to the three-argument constructor with RequestBuilder.RequestMode.INSTANCE and the
     * LogConfigs singleton; the fields are already stored before the redirect check here.
     */
    public UploadTask(LogRecord2 task) {
        this(task, RequestBuilder.RequestMode.INSTANCE, LogConfigs.getInstance());
        Object[] objArr = {task};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d095deed8fc1b66efa17416df3047352", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "d095deed8fc1b66efa17416df3047352");
        }
    }

    /**
     * Fields are assigned only when no redirect takes over construction.
     */
    public UploadTask(LogRecord2 task, RequestBuilder builder, LogConfigs recorder) {
        Object[] objArr = {task, builder, recorder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c8915782a0f5038f1dc61815348890e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "1c8915782a0f5038f1dc61815348890e");
            return;
        }
        this.task = task;
        this.builder = builder;
        this.recorder = recorder;
    }

    /**
     * Each path that is not redirected calls notifyFinished exactly once, either through an early
     * return or at the final line of the else branch.
     */
    @Override
    public final void run() {
        // Stays 0 unless the count-2 branch reports status, so a realtime record that ends up
        // unencrypted sends 0 to the listener.
        int statusCode = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18054f8592d04c8643a6c47b430915ce", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "18054f8592d04c8643a6c47b430915ce");
        } else if (this.task == null || TextUtils.isEmpty(this.task.deviceId)) {
            notifyFinished();
        } else {
            // Snapshot copied from the record; its state starts as UPLOAD_ING and is overwritten
            // before every recorder.record call.
            PendingLogEntry pendingEntry = new PendingLogEntry();
            pendingEntry.uploaded = this.task.uploaded;
            pendingEntry.count = this.task.count;
            pendingEntry.sessionId = this.task.sessionId;
            pendingEntry.remotePath = this.task.remotePath;
            pendingEntry.extra = this.task.extra;
            pendingEntry.state = PendingLogEntry.UploadState.UPLOAD_ING;
            // header is used as the local file path. With no path, only retryCount 2 does
            // anything: it clears encrypted, sets priority 401, records a NOFile entry and reports
            // status. Any other count just finishes.
            if (TextUtils.isEmpty(this.task.header)) {
                if (this.task.retryCount == 2) {
                    this.task.encrypted = false;
                    this.task.priority = 401;
                    pendingEntry.state = PendingLogEntry.UploadState.NOFile;
                    this.recorder.record(pendingEntry);
                    this.builder.reportTaskStatus(this.task, false);
                }
                notifyFinished();
                return;
            }
            // A missing path or a directory skips straight to notifyFinished with no listener
            // status.
            File file = new File(this.task.header);
            if (file.exists() && file.isFile()) {
                String str = this.task.header;
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // The hash step writes the MD5 into task.message. The extra message check covers a
                // redirected hash step that returns true without setting it.
                if ((PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3a50a0762147d5ffa1b669d93db61039", 5188146770730811392L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false,  "3a50a0762147d5ffa1b669d93db61039")).booleanValue() : loadFileHash(str)) && !TextUtils.isEmpty(this.task.message)) {
                    // From here timestamp holds the file's byte length, which canUpload, the count
                    // comparison in case 2 and both stats reports read.
                    this.task.timestamp = file.length();
                    // A refusal sends -105 to the listener and returns before the delete check.
                    if (builder.canUpload(this.task)) {
                        PendingLogEntry.UploadState uploadState;
                        int statusCode2;
                        // retryCount values other than 1, 2 and 3 send nothing but still fall
                        // through to the delete check.
                        switch (this.task.retryCount) {
                            case 1:
                            case 3:
                                // Same steps as retryUpload, inlined under its redirect key: the
                                // listener gets -103 after a successful upload and -104 otherwise.
                                Object[] objArr3 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                                if (!PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "13b425314788c8c4f93c724d96015833", 5188146770730811392L)) {
                                    int result = uploadAndReport() ? -103 : -104;
                                    if (this.listener != null) {
                                        this.listener.onStatus(this.task.sessionId, result);
                                        break;
                                    }
                                } else {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false,  "13b425314788c8c4f93c724d96015833");
                                    break;
                                }
                                break;
                            case 2:
                                // Same steps as handleFileUpload, inlined under its redirect key;
                                // see that method for the worked cases.
                                Object[] objArr4 = {pendingEntry,  file};
                                ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                                if (!PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "182339d3ae159c0c593d75d0a1a4a684", 5188146770730811392L)) {
                                    if (this.task.uploaded && this.task.count < this.task.timestamp) {
                                        this.task.priority = 200;
                                        this.task.encrypted = false;
                                    } else {
                                        this.task.priority = 200;
                                        this.task.encrypted = true;
                                    }
                                    if (!this.task.realtime) {
                                        if (builder.reportTaskStatus(this.task, false)) {
                                            statusCode = -101;
                                        } else {
                                            statusCode = -102;
                                        }
                                        if (this.listener != null) {
                                            this.listener.onStatus(this.task.sessionId, statusCode);
                                        }
                                    }
                                    if (this.task.encrypted) {
                                        if (uploadWithTaskId()) {
                                            statusCode2 = -103;
                                            uploadState = PendingLogEntry.UploadState.UPLOAD_SUCCESS;
                                        } else {
                                            statusCode2 = -104;
                                            uploadState = PendingLogEntry.UploadState.UPLOAD_FAIL;
                                        }
                                    } else {
                                        statusCode2 = statusCode;
                                        uploadState = PendingLogEntry.UploadState.UPLOAD_FAIL;
                                    }
                                    pendingEntry.state = uploadState;
                                    this.recorder.record(pendingEntry);
                                    if (this.listener != null) {
                                        this.listener.onStatus(this.task.sessionId, statusCode2);
                                        break;
                                    }
                                } else {
                                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false,  "182339d3ae159c0c593d75d0a1a4a684");
                                    break;
                                }
                                break;
                        }
                    } else {
                        if (this.listener != null) {
                            this.listener.onStatus(this.task.sessionId, -105);
                        }
                        notifyFinished();
                        return;
                    }
                    // The file is deleted only when canUpload accepted the record and deviceId
                    // equals the decimal string of LogUtils2.getTodayMillis(); in all other cases
                    // the file stays on disk.
                    if (this.task.deviceId.equals(String.valueOf(LogUtils2.getTodayMillis()))) {
                        file.delete();
                    }
                }
            }
            notifyFinished();
        }
    }

    /**
     * Sends the upload-params request through uploadAndReport and turns its boolean into -103 for
     * success or -104 for failure for the listener.
     */
    private void retryUpload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13b425314788c8c4f93c724d96015833", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "13b425314788c8c4f93c724d96015833");
            return;
        }
        int result = uploadAndReport() ? -103 : -104;
        LogWriter.UploadListener uploadListener = this.listener;
        if (uploadListener != null) {
            uploadListener.onStatus(this.task.sessionId, result);
        }
    }

    /**
     * Chooses encrypted from how much of the file is already counted, optionally reports status,
     * uploads only encrypted records, and records the outcome on the snapshot.
     */
    private void handleFileUpload(PendingLogEntry pendingEntry, File logFile) {
        Object[] objArr = {pendingEntry, logFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "182339d3ae159c0c593d75d0a1a4a684", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "182339d3ae159c0c593d75d0a1a4a684");
            return;
        }
        int statusCode = 0;
        int statusCode2;
        PendingLogEntry.UploadState uploadState;
        // Example: uploaded true, count 500 and a 1200-byte file give encrypted false. uploaded
        // false, or a count of 1200 or more, gives encrypted true. Priority is 200 either way.
        if (this.task.uploaded && this.task.count < this.task.timestamp) {
            this.task.priority = 200;
            this.task.encrypted = false;
        } else {
            this.task.priority = 200;
            this.task.encrypted = true;
        }
        // Non-realtime records report status first; the listener gets -101 when reportTaskStatus
        // returns true and -102 otherwise.
        if (!this.task.realtime) {
            if (builder.reportTaskStatus(this.task, false)) {
                statusCode = -101;
            } else {
                statusCode = -102;
            }
            if (this.listener != null) {
                this.listener.onStatus(this.task.sessionId, statusCode);
            }
        }
        // Only encrypted records are sent. An unencrypted one is recorded as UPLOAD_FAIL and
        // repeats statusCode, so the example above with a non-realtime record sends -101 to the
        // listener twice.
        if (this.task.encrypted) {
            if (uploadWithTaskId()) {
                statusCode2 = -103;
                uploadState = PendingLogEntry.UploadState.UPLOAD_SUCCESS;
            } else {
                statusCode2 = -104;
                uploadState = PendingLogEntry.UploadState.UPLOAD_FAIL;
            }
        } else {
            statusCode2 = statusCode;
            uploadState = PendingLogEntry.UploadState.UPLOAD_FAIL;
        }
        pendingEntry.state = uploadState;
        this.recorder.record(pendingEntry);
        LogWriter.UploadListener uploadListener = this.listener;
        if (uploadListener != null) {
            uploadListener.onStatus(this.task.sessionId, statusCode2);
        }
    }

    /**
     * Sends the task params, with taskId set to filePath and the builder's extra params added,
     * then parses the reply. A JSONException leaves statusCode at -1, so the result is false.
     */
    private boolean uploadWithTaskId() {
        byte[] bytes;
        int statusCode = -1;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48af697ae324e468b613480dfd37c1ca", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "48af697ae324e468b613480dfd37c1ca")).booleanValue();
        }
        try {
            RequestBuilder requestBuilder = this.builder;
            LogRecord2 logRecord = this.task;
            Object[] objArr2 = {logRecord};
            ChangeQuickRedirect changeQuickRedirect3 = RequestBuilder.changeQuickRedirect;
            // The whole request can be redirected inside RequestBuilder; otherwise params are
            // built and sent inline.
            if (PatchProxy.isSupport(objArr2, requestBuilder, changeQuickRedirect3, false, "d4193368b4b21d04decd6e4b06053603", 5188146770730811392L)) {
                bytes = (byte[]) PatchProxy.accessDispatch(objArr2, requestBuilder, changeQuickRedirect3, false,  "d4193368b4b21d04decd6e4b06053603");
            } else {
                Object[] objArr3 = {logRecord};
                ChangeQuickRedirect changeQuickRedirect4 = RequestBuilder.changeQuickRedirect;
                Map params;
                if (PatchProxy.isSupport(objArr3, requestBuilder, changeQuickRedirect4, false, "c743c107754670862b930d0a1435f11e", 5188146770730811392L)) {
                    params = (Map) PatchProxy.accessDispatch(objArr3, requestBuilder, changeQuickRedirect4, false,  "c743c107754670862b930d0a1435f11e");
                } else {
                    params = requestBuilder.buildTaskParams(logRecord);
                    params.put("taskId", logRecord.filePath);
                    requestBuilder.addExtraParams(logRecord, params);
                }
                bytes = requestBuilder.sendRequest(logRecord, params);
            }
            statusCode = parseResponse(bytes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any non-zero code clears the task id stored for deviceId; parseResponse may already have
        // stored a new one under sessionId.
        boolean result = statusCode == 0;
        if (!result) {
            LogWriter.updateTaskId(this.task.deviceId, null);
        }
        LogExecutor logExecutor = LogExecutor.getInstance();
        // The long byte length is narrowed to int for the stats call.
        int i = (int) this.task.timestamp;
        Object[] objArr4 = {i, statusCode};
        ChangeQuickRedirect changeQuickRedirect5 = LogExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, logExecutor, changeQuickRedirect5, false, "07c670c0ecf582aed5fcbfc66ff24240", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr4, logExecutor, changeQuickRedirect5, false,  "07c670c0ecf582aed5fcbfc66ff24240");
        } else {
            // FailureReportTask is queued on LogExecutor.executor with the length and the code
            // whatever the outcome, so this thread does not wait for reporting.
            LogExecutor.executor.execute(new FailureReportTask(logExecutor, i, statusCode));
        }
        return result;
    }

    /**
     * Follows uploadWithTaskId step by step, but sends buildUploadParams without a taskId and
     * queues a ResultReportTask instead.
     */
    private boolean uploadAndReport() {
        byte[] bytes;
        int statusCode = -1;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbf7d0ae7762a27019eadd813d91050c", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "bbf7d0ae7762a27019eadd813d91050c")).booleanValue();
        }
        try {
            RequestBuilder requestBuilder = this.builder;
            LogRecord2 logRecord = this.task;
            Object[] objArr2 = {logRecord};
            ChangeQuickRedirect changeQuickRedirect3 = RequestBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, requestBuilder, changeQuickRedirect3, false, "5e8a0b41e5b02006f2f1334cdff5f8b4", 5188146770730811392L)) {
                bytes = (byte[]) PatchProxy.accessDispatch(objArr2, requestBuilder, changeQuickRedirect3, false,  "5e8a0b41e5b02006f2f1334cdff5f8b4");
            } else {
                bytes = requestBuilder.sendRequest(logRecord, requestBuilder.buildUploadParams(logRecord));
            }
            statusCode = parseResponse(bytes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean result = statusCode == 0;
        if (!result) {
            LogWriter.updateTaskId(this.task.deviceId, null);
        }
        LogExecutor logExecutor = LogExecutor.getInstance();
        int i = (int) this.task.timestamp;
        Object[] objArr4 = {i, statusCode};
        ChangeQuickRedirect changeQuickRedirect5 = LogExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, logExecutor, changeQuickRedirect5, false, "c71ac91965cced0c3a64eda626ea591f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr4, logExecutor, changeQuickRedirect5, false,  "c71ac91965cced0c3a64eda626ea591f");
        } else {
            LogExecutor.executor.execute(new ResultReportTask(logExecutor, i, statusCode));
        }
        return result;
    }

    // Returns 0 when the server reports success, otherwise its error code (or -1).
    private int parseResponse(byte[] resp) throws JSONException {
        Object[] objArr = {resp};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a27bd0ba0fe4dd3c762bef8aa5385e50", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "a27bd0ba0fe4dd3c762bef8aa5385e50")).intValue();
        }
        // A null or empty body keeps -1.
        int result = -1;
        if (resp != null) {
            String json = new String(resp);
            boolean logEnabled = LogWriter.debugEnabled;
            if (!TextUtils.isEmpty(json)) {
                // A body that is not JSON throws JSONException to the caller, which then counts
                // the upload as failed with -1.
                JSONObject jSONObject = new JSONObject(json);
                // success true gives 0 whatever code says; otherwise a missing code also gives -1.
                if (jSONObject.optBoolean("success", false)) {
                    result = 0;
                } else {
                    result = jSONObject.optInt("code", -1);
                }
                // data holds nested JSON. The literal "null" is skipped, and a non-empty taskid
                // inside it is stored for sessionId through LogWriter.updateTaskId.
                String optString = jSONObject.optString("data");
                if (!TextUtils.isEmpty(optString) && !optString.equalsIgnoreCase("null")) {
                    String optString2 = new JSONObject(optString).optString("taskid");
                    if (!TextUtils.isEmpty(optString2)) {
                        LogWriter.updateTaskId(this.task.sessionId, optString2);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false when FileUtils.getFileMd5 gives null or an empty string, and leaves message
     * unchanged in that case.
     */
    private boolean loadFileHash(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a50a0762147d5ffa1b669d93db61039", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "3a50a0762147d5ffa1b669d93db61039")).booleanValue();
        }
        String md5 = FileUtils.getFileMd5(path);
        if (!TextUtils.isEmpty(md5)) {
            this.task.message = md5;
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no callback is set; there is no other completion signal.
     */
    private void notifyFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecd14253ba376b2c24427ef7fc09b8e1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,  "ecd14253ba376b2c24427ef7fc09b8e1");
        } else if (this.callback != null) {
            this.callback.onResult(10002);
        }
    }

    /**
     * Call before run starts, because the listener is read at each status point during run.
     */
    public final void setListener(LogWriter.UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Call before run starts so that notifyFinished can reach the callback.
     */
    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
