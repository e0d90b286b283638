package com.meituan.qcs.logger;

import java.io.IOException;

/**
 * An output target that log records are written to.
 */
public interface LogAdapter {
    /**
     * A level value of -1 marks a level as not set. Logger.log drops records whose level has a
     * negative numeric value.
     */
    int UNSET_LEVEL = -1;

    /**
     * Write a log entry.
     *
     * @param loggerName the tag of this entry.
     * @param timestamp  the timestamp of this entry.
     * @param level      the level of this entry.
     * @param message    the message of this entry.
     * @param throwable  the throwable of this entry, may be null.
     */
    void write(String loggerName, long timestamp, Level level, String message, Throwable throwable);

    /**
     * Open this adapter.
     */
    void open();

    /**
     * Flush any buffered log output.
     */
    void flush() throws IOException;

    /**
     * Turn off this logger adapter.
     */
    void close() throws IOException;

    /**
     * Determine whether it is open.
     *
     * @return true if the adapter is open, false otherwise.
     */
    boolean isOpen();

    /**
     * Get the formatter used by this adapter.
     */
    LogFormatter getFormatter();

    /**
     * Set the formatter used by this adapter.
     *
     * @param formatter the formatter of log messages.
     */
    void setFormatter(LogFormatter formatter);

    /**
     * Rotate the log output.
     */
    void rotate();
}
