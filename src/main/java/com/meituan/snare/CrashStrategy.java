package com.meituan.snare;

import android.support.annotation.NonNull;

/**
 * Decides whether a caught crash of {@code type} is reported to the entry's reporter.
 */
public interface CrashStrategy {
    boolean shouldReport(int type, Thread thread, Throwable throwable, @NonNull ExceptionHandlerEntry handlerEntry);
}
