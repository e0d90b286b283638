/*
 * Declares the direct-order settings contract. DirectOrderService submits a WorkSettingRequest as
 * an rx Observable. Operations is the presenter bound to a WorkSettingContract.WorkSettingView,
 * which sets a direct order from a PoiLocation or a WorkSettingInfo, or unsets it.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.directorder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

public interface DirectOrderContract extends WorkSettingContract {

    interface DirectOrderService {
        /**
         * Nullable: an implementation may return null instead of an Observable, so a caller has to
         * handle that.
         */
        @Nullable
        rx.Observable<Object> submit(@NonNull WorkSettingRequest workSettingInfo);
    }

    interface Operations extends Presenter<WorkSettingContract.WorkSettingView> {
        void setDirectOrder(int directOrderType, PoiLocation poi);

        void setDirectOrder(int directOrderType, WorkSettingInfo workSettingInfo);

        void unsetDirectOrder();
    }
}
