// Stands in for the IM SDK file module's TransferTask (com.sankuai.xm.file.transfer): one file transfer that
// builds its record, prepares and uploads, and keeps how it ended.
package com.sankuai.xm.file.transfer;

import com.sankuai.xm.file.bean.FileBean;
import com.sankuai.xm.file.bean.TaskInfo;
import com.sankuai.xm.file.util.FileLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class TransferTask {
    protected final int taskType;
    protected final long id;
    protected FileBean bean;
    protected int errorType;
    protected int errorCode;
    protected String errorMessage;
    protected long progress;
    protected TaskInfo taskInfo = new TaskInfo();
    /** The state the task is in (the task's own numbering) and the code it ended with (0: done). */
    protected int state;
    protected int resultCode;
    /** Hears the task's states, progress and failure (set by the TransferManager that runs it). */
    TransferListener listener;

    public TransferTask(int taskType, long id, int arg1, int arg2) {
        this.taskType = taskType;
        this.id = id;
        this.taskInfo.taskId = id;
    }

    public void buildBean() {
        bean = new FileBean();
    }

    public boolean prepare() {
        return true;
    }

    public boolean upload() {
        return true;
    }

    /** Runs the transfer: 0 when it went through, else its error code. */
    public int start() {
        buildBean();
        bean.taskId = id;
        setState(bean.state);
        if (prepare() && upload()) {
            setState(7);
            return 0;
        }
        if (errorCode == 0) {
            errorCode = -1;
        }
        bean.setErrorCode(errorCode);
        FileLog.error("TransferTask::start => task %d failed: %d %s", id, errorCode, errorMessage);
        if (listener != null) {
            listener.onError(describe(), errorCode, errorMessage);
        }
        return errorCode;
    }

    /** Where the file is on the server once the upload went through (else null). */
    public String getUrl() {
        return bean == null ? null : bean.url;
    }

    /** An upload runs to its end: stopping, suspending or resuming it changes nothing (0). */
    public int stop() {
        return 0;
    }

    public int suspend() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(describe(), state);
        }
    }

    /** What the listeners are told of the task: its kind, business id and files. */
    protected com.sankuai.xm.file.bean.TransferTask describe() {
        com.sankuai.xm.file.bean.TransferTask info = new com.sankuai.xm.file.bean.TransferTask();
        info.type = bean != null ? bean.type : taskType;
        info.bizId = id;
        info.localPath = bean != null ? bean.filePath : taskInfo.localPath;
        info.remoteFile = bean != null ? bean : taskInfo.file;
        return info;
    }

    public void setResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setError(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void fail(int code, String message, String requestId) {
        this.errorCode = code;
        fail(message, requestId);
    }

    public void fail(String message, String requestId) {
        this.errorMessage = message + " [request " + requestId + "]";
    }

    /** Bytes done of the total. */
    public void onProgress(long done, long total) {
        this.progress = done;
        if (listener != null) {
            listener.onProgress(describe(), done, total);
        }
    }

    /** The whole stream as UTF-8 text. */
    protected String readBody(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
