/*
 * Builds one shared call factory that pairs an OkHttp client with 60-second connect and read
 * timeouts and an NV network service built from the SDK's context. getCallFactory creates it on
 * the first call through the two private helpers and returns the cached instance on every later
 * call. Each method first asks PatchProxy whether to hand the call off, and if so returns the
 * dispatched value instead of running its own body.
 */
package com.meituan.epassport.libcore.network;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.epassport.EPassportSDK;
import com.meituan.metrics.traffic.reflection.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.oknv.OkNvCallFactory;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class CallFactoryProvider {

    /**
     * Passed to every PatchProxy check below; what those checks decide depends on this value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees the fully
     * built factory.
     */
    private static volatile OkNvCallFactory callFactory;
    private static final int CONNECT_TIMEOUT_SECONDS = 60;
    private static final int READ_TIMEOUT_SECONDS = 60;

    /**
     * The field is checked outside the lock and again inside it, so only one factory is built and
     * every caller gets that same instance.
     */
    public static OkNvCallFactory getCallFactory() {
        Object[] objArr = new Object[0];
        // When this returns true, accessDispatch's result is returned and the lazy creation below
        // is skipped entirely; the two helpers follow the same pattern.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true,
                "0d5aed829b6cd18a277fda9d1c46c018", 4611686018427387904L)) {
            return (OkNvCallFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "0d5aed829b6cd18a277fda9d1c46c018");
        }
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    // Both dependencies are created inside the lock, so the client and network
                    // service are built at most once alongside the single factory.
                    callFactory = OkNvCallFactory.create(createOkHttpClient(), createNvNetworkService());
                }
            }
        }
        return callFactory;
    }

    private static OkHttpClient createOkHttpClient() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true,
                "0e75bd9a6eee9ee63a69b17d1205c82e", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "0e75bd9a6eee9ee63a69b17d1205c82e");
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        com.meituan.metrics.traffic.reflection.b.a(okHttpClient);
        okHttpClient.setConnectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        return okHttpClient;
    }

    private static NVNetworkService createNvNetworkService() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true,
                "5f0a5305a7970536e2b7a99186d7cd88", 4611686018427387904L)) {
            return (NVNetworkService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "5f0a5305a7970536e2b7a99186d7cd88");
        }
        // The context is read from the EPassportSDK singleton at this point, during the first
        // factory creation, not when the class loads.
        NVDefaultNetworkService.a_2 builder = new NVDefaultNetworkService.a_2(EPassportSDK.getInstance()
            .getContext());
        e.a(builder);
        return builder.a();
    }
}
