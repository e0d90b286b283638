/*
 * Pairs the client-side ErrorInfo of a failed request with the ErrorResponse holding the service's
 * reply, in two public fields set by the constructor.
 */
package com.meituan.android.mss.net.error;

import com.meituan.robust.ChangeQuickRedirect;

public final class ErrorResult {
    public static ChangeQuickRedirect patchRedirect;
    public ErrorInfo info;
    public ErrorResponse serviceError;

    public ErrorResult(ErrorInfo info, ErrorResponse response) {
        this.info = info;
        this.serviceError = response;
    }
}
