/*
 * Holds a registered LazySingleton of RequestExecutor and returns its cached executor. Unlike the
 * other providers here, reading before registration gives null rather than throwing.
 */
package com.meituan.android.singleton;

import com.dianping.nvnetwork.RequestExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LazySingleton<RequestExecutor> provider;

    public static void setProvider(LazySingleton<RequestExecutor> p) {
        provider = p;
    }

    public static RequestExecutor getNetwork() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5a9e6c0484d4d3e90d5e1216acb22954", 4611686018427387904L)) {
            return (RequestExecutor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5a9e6c0484d4d3e90d5e1216acb22954");
        }
        // Callers must handle null, which is returned whenever setProvider has not been called or
        // was given null.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }
}
