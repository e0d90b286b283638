/*
 * Implements UuidLogger with logging methods that discard their input, so callers can log without
 * producing any output. The private helper renders a throwable's full stack trace as a string. It
 * returns an empty string for null or for any chain containing an UnknownHostException.
 */
package com.meituan.uuid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class NoOpLogger implements UuidLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.uuid.UuidLogger
    public final void log(String message) {
    }

    @Override // com.meituan.uuid.UuidLogger
    public final void trace(String message) {
    }

    @Override // com.meituan.uuid.UuidLogger
    public final void log(Throwable throwable) {
    }

    private static String stackTraceOf(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect = NoOpLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a47cad51bc9a32654bd9dc253e51a637", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a47cad51bc9a32654bd9dc253e51a637");
        } else if (throwable == null) {
            return "";
        } else {
            // Walks the whole cause chain, so an UnknownHostException wrapped inside another
            // exception, such as an IOException, also yields an empty string.
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                if (cause instanceof UnknownHostException) {
                    return "";
                }
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            // Flushing before reading ensures all printed text has reached the StringWriter.
            printWriter.flush();
            return stringWriter.toString();
        }
    }
}
