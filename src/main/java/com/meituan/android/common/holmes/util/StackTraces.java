/*
 * Renders a throwable's full stack trace, including its cause chain, as one string by printing it
 * into an in-memory writer.
 */
package com.meituan.android.common.holmes.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraces {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getStackTraceString(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy.isSupport accepts the call, the string comes from
        // PatchProxy.accessDispatch instead of the printing below.
        if (!PatchProxy.isSupport(args, null, redirect, true, "dafc2954ac555e807a351a99fe39b1e3", 4611686018427387904L)) {
            StringWriter stringWriter = new StringWriter();
            // A null throwable fails here with a NullPointerException.
            throwable.printStackTrace(new PrintWriter(stringWriter));
            return stringWriter.toString();
        }
        return (String) PatchProxy.accessDispatch(args, null, redirect, true, "dafc2954ac555e807a351a99fe39b1e3");
    }
}
