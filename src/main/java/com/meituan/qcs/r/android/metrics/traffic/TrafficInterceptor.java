/*
 * Records per-request network traffic into NetTrafficManager from two sources: metrics TrafficInfo
 * callbacks through onTraffic, and retrofit2 calls through intercept. intercept runs the rest of
 * the chain, reads the whole response body into memory to learn its length, and sizes the request
 * and response with RequestTrafficSizes. It then collects a TrafficRecord and returns a copy of
 * the response whose body reads from the buffered bytes. Each method first checks patchRedirect,
 * and when PatchProxy reports support it returns through PatchProxy.accessDispatch without running
 * its own body.
 */
package com.meituan.qcs.r.android.metrics.traffic;

import com.meituan.metrics.traffic.TrafficInfo;
import com.meituan.metrics.traffic.TrafficListener;
import com.meituan.qcs.android.perf.nettraffic.NetTrafficManager;
import com.meituan.qcs.android.perf.nettraffic.TrafficRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TrafficInterceptor implements TrafficListener, Interceptor {

    /**
     * Static, so it is shared by all instances; when PatchProxy.isSupport accepts a call against
     * it, that method's own logic is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onTraffic(TrafficInfo traffic) {
        Object[] objArr = {traffic};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d706327785bf80900270d80ed0a4560f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d706327785bf80900270d80ed0a4560f");
            return;
        }
        if (traffic == null)
            return;
        // Events without a URL are dropped, so only traffic tied to an address is collected.
        if (traffic.url != null) {
            TrafficRecord record = new TrafficRecord(traffic.url, traffic.upBytes, traffic.downBytes);
            NetTrafficManager.getInstance().collect(record);
        }
    }

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7e43db019ca8a8d0f2fd33c186fb0a4", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7e43db019ca8a8d0f2fd33c186fb0a4");
        }
        Request request = chain.request();
        RawResponse response = chain.proceed(request);
        // 未作任何处理...
        if (response.body() == null)
            return response;

        // the body is read fully, then handed on again from the buffered bytes
        byte[] bodyBytes = response.body().bytes();
        long requestSize = RequestTrafficSizes.requestSize(request);
        // The buffered length is passed in because bytes() has already consumed the original
        // stream; for a 2048-byte body, 2048 is passed.
        long responseSize = RequestTrafficSizes.responseSize(response, bodyBytes.length);
        TrafficRecord record = new TrafficRecord(request.url(), requestSize, responseSize);
        NetTrafficManager.getInstance().collect(record);
        // Returning the original response would hand callers a drained body; the rebuilt one
        // replays the same bytes.
        return this.rebuildResponse(response, new ByteArrayInputStream(bodyBytes));
    }

    private RawResponse rebuildResponse(RawResponse response, final InputStream stream) throws IOException {
        Object[] objArr = {response, stream};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71befb87bb789170a7a696f9c67d7658", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71befb87bb789170a7a696f9c67d7658");
        }
        // Only the body's source is swapped, and the response builder copies the other fields from
        // the original response.
        final ResponseBody body = response.body().newBuilder().soure(stream).build();
        return new RawResponse.Builder(response).body(body).build();
    }
}
