/*
 * Supplies the Shark holder with a RawCall.Factory that sends KNB requests over NVNetwork, using
 * the client held by the RealCallClient singleton.
 */
package com.meituan.qcs.r.module.knb;

import com.dianping.titans.shark.SharkHolder;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * 为Knb提供通过NVNetwork请求网络的RawCall.Factory
 */

public final class NVCallFactoryProvider implements SharkHolder.FactoryProvider {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public RawCall.Factory getFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82a9a1ce90f7bf965824a244bbca3d34", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82a9a1ce90f7bf965824a244bbca3d34");
        }
        // Each call fetches the current client from RealCallClient and passes it to
        // NVNetworkCallFactory.create; this class caches no factory.
        return NVNetworkCallFactory.create(RealCallClient.getInstance().getClient());
    }
}
