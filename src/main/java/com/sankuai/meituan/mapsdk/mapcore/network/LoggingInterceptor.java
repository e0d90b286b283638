/*
 * Logs the URL of each request that passes through this retrofit2 interceptor, then forwards the
 * request unchanged and returns the downstream raw response as it is.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils2;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public final class LoggingInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f38e328df7e516d0f59efe09c538fb3a", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f38e328df7e516d0f59efe09c538fb3a");
        }
        // The URL is logged before proceed, so it is recorded even when the call then fails with
        // an IOException.
        Request request = chain.request();
        LogUtils2.log(request.url());
        return chain.proceed(request);
    }
}
