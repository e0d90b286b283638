/*
 * Declares the special-offer setting contract: a model that turns a request into an observable,
 * and a presenter, bound to the shared work-setting view, that receives the desired on or off
 * value.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.specialoffer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.worksetting.model.SpecialOfferRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;

public interface SpecialOfferContract extends WorkSettingContract {

    interface SpecialOfferModel {
        @Nullable
        Observable<Object> requestSpecialOffer(@NonNull SpecialOfferRequest specialOfferRequest);
    }

    interface SpecialOfferPresenter extends Presenter<WorkSettingContract.WorkSettingView> {
        void setSpecialOffer(boolean value);
    }
}
