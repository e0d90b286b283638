/*
 * Declares the contract for the receive-distance setting: a presenter that takes a chosen distance
 * in meters, and a service that sends a ReceiveDistanceRequest and returns an rx.Observable for
 * the result.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.distance;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.ReceiveDistanceRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

/**
 * 间距设置的Presenter与View
 */
public interface DistanceContract extends WorkSettingContract {

    /**
     * 间距设置
     */
    interface DistancePresenter extends Presenter<WorkSettingView> {

        /**
         * 选择间距，更新配置
         *
         * @param distance 间距距离（单位是：米）
         */
        void selectDistance(int distance);
    }

    /**
     * Data-source side of the contract, implemented over the network client by DistanceRepository.
     */
    interface DistanceService {

        /**
         * 更改配置，更新配置
         *
         * @param request 请求报文的Bean
         * @return 返回结果，以【rx.Observable】为返回值
         */
        @Nullable
        rx.Observable<Object> setReceiveDistance2(@NonNull ReceiveDistanceRequest request);
    }
}
