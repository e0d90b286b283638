/*
 * Declares the dispatch-mode contract: a presenter tied to the work-setting view that accepts a
 * dispatch type string, and an API that turns a DispatchTypeRequest into an Observable, which may
 * be null.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.dispatch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.DispatchTypeRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

public interface DispatchModeContract extends WorkSettingContract {

    public interface DispatchModePresenter extends Presenter<WorkSettingContract.WorkSettingView> {
        void setDispatchType(String str);
    }

    public interface DispatchTypeApi {
        @Nullable
        Observable<Object> setDispatchType(@NonNull DispatchTypeRequest dispatchTypeRequest);
    }
}
