/*
 * Reports whether a request, frame or throwable is recoverable; all three overloads return false
 * for any argument, null included, without reading it.
 */
package com.dianping.nvtlstunnel;

import com.meituan.robust.ChangeQuickRedirect;

public final class TlsUtil {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isRecoverable(TlsRequest request) {
        return false;
    }

    public static boolean isRecoverable(TlsFrame frame) {
        return false;
    }

    public static boolean isRecoverable(Throwable exception) {
        return false;
    }
}
