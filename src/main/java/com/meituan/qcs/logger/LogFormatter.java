package com.meituan.qcs.logger;

/**
 * Formats a log record into the text that is written.
 */
public interface LogFormatter {

    /**
     * Formats the given log record into a string.
     *
     * @param tag       the tag of the record.
     * @param timestamp the timestamp of the record.
     * @param level     the level of the record.
     * @param message   the log message.
     * @param throwable the error, may be null.
     * @return the formatted log message.
     */
    String format2(String tag, long timestamp, Level level, String message, Throwable throwable);
}
