/*
 * Groups the auto-grab presenter, which turns an on/off choice into a request, with the API that
 * sends that request as an Observable.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.autograb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.AutoGrabOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

public final class AutoGrabContract implements WorkSettingContract {
    interface AutoGrabPresenter extends Presenter<WorkSettingView> {
        void setAutoGrab(boolean open);
    }

    interface AutoGrabApi {
        /**
         * A null return makes the presenter's fetch end before subscribing.
         */
        @Nullable
        Observable<Object> requestAutoGrab(@NonNull AutoGrabOrderRequest autoGrabInfo);
    }
}
