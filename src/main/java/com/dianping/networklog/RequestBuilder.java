package com.dianping.networklog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds and sends the upload service's requests for one {@link LogRecord2}: the file upload
 * (parameters travel as headers, the file as the body) and the task status report.
 */
public class RequestBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    static final String UPLOAD_PATH = "logger/upload.file";
    static final String STATUS_PATH = "logger/task/status";

    /** The builder the upload tasks use. */
    public static final class RequestMode {
        public static final RequestBuilder INSTANCE = new RequestBuilder();

        private RequestMode() {
        }
    }

    /** An upload goes ahead only while the device has a connection. */
    public boolean canUpload(LogRecord2 record) {
        Context context = LogWriter.getContext();
        if (record == null || context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public Map<String, String> buildUploadParams(LogRecord2 record) {
        Map<String, String> params = new HashMap<>();
        params.put("fileDate", record.sessionId);
        params.put("unionId", record.filePath);
        params.put("md5", record.message);
        params.put("fileSize", String.valueOf(record.timestamp));
        params.put("encrypted", String.valueOf(record.encrypted));
        params.put("client", "android");
        addExtraParams(record, params);
        return params;
    }

    public Map<String, String> buildTaskParams(LogRecord2 record) {
        Map<String, String> params = new HashMap<>();
        params.put("fileDate", record.sessionId);
        params.put("unionId", record.filePath);
        params.put("status", String.valueOf(record.priority));
        params.put("client", "android");
        return params;
    }

    /** Adds the caller's options and extras (tags, user and push ids) to the parameters. */
    public void addExtraParams(LogRecord2 record, Map<String, String> params) {
        if (!TextUtils.isEmpty(record.extra)) {
            params.put("options", record.extra);
        }
        if (!TextUtils.isEmpty(record.channel)) {
            params.put("channel", record.channel);
        }
        if (record.meta != null) {
            params.putAll(record.meta.getParams());
        }
    }

    /** Posts the record's file (or, without one, an empty body) with the parameters as headers. */
    public byte[] sendRequest(LogRecord2 record, Map<String, String> params) {
        InputStream body = null;
        try {
            if (!TextUtils.isEmpty(record.header) && new File(record.header).isFile()) {
                body = new FileInputStream(record.header);
            } else {
                body = new ByteArrayInputStream(new byte[0]);
            }
            return LogUploader.getInstance().doPostRequest(UPLOAD_PATH, body, params);
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(body);
        }
    }

    /** Tells the service how the day's task went; true when it answered. */
    public boolean reportTaskStatus(LogRecord2 record, boolean finished) {
        Map<String, String> params = buildTaskParams(record);
        params.put("finished", String.valueOf(finished));
        String taskId = LogWriter.getTaskId(record.sessionId);
        if (taskId != null) {
            params.put("taskId", taskId);
        }
        byte[] response = LogUploader.getInstance().doPostRequest(STATUS_PATH, new ByteArrayInputStream(new byte[0]), params);
        return response != null;
    }
}
