/*
 * Wraps a retrofit Response together with a public done flag, which starts out false, so both
 * travel as one object.
 */
package com.meituan.android.mss.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Response;

public final class ResponseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean done;
    public Response response;

    public ResponseHolder(Response response2) {
        this.response = response2;
    }
}
