/*
 * Defines the contract between the health-check view, its presenter and the data source. The
 * presenter pulls a DetectionResult from a DetectionDataSource and pushes it to a DetectionView.
 */
package com.meituan.qcs.r.module.detection.ui;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.detection.model.DetectionResult;

import rx.Observable;

public interface DetectionContract {

    interface DetectionView extends BaseView {
        void showDetectionView(DetectionResult result);
    }

    interface DetectionPresenter extends Presenter<DetectionView> {
        void loadDetection();
    }

    interface DetectionDataSource {

        /**
         * One call yields one request's result stream; the presenter subscribes to it once per
         * load.
         */
        Observable<DetectionResult> fetchDetection();
    }
}
