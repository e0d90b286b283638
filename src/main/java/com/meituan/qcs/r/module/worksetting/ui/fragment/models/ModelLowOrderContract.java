/*
 * Declares the lower-listen-order setting on top of WorkSettingContract: a repository whose submit
 * turns a LowerListenOrderRequest into an Observable, and a presenter bound to a WorkSettingView
 * that takes the new switch state through toggleSwitch.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.LowerListenOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

public interface ModelLowOrderContract extends WorkSettingContract {

    // Model
    interface ModelLowOrderRepository {

        /**
         * May return null, so callers must check the result before subscribing.
         */
        @Nullable
        Observable<Object> submit(@NonNull LowerListenOrderRequest param);
    }

    interface ModelLowOrderPresenter extends Presenter<WorkSettingView> {

        void toggleSwitch(boolean isChecked);
    }
}
