/*
 * Describes one event that lasts for a period: a label, a start and end time, optional records, a
 * stack trace, a summary, a tag and an in-memory payload of any type T. The TraceBase constructor
 * runs first and receives the single uid as the only label and the key as the name, so labels,
 * errors and notes exist before this class sets its own fields. If the redirect check is taken,
 * the constructor body is skipped and label stays null. The times are plain longs with no unit or
 * ordering check, so an end time below the start time is accepted.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

/**
 * 表示持续一段时间的事件
 */
public final class Event2<T> extends TraceBase {

    private String label;
    /**
     * Being transient, the payload is kept out of serialized output and exists only on the live
     * object.
     */
    private transient T payload;
    private long startTime;
    private long endTime;
    private List<Record> records;
    private List<StackTraceElement> stackTrace;
    private String summary;
    private String tag;

    public Event2(String uid, String key, String label) {
        // Collections.singleton gives an immutable one-element set, but addLabels copies it into
        // TraceBase's own HashSet, so labels can still be added later.
        super(Collections.singleton(uid), key);
        if (PatchProxy.isSupport(new Object[]{uid, key, label}, this, quickRedirect5, false, "96a7e606498f1c0e96b92ac417c8c71b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uid, key, label}, this, quickRedirect5, false, "96a7e606498f1c0e96b92ac417c8c71b");
            return;
        }
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final T getPayload() {
        return payload;
    }

    public final void setPayload(T payload) {
        this.payload = payload;
    }

    public final void setStartTime(long startTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, quickRedirect5, false, "29b2e8a4e672f5d15d6ecca6fa009f27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, quickRedirect5, false, "29b2e8a4e672f5d15d6ecca6fa009f27");
            return;
        }
        this.startTime = startTime;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setEndTime(long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, quickRedirect5, false, "ffc537f772d7a067ad925b7f3717e8e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, quickRedirect5, false, "ffc537f772d7a067ad925b7f3717e8e2");
            return;
        }
        this.endTime = endTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final List<Record> getRecords() {
        return records;
    }

    public final void setRecords(List<Record> records) {
        this.records = records;
    }

    public final List<StackTraceElement> getStackTrace() {
        return stackTrace;
    }

    public final void setStackTrace(List<StackTraceElement> stackTrace) {
        this.stackTrace = stackTrace;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }

    public static ChangeQuickRedirect quickRedirect5;
}
