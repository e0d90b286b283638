package com.sankuai.xm.base.trace;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * One traced call: its name and arguments, the thread it ran on, its start and end times, its
 * result or error, and the trace ids it belongs to (inherited from the span it was started under).
 */
public class TraceSpan {
    private final String id;
    private final String name;
    private final Object[] params;
    private final TraceSpan parent;
    private final Set<String> traceIds = new LinkedHashSet<>();
    private final long threadId;
    private final String threadName;
    private long startTime;
    private long endTime;
    private Object result;
    private Throwable exception;
    private final List<Throwable> errors = new ArrayList<>();
    private ReportStrategy reportStrategy = ReportStrategy.ALWAYS;
    private long timeout;
    private List<String> expectedValues;
    private boolean startReported;
    private boolean endReported;

    TraceSpan(String name, Object[] params, TraceSpan parent) {
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.params = params;
        this.parent = parent;
        if (parent != null) {
            traceIds.addAll(parent.traceIds);
            reportStrategy = parent.reportStrategy;
        } else {
            traceIds.add(id);
        }
        Thread thread = Thread.currentThread();
        this.threadId = thread.getId();
        this.threadName = thread.getName();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The method name with its class, as the span was opened under. */
    public String getInvoke() {
        return name;
    }

    public Object[] getParams() {
        return params;
    }

    public Set<String> getTraceIds() {
        return traceIds;
    }

    public long getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
        if (exception != null && !errors.contains(exception)) {
            errors.add(exception);
        }
    }

    /** Records an error met during the span (once each). */
    public void addError(Throwable error) {
        if (error != null && !errors.contains(error)) {
            errors.add(error);
        }
    }

    public List<Throwable> getErrors() {
        return errors;
    }

    public ReportStrategy getReportStrategy() {
        return reportStrategy;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<String> getExpectedValues() {
        return expectedValues;
    }

    /** True for the first span of a trace, the one no other span was open over. */
    public boolean getAncestor() {
        return parent == null;
    }

    public boolean isStartReported() {
        return startReported;
    }

    void setStartReported(boolean startReported) {
        this.startReported = startReported;
    }

    public boolean isEndReported() {
        return endReported;
    }

    void setEndReported(boolean endReported) {
        this.endReported = endReported;
    }
}
