/*
 * Mutable wrapper whose public response field holds one Retrofit Response, set at construction and
 * replaceable afterwards.
 */
package com.meituan.android.mss.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Response;

public final class ResponseHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Response response;

    public ResponseHolder(Response response) {
        this.response = response;
    }
}
