/*
 * Supplies a RawCall.Factory to the Shark holder by building an NVNetworkCallFactory from the
 * given RequestExecutor on the first getFactory call that finds a client, then returning that same
 * instance on later calls.
 */
package com.sankuai.meituan.android.knb;

import com.dianping.nvnetwork.RequestExecutor;
import com.dianping.titans.shark.SharkHolder.FactoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class LazyCallFactoryProvider implements FactoryProvider {
    public static ChangeQuickRedirect patchRedirect;
    private RequestExecutor client;
    private NVNetworkCallFactory callFactory;

    public LazyCallFactoryProvider(RequestExecutor client) {
        // When PatchProxy reports a patch for this constructor, the dispatch runs instead of
        // storing the client.
        if (PatchProxy.isSupport(new Object[]{client}, this, patchRedirect, false, "45bd472a6fcef038aef076430774677d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, patchRedirect, false, "45bd472a6fcef038aef076430774677d");
        } else {
            this.client = client;
        }
    }

    @Override // com.dianping.titans.shark.SharkHolder.FactoryProvider
    public final RawCall.Factory getFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6ee764f9e8be087eb6410c18c15637ef", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6ee764f9e8be087eb6410c18c15637ef");
        }
        // The factory is built only once; with a null client it is never built and null is
        // returned.
        if (client != null && callFactory == null) {
            callFactory = NVNetworkCallFactory.create(client);
        }
        return callFactory;
    }
}
