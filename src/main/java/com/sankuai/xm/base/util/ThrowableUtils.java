package com.sankuai.xm.base.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of a throwable for the IM SDK's logs.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The throwable's stack trace as printed by printStackTrace; "" for null. */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
