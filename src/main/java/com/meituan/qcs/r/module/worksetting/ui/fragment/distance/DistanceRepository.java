/*
 * Supplies the network side of the distance setting. The constructor takes the shared
 * NetworkService singleton, and setReceiveDistance2 creates the IWorkSettingService API from it
 * and returns that API's setReceiveDistance observable for the given request.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.distance;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.ReceiveDistanceRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 接单间距配置，数据源
 */
public final class DistanceRepository implements DistanceContract.DistanceService {

    /**
     * Robust patch hook: when PatchProxy.isSupport accepts it, accessDispatch runs in place of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor; setReceiveDistance2 reaches the network only through it.
     */
    private NetworkService apiClient;

    public DistanceRepository() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f1b061823d01d5a082a3e1fc1f4fec84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f1b061823d01d5a082a3e1fc1f4fec84");
            return;
        }
        this.apiClient = NetworkServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public final rx.Observable<Object> setReceiveDistance2(@NonNull ReceiveDistanceRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "315340f5f9f2085f0fa096de3a307d5d", 4611686018427387904L)) {
            return (rx.Observable<Object>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "315340f5f9f2085f0fa096de3a307d5d");
        } else {
            // The API object is created on each call rather than kept, and the request is passed
            // straight through to it.
            return apiClient.create(IWorkSettingService.class)
                    .setReceiveDistance(request);

        }
    }
}
