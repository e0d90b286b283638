// Stands in for the IM SDK network layer's channel (com.sankuai.xm.network.net.NetCall): the plain HTTP channel (type 1,
// HttpCall over HttpURLConnection) or the Shark long-connection channel (type 2, SharkCall over the nvnetwork service),
// with the interceptors every call on it passes through.
package com.sankuai.xm.network.net;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.xm.network.httpurlconnection.BizInterceptor;
import com.sankuai.xm.network.net.config.NetConfig;
import com.sankuai.xm.network.net.http.HttpCall;
import com.sankuai.xm.network.net.shark.SharkCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetCall {
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_SHARK = 2;

    /** Sees each request before it is sent and each response before it is handed back. */
    public interface Interceptor {
        RequestInfo processRequest(RequestInfo request);

        NetResponse2 processResponse(RequestInfo request, NetResponse2 response);
    }

    /** The outcome of an asynchronous call. */
    public interface NetCallback {
        void onResponse(NetResponse2 response);

        void onFailure(Throwable error);
    }

    public final int type;
    public long connectTimeout;
    public long readTimeout;
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private final List<BizInterceptor> bizInterceptors = new CopyOnWriteArrayList<>();
    private NVDefaultNetworkService sharkService;
    private volatile boolean backgroundMode;

    public NetCall(int type) {
        this.type = type;
    }

    public void init(Context context, NetConfig config) {
        connectTimeout = config.connectTimeout;
        readTimeout = config.readTimeout;
        if (type == TYPE_SHARK) {
            sharkService = new NVDefaultNetworkService.Builder(context).build();
        }
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addBizInterceptor(BizInterceptor interceptor) {
        if (!bizInterceptors.contains(interceptor)) {
            bizInterceptors.add(interceptor);
        }
    }

    /** Business interceptors first, then the channel's own (e.g. traffic counting). */
    public List<Interceptor> getInterceptors() {
        List<Interceptor> all = new ArrayList<Interceptor>(bizInterceptors);
        all.addAll(interceptors);
        return all;
    }

    /** The call for one request on this channel, after the interceptors have seen the request. */
    public NetService createService(RequestInfo request) {
        RequestInfo info = request;
        for (Interceptor interceptor : getInterceptors()) {
            info = interceptor.processRequest(info);
        }
        if (type == TYPE_SHARK) {
            return sharkService == null ? null : new SharkCall(this, sharkService, info);
        }
        return new HttpCall(this, info);
    }

    /** Whether the Shark layer this channel sends through is switched on. */
    public boolean isSharkActive() {
        return type == TYPE_SHARK && sharkService != null && NVGlobal.x();
    }

    public void setBackgroundMode(boolean background) {
        backgroundMode = background;
    }
}
