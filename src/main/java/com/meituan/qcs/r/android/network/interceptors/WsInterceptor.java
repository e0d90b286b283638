/*
 * Adds the retrofit-mt-request-timeout header with value REQUEST_TIMEOUT to location-upload
 * requests and passes every request, changed or not, on to the chain.
 */
package com.meituan.qcs.r.android.network.interceptors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class WsInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as text because header values are strings; its unit is set by whatever reads the
     * header.
     */
    private static final String REQUEST_TIMEOUT = "8";

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "c90cf064464885d84109ca4cb61e9694", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "c90cf064464885d84109ca4cb61e9694");
        }
        Request request = chain.request();
        String url = request.url();
        // This is a substring match, so any URL containing /r/upload/location, including longer
        // paths or ones with a query, gets the header; a null URL skips the check.
        if (url != null && url.contains("/r/upload/location")) {
            request = request.newBuilder().addHeader("retrofit-mt-request-timeout", REQUEST_TIMEOUT).build();
        }
        return chain.proceed(request);
    }
}
