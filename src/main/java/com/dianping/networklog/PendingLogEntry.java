package com.dianping.networklog;

/**
 * An upload that has not finished; {@link LogConfigs} keeps it so that a later run sends it again.
 */
public final class PendingLogEntry {

    public enum UploadState {
        UPLOAD_ING, NOFile, UPLOAD_SUCCESS, UPLOAD_FAIL
    }

    public UploadState state;
    /** The log day (yyyy-MM-dd). */
    public String sessionId;
    public String remotePath;
    public String extra;
    public boolean uploaded;
    public int count;
    public String[] files;
    public String tag;
    public int priority;
    public LogExtras meta;
    public boolean realtime;
    public String message;
}
