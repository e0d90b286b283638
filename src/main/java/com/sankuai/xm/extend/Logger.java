/*
 * Logging contract with five levels, each taking a tag, a format string and its arguments. It also
 * has two methods that log a Throwable, with or without a formatted message.
 */
package com.sankuai.xm.extend;

public interface Logger extends Tag2 {
    void debug(Object tag, String format, Object... args);

    void error(Object tag, String format, Object... args);

    void info(Object tag, String format, Object... args);

    void logException(Object tag, Throwable throwable);

    void logException(Object tag, Throwable throwable, String format, Object... args);

    void verbose(Object tag, String format, Object... args);

    void warn(Object tag, String format, Object... args);
}
