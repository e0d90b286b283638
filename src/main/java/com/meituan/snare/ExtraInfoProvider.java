package com.meituan.snare;

/**
 * Supplies the extra facts sent with a crash report of an entry.
 */
public interface ExtraInfoProvider {
    CrashExtraInfo2 provide(ExceptionHandlerEntry handlerEntry);
}
