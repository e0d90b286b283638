package com.meituan.uuid;

/**
 * Where the UUID module writes its own diagnostics.
 */
public interface UuidLogger {
    void log(String message);

    void trace(String message);

    void log(Throwable throwable);
}
