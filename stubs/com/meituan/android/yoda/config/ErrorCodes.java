// Stands in for the verification SDK's error-code table (com.meituan.android.yoda.config.ErrorCodes): which server errors end a verification step and which mean no answer came.
package com.meituan.android.yoda.config;

import com.meituan.android.yoda.retrofit.Error;

public final class ErrorCodes {
    /** Code the screens treat as the end of the step (the image selection shows it as its own state). */
    public static final int VERIFY_OVER = 121038;
    /** Code of the error the SDK makes itself when no answer came (YodaUtils.getDefaultError). */
    public static final int NO_ANSWER = -1;

    private ErrorCodes() {
    }

    /** True when the step cannot go on: the dialog closes and the error goes to the listener. */
    public static boolean isExitCode(int code) {
        return code == VERIFY_OVER;
    }

    /** True when the request got no answer from the server. */
    public static boolean isNetworkError(Error error) {
        return error == null || error.code == NO_ANSWER;
    }
}
