/*
 * Implements DispatchTypeApi on top of the shared network service. The NetworkServiceImpl
 * singleton is fetched once in the constructor. Each setDispatchType call asks it to create an
 * IWorkSettingService client and returns that client's Observable unchanged.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.dispatch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.DispatchTypeRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class DispatchTypeRepository implements DispatchModeContract.DispatchTypeApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkService api;

    public DispatchTypeRepository() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "11859c4d3feee47e8f77ee1fd059f40b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "11859c4d3feee47e8f77ee1fd059f40b");
            return;
        }
        // If the PatchProxy guard above accepts the constructor call, this assignment is skipped
        // and api stays null.
        this.api = NetworkServiceImpl.getInstance();
    }

    @Override
    @Nullable
    public final Observable<Object> setDispatchType(@NonNull DispatchTypeRequest dispatchTypeRequest) {
        Object[] objArr = {dispatchTypeRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "525a307a8553f471e9116b014d9bcacf",
                4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "525a307a8553f471e9116b014d9bcacf");
        }
        // api.create is called on every request instead of being kept in a field, and the
        // Observable it returns is passed straight back to the caller.
        return this.api.create(IWorkSettingService.class).setDispatchType(dispatchTypeRequest);
    }
}
