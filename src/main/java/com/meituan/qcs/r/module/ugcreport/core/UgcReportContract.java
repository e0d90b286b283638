/*
 * Declares the three roles of the report screen. The model returns rx Observables for fetching the
 * problem list and for uploading a traffic report. The presenter drives loading, retry and
 * submission, and it reports results back through the view's success, failure, loading and timer
 * callbacks.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.ugcreport.bean.ReportConfig;
import com.meituan.qcs.r.module.ugcreport.bean.ReportEvent;
import com.meituan.qcs.r.module.ugcreport.bean.ReportRequest;

public interface UgcReportContract {

    /**
     * Callbacks the presenter calls to report results; each fetch and upload has a matching
     * success and failure method.
     */
    interface UgcReportView extends BaseView {
        void fetchProblemListFail();

        void fetchProblemListSuccess(ReportConfig reportConfig);

        void onReportSuccessTimerComplete();

        /**
         * Receives the raw long from the timer without any conversion, and is followed by
         * onReportSuccessTimerComplete.
         */
        void onReportSuccessTimerTick(long j);

        void reportTrafficInfoFail(ApiException apiException);

        void reportTrafficInfoSuccess(String str);

        void startLoading();
    }

    interface UgcReportPresenter extends Presenter<UgcReportView> {
        void loadProblemList();

        void retry();

        void submitTraffic(ReportRequest reportRequest);
    }

    /**
     * Data source; both calls return an Observable, and the presenter subscribes to receive
     * results or errors.
     */
    interface UgcReportModel {
        rx.Observable<ReportConfig> fetchProblemList();

        rx.Observable<ReportEvent> uploadTraffic(ReportRequest reportRequest);
    }
}
