/*
 * Wraps the raw network response of a finished upload so that it can be passed to a Callback2 on
 * success.
 */
package com.meituan.android.mss.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Response;

public final class UploadResult {
    public UploadResult(Response response) {
        this.response = response;

    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public Response response;
}
