/*
 * Declares the two sides of the reservation-order setting: a presenter that turns the reservation
 * switch on or off for a WorkSettingView, and a data source that turns a ReservationOrderRequest
 * into a save observable.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.reservations;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.ReservationOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

/**
 * 预约接单 Contract的定义
 */
public interface ReservationContract extends WorkSettingContract {

    interface ReservationPresenter extends Presenter<WorkSettingContract.WorkSettingView> {
        /**
         * 设置预约开关
         */
        void toggleReservation(boolean isReservationOrder);

    }

    /**
     * Implementations may return null, and the presenter then skips subscribing.
     */
    interface ReservationDataSource {

        /**
         * 保存预约订单设置
         */
        @Nullable
        Observable<Object> saveReservation(@NonNull ReservationOrderRequest requestEntity);
    }
}
