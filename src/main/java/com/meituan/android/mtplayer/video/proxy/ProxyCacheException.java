/*
 * Checked exception for proxy cache failures, built from a message, a message with a cause, or a
 * cause alone. The cause-only form uses a fixed generic message.
 */
package com.meituan.android.mtplayer.video.proxy;

import com.meituan.robust.ChangeQuickRedirect;

public class ProxyCacheException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error", cause);
    }
}
