/*
 * Gives the face module three values: a timeout looked up through TtsPriorityFetcher, the shared
 * cached thread pool, and a host string from AppConstants. The timeout and host methods defer to a
 * Robust patch when PatchProxy reports one.
 */
package com.meituan.qcs.r.android.moduleconfig.face;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.face.api.IFaceFunctionProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

public class FaceFunctionProviderImpl implements IFaceFunctionProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11b0a6270c3d5c270cbf544930ae60a9", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11b0a6270c3d5c270cbf544930ae60a9");
        }
        // The timeout comes from queryPriority with key "00018" and 407. Callers get whatever int
        // that lookup yields.
        return TtsPriorityFetcher.getInstance().queryPriority("00018", 407);
    }

    @Override
    public final ExecutorService getExecutor() {
        // There is no PatchProxy check here, so a patch cannot swap the executor. Every caller
        // shares ThreadPools.CACHED_POOL.
        return ThreadPools.CACHED_POOL;
    }

    @Override
    public final String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e95d6f59ca8701484a93084af5c2067e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e95d6f59ca8701484a93084af5c2067e");
        }
        // The value handed back as the app key is the API host string from AppConstants.H5Urls.
        return AppConstants.H5Urls.getApiHost();
    }
}
