/*
 * Sink contract: log and logError take tag, category and message; flush has no arguments.
 */
package com.dianping.codelog.Appender;

public interface LogAppender {
    void log(String tag, String category, String message);
    void logError(String tag, String category, String message);
    void flush();
}
