/*
 * Read-only contract giving a retry count and enabled and debug-mode flags.
 */
package com.meituan.qcs.r.module.im.inner;

public interface IIMConfig {
    int getRetryCount();

    boolean isEnabled();

    boolean isDebugMode();
}
