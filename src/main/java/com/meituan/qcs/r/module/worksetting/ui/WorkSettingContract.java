/*
 * Groups the three roles of the work-setting screen: a presenter that starts the fetch, a view
 * that is told of start, success or failure, and end, and a model that supplies the settings as an
 * rx Observable.
 */
package com.meituan.qcs.r.module.worksetting.ui;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;

import rx.Observable;

public interface WorkSettingContract {

    interface WorkSettingPresenterContract extends Presenter<WorkSettingContract.WorkSettingView> {

        void fetchWorkSettingInfo();

    }

    /**
     * WorkSettingPresenter calls these in order: start first, then success or failure, then end.
     */
    interface WorkSettingView extends BaseView {

        //初始化成功
        void onWorkSettingFetchSuccess(WorkSettingInfo workSettingInfo);

        //初始化失败
        void onWorkSettingFetchFailed(ApiException e);

        //开始初始化
        void onStartFetchWorkSettingInfo();

        //异步获取完成
        void onEndFetchWorkSettingInfo();

    }

    interface WorkSettingModel {

        Observable<WorkSettingInfo> getWorkSettingInfo2();

    }

}
