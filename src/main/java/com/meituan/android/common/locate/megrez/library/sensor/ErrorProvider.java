package com.meituan.android.common.locate.megrez.library.sensor;

/** The sensor core's last error code (0 none; 1 a batch the engine did not take), cleared when the core starts or stops. */
public final class ErrorProvider {
    private static volatile int exceptionHolder;

    private ErrorProvider() {
    }

    public static void reset() {
        exceptionHolder = 0;
    }

    public static void setExceptionHolder(int code) {
        exceptionHolder = code;
    }
}
