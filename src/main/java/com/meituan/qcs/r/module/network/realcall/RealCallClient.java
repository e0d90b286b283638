/*
 * Holds one process-wide network service that is built lazily from the application context.
 * Callers get the singleton from getInstance, must call init with a Context before getClient, and
 * then share the same service. Each public method first hands the call to an installed patch
 * redirect when that redirect reports support, and returns its result instead.
 */
package com.meituan.qcs.r.module.network.realcall;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.RxInterceptor;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.metrics.traffic.reflection.e;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class RealCallClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context rather than the Context passed in, so the caller's Context
     * itself is not kept. It stays null until init runs.
     */
    private static Context appContext;
    private static NVNetworkService client;

    public static RealCallClient getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "24b0205f0181bf568d3510b1be5e931a", 4611686018427387904L)) {
            return (RealCallClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "24b0205f0181bf568d3510b1be5e931a");
        }
        return InstanceHolder.getInstance();
    }

    private RealCallClient() {
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "089a93b289e28bb72628b0c3c5596494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "089a93b289e28bb72628b0c3c5596494");
        } else {
            appContext = context.getApplicationContext();
        }
    }

    public final NVNetworkService getClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdb1eae8c42461f31cff87d105da066e", 4611686018427387904L)) {
            return (NVNetworkService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdb1eae8c42461f31cff87d105da066e");
        }
        // Without init there is no context to build the service from, so the call fails at once.
        if (appContext == null) {
            throw new IllegalStateException("please init first");
        }
        // The service is built only on the first call. Later calls return the cached instance and
        // ignore interceptors registered afterwards.
        if (client == null) {
            NVDefaultNetworkService.a_2 builder = new NVDefaultNetworkService.a_2(appContext);
            e.a(builder);
            List<RxInterceptor> rxInterceptors = ServiceLocator.getServices(RxInterceptor.class);
            // Loops over a copy of the located list, so the builder gets a snapshot of the
            // interceptors.
            for (RxInterceptor rxInterceptor : new ArrayList<>(rxInterceptors)) {
                builder.a(rxInterceptor);
            }
            client = builder.a();
        }
        return client;
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first used, which happens through getInstance.
         */
        private static RealCallClient INSTANCE = new RealCallClient();

        public InstanceHolder() {
        }

        public static RealCallClient getInstance() {
            return INSTANCE;
        }
    }

}
