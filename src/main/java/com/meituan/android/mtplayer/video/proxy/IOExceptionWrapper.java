/*
 * Checked exception extending Exception, not IOException, that carries a message and optionally a
 * cause; ByteArraySource.length declares it.
 */
package com.meituan.android.mtplayer.video.proxy;

import com.meituan.robust.ChangeQuickRedirect;

public class IOExceptionWrapper extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IOExceptionWrapper(String message) {
        super(message);
    }

    public IOExceptionWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
