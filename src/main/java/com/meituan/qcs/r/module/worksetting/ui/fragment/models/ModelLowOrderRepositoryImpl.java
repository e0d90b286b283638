/*
 * Submits a LowerListenOrderRequest through the shared network service. The constructor takes
 * NetworkServiceImpl's instance, and submit creates an IWorkSettingService from it and returns the
 * Observable from setModelsLowOrder without subscribing to it, which leaves threading and
 * subscription to the caller.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.LowerListenOrderRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ModelLowOrderRepositoryImpl implements ModelLowOrderContract.ModelLowOrderRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor and used on every submit.
     */
    private NetworkService apiService;

    public ModelLowOrderRepositoryImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44b275a2418c78d4c79f6a7a5594d94d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44b275a2418c78d4c79f6a7a5594d94d");
            return;
        }
        apiService = NetworkServiceImpl.getInstance();
    }

    @Override
    @Nullable
    public final Observable<Object> submit(@NonNull LowerListenOrderRequest param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "4beffd022cbe248b6c3d1bdca7ec420d", 4611686018427387904L)) {
            // When redirected, the dispatched result is cast to Observable and returned in place
            // of the service call.
            return (Observable) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "4beffd022cbe248b6c3d1bdca7ec420d");
        }
        // apiService.create is called again on each submit, and the param object is handed to
        // setModelsLowOrder as it is.
        return apiService.create(IWorkSettingService.class).setModelsLowOrder(param);
    }
}
