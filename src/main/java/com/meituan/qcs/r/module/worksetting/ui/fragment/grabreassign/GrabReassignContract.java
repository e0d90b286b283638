/*
 * Declares the grab-reassign contract: a view-side interface whose setSwitchOn takes the desired
 * switch state, and a remote side that turns a GrabAssignCombineRequest into an Observable.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.grabreassign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.GrabAssignCombineRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

public interface GrabReassignContract extends WorkSettingContract {

    interface GrabReassignView extends Presenter<WorkSettingContract.WorkSettingView> {
        void setSwitchOn(final boolean state);
    }

    interface GrabReassignPresenter {
        /**
         * Marked nullable, so callers check the result before subscribing.
         */
        @Nullable
        Observable<Object> requestGrabReassign(@NonNull final GrabAssignCombineRequest request);
    }

}
