// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): sends calls through the NV network service, or through an OkHttp 2 client once NV is switched off.
package com.sankuai.meituan.retrofit2.callfactory.oknv;

import com.dianping.nvnetwork.RequestExecutor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

public final class OkNvCallFactory implements RawCall.Factory {

    private final OkHttpCallFactory okHttp;
    private final NVNetworkCallFactory nv;
    private volatile boolean useNVNetwork = true;

    private OkNvCallFactory(OkHttpClient client, RequestExecutor service) {
        this.okHttp = OkHttpCallFactory.create(client);
        this.nv = NVNetworkCallFactory.create(service);
    }

    public static OkNvCallFactory create(OkHttpClient client, RequestExecutor service) {
        return new OkNvCallFactory(client, service);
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
