package com.meituan.android.mss.net;

import com.sankuai.meituan.retrofit2.Response;

/**
 * The HTTP response of a bucket or object request that succeeded.
 */
public final class MssResponse {
    public Response response;

    public MssResponse(Response response) {
        this.response = response;
    }
}
