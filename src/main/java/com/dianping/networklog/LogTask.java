package com.dianping.networklog;

/**
 * One unit of work for the {@link LogDispatcher}: write a record, send a day's file, or flush.
 */
public final class LogTask {

    public enum SearchPoiModel {
        WRITE, SEND, FLUSH
    }

    public SearchPoiModel type;
    public LogRecord logRecord;
    public LogRecord2 sendRecord;
}
