// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): sends calls through the NV network service, or through an OkHttp 3 client once NV is switched off.
package com.sankuai.meituan.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.RequestExecutor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public final class Ok3NvCallFactory implements RawCall.Factory {

    private final OkHttp3CallFactory okHttp;
    private final NVNetworkCallFactory nv;
    private volatile boolean useNVNetwork = true;

    private Ok3NvCallFactory(OkHttpClient client, RequestExecutor service) {
        this.okHttp = OkHttp3CallFactory.create(client);
        this.nv = NVNetworkCallFactory.create(service);
    }

    public static Ok3NvCallFactory create(OkHttpClient client, RequestExecutor service) {
        return new Ok3NvCallFactory(client, service);
    }

    /** Whether later calls go through the NV network service (the default) or the OkHttp client. */
    public void setUseNVNetwork(boolean useNVNetwork) {
        this.useNVNetwork = useNVNetwork;
    }

    @Override
    public RawCall get(Request request) {
        return useNVNetwork ? nv.get(request) : okHttp.get(request);
    }
}
