/*
 * Sends the reservation-order setting to the server through the app's network service. The
 * constructor takes the shared NetworkServiceImpl instance. Each saveReservation call builds an
 * IWorkSettingService from it and returns that service's setReservationOrder observable without
 * subscribing, leaving scheduling to the caller.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.reservations;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.ReservationOrderRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 预约订单请求接口的实现类
 */
public final class ReservationRemoteDataSource implements ReservationContract.ReservationDataSource {

    /**
     * Shared network service; it stays null if PatchProxy takes the constructor.
     */
    private NetworkService serviceLoader;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ReservationRemoteDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03ad28f3aa20a419e06e16f706a09290", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03ad28f3aa20a419e06e16f706a09290");
        } else {
            this.serviceLoader = NetworkServiceImpl.getInstance();
        }
    }

    @Nullable
    @Override
    public Observable<Object> saveReservation(@NonNull ReservationOrderRequest requestEntity) {
        if (PatchProxy.isSupport(new Object[]{requestEntity}, this, changeQuickRedirect, false, "e213fa88831f615eb9be5c89da974143", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{requestEntity}, this, changeQuickRedirect, false, "e213fa88831f615eb9be5c89da974143");
        }
        // A service instance is requested from serviceLoader on every call, and the observable is
        // returned as is for the presenter to schedule.
        return serviceLoader.create(IWorkSettingService.class).setReservationOrder(requestEntity);
    }
}
