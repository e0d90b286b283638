package com.meituan.qcs.logger;

/**
 * The short-named logging entry some callers use: {@code a(tag, message)} writes at debug level.
 */
public final class c_2 {

    private c_2() {
    }

    public static void a(String tag, String message) {
        Logger.debug(tag, message);
    }
}
