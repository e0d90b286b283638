/*
 * Sends the order-scope setting to the server through the shared network service. The constructor
 * takes the NetworkServiceImpl singleton once. setWorkScope then creates an IWorkSettingService
 * from it on each call and returns that service's Observable for the request. The caller picks the
 * schedulers and subscribes. A registered patch can replace either step.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.orderscope;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.TrainOrderRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class OrderScopeDataSourceImpl implements OrderScopeContract.OrderScopeDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Network service singleton, used on each call to create the work-setting API interface.
     */
    private NetworkService api;

    public OrderScopeDataSourceImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e12196a2e6fd5f7ffb23367abdd5254", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e12196a2e6fd5f7ffb23367abdd5254");
            return;
        }
        this.api = NetworkServiceImpl.getInstance();
    }

    @Override
    @Nullable
    public final Observable<Object> setWorkScope(@NonNull TrainOrderRequest trainOrderRequest) {
        Object[] objArr = {trainOrderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ff38a3a41e0ee3a78bd7264e9935544", 4611686018427387904L)) {
            // When a patch is registered, its result is cast to Observable and returned in place
            // of the network call.
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ff38a3a41e0ee3a78bd7264e9935544");
        }
        return this.api.create(IWorkSettingService.class).setWorkScope(trainOrderRequest);
    }
}
