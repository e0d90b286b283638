package com.meituan.android.common.holmes.bean;

/**
 * One traced method call as the trace store keeps it: sequence number, method number, process,
 * thread, app version and time. Records are pooled and reused (TraceRecordPool), so the fields are
 * plain and writable.
 */
public class TraceRecord {
    public long seq;
    public String methodNumber;
    public int processId;
    public long threadId;
    public String threadName;
    public String versionName;
    public long time;

    public TraceRecord(String methodNumber, String versionName, int processId, long threadId, String threadName) {
        this.methodNumber = methodNumber;
        this.versionName = versionName;
        this.processId = processId;
        this.threadId = threadId;
        this.threadName = threadName;
    }

    public TraceRecord(long seq, String methodNumber, int processId, long threadId, String threadName,
            String versionName, long time) {
        this(methodNumber, versionName, processId, threadId, threadName);
        this.seq = seq;
        this.time = time;
    }
}
