/*
 * Supplies the presenter's Observable by calling selectProvider on the homepage rider API with the
 * driver id, using the NetworkService from NetworkServiceImpl. No scheduler is applied here; the
 * presenter chooses the threads.
 */
package com.meituan.qcs.r.module.homepage.provider;

import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ProviderRemoteDataSource implements ProviderSelectContract.ProviderDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkService apiClient;

    public ProviderRemoteDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "24d3c749d983f3b45ca79a7f72472d9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "24d3c749d983f3b45ca79a7f72472d9d");
        } else {
            // Takes the instance returned by NetworkServiceImpl.getInstance rather than building
            // its own client.
            this.apiClient = NetworkServiceImpl.getInstance();
        }
    }

    @Override
    public final Observable<String> fetchProviders(long driverId) {
        Object[] objArr = {new Long(driverId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A service proxy for IHomepageRiderService is created on every call, and its
        // selectProvider Observable is returned unchanged.
        return PatchProxy.isSupport(objArr, this, redirect, false, "7de69daeb46c7f94f9c8be1f126227e2", 4611686018427387904L) ? (Observable<String>) PatchProxy.accessDispatch(objArr, this, redirect, false, "7de69daeb46c7f94f9c8be1f126227e2") : this.apiClient.create(IHomepageRiderService.class).selectProvider(driverId);
    }
}
