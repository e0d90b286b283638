/*
 * Defines the order-scope screen on top of WorkSettingContract. The data source sends a
 * TrainOrderRequest and may return a null Observable. The presenter is bound to a WorkSettingView,
 * and its toggleSwitch takes the requested on or off state.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.orderscope;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.TrainOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

public interface OrderScopeContract extends WorkSettingContract {

    public interface OrderScopeDataSource {
        @Nullable
        Observable<Object> setWorkScope(@NonNull TrainOrderRequest trainOrderRequest);
    }

    public interface ScopePresenter extends Presenter<WorkSettingContract.WorkSettingView> {
        void toggleSwitch(boolean enabled);
    }
}
