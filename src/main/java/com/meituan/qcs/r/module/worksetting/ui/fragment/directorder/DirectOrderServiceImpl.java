/*
 * Sends direct-order requests over the network. The constructor takes the NetworkService
 * singleton, and submit builds an IWorkSettingService from it, then picks the call to make from
 * the request's type string.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.directorder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.DirectOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.UnsetDirectOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DirectOrderServiceImpl implements DirectOrderContract.DirectOrderService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkService networkService;

    public DirectOrderServiceImpl () {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3b642f017bf68c1d2012c54992e7619", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3b642f017bf68c1d2012c54992e7619");
        } else {
            networkService = NetworkServiceImpl.getInstance();
        }
    }

    @Nullable
    @Override
    final public rx.Observable<Object> submit(@NonNull WorkSettingRequest requestBody) {
        if (PatchProxy.isSupport(new Object[]{requestBody}, this, changeQuickRedirect, false, "1b4a381507bd127aa345f744a2937a7a", 4611686018427387904L)) {
            return (rx.Observable<Object>) PatchProxy.accessDispatch(new Object[]{requestBody}, this, changeQuickRedirect, false, "1b4a381507bd127aa345f744a2937a7a");
        }
        // A new service interface is created from networkService on every submit rather than kept
        // in a field.
        IWorkSettingService workSettingService = networkService.create(IWorkSettingService.class);
        rx.Observable<Object> observable = null;
        // type decides the cast: "setDirectOrder" must arrive with a DirectOrderRequest and
        // "unsetDirectOrder" with an UnsetDirectOrderRequest, or the cast throws
        // ClassCastException; a null type throws NullPointerException here.
        if (requestBody.type.equals("setDirectOrder")) {
            observable = workSettingService.setDirectOrder((DirectOrderRequest) requestBody);
        } else if (requestBody.type.equals("unsetDirectOrder")) {
            observable = workSettingService.unsetDirectOrder((UnsetDirectOrderRequest) requestBody);
        }
        // Any other type string leaves observable null, which is why submit is marked Nullable.
        return observable;
    }
}
