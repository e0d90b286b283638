/*
 * Presenter for the traffic report screen: it loads the problem list, uploads a report and runs a
 * five-second countdown, and passes each outcome to the view. Every network call goes through the
 * model, runs on the io scheduler and calls the view back on the Android main thread. All
 * subscriptions share one CompositeSubscription, so detaching the view cancels any pending load,
 * upload or countdown at once. The firstLoad flag links successive loadProblemList calls, giving a
 * longer timeout until a first response arrives. Each method first asks PatchProxy whether a hot
 * patch replaces it.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.ugcreport.bean.ReportConfig;
import com.meituan.qcs.r.module.ugcreport.bean.ReportEvent;
import com.meituan.qcs.r.module.ugcreport.bean.ReportRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class ReportPresenterImpl implements UgcReportContract.UgcReportPresenter {
    /**
     * Patch hook shared by all instances; when PatchProxy.isSupport finds a redirect for a
     * method's key, accessDispatch runs the patch and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_TIMEOUT_SECONDS = 5;
    private static final int TIMER_DURATION_SECONDS = 5;
    private UgcReportContract.UgcReportModel service;
    UgcReportContract.UgcReportView view;
    private Activity activity;
    /**
     * Shared by loadProblemList, submitTraffic and retry; each adds its subscription here so a
     * detach can cancel them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * True until the first problem-list response, success or API error, comes back; while true,
     * loadProblemList waits 10 seconds instead of 5.
     */
    boolean firstLoad;

    @Override
    public final void onAttachView(UgcReportContract.UgcReportView baseView) {
    }

    @Override
    public final void onDetachView(UgcReportContract.UgcReportView baseView) {
        if (PatchProxy.isSupport(new Object[]{(UgcReportContract.UgcReportView) baseView}, this, changeQuickRedirect, false, "27bebe4743336888baeccd33f3ee85e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(UgcReportContract.UgcReportView) baseView}, this, changeQuickRedirect, false, "27bebe4743336888baeccd33f3ee85e0");
        } else {
            // clear() unsubscribes everything pending so no callback reaches a detached view, but
            // unlike unsubscribe() it leaves the container usable for later calls.
            this.subscriptions.clear();
        }
    }

    public ReportPresenterImpl(UgcReportContract.UgcReportView ugcReportView, UgcReportContract.UgcReportModel ugcReportModel, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{ugcReportView, ugcReportModel, activity}, this, changeQuickRedirect, false, "6b88c6c3e9ae86302fe0162732e1af9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ugcReportView, ugcReportModel, activity}, this, changeQuickRedirect, false, "6b88c6c3e9ae86302fe0162732e1af9d");
            return;
        }
        // Starts true so the very first problem-list load gets the longer timeout.
        this.firstLoad = true;
        this.view = ugcReportView;
        this.service = ugcReportModel;
        this.activity = activity;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Same effect as onDetachView: cancels all pending work without touching firstLoad, so a load
     * cancelled before any response still counts as the first.
     */
    public final void detach(UgcReportContract.UgcReportView mvpView) {
        if (PatchProxy.isSupport(new Object[]{mvpView}, this, changeQuickRedirect, false, "27bebe4743336888baeccd33f3ee85e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mvpView}, this, changeQuickRedirect, false, "27bebe4743336888baeccd33f3ee85e0");
        } else {
            this.subscriptions.clear();
        }
    }

    public final void setView(UgcReportContract.UgcReportView ugcReportView) {
    }

    @Override
    public final void loadProblemList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8cee6300252031d62d73f75c0f4d86c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8cee6300252031d62d73f75c0f4d86c");
            return;
        }
        // The first load gets a longer timeout
        int i = this.firstLoad ? 10 : 5;
        // The loading state is shown before subscribing; nothing in this method ends it, only the
        // view's success or failure handler learns the load finished.
        this.view.startLoading();
        // Example: on the first call i is 10, so the fetch errors if nothing arrives within 10
        // seconds; after an earlier response i is 5. Callbacks land on the main thread where the
        // view may be updated.
        Observable observable = this.service.fetchProblemList().timeout(i, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiCallback<ReportConfig> callback = new ApiCallback<ReportConfig>() { // from class: com.meituan.qcs.r.module.ugcreport.core.ReportPresenterImpl.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "31ec8e26024d7bb78e340b84767664b4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "31ec8e26024d7bb78e340b84767664b4");
                    return;
                }
                ReportPresenterImpl.this.view.fetchProblemListFail();
                // Cleared after an API error too, so a reload after a failure uses the 5-second
                // timeout.
                ReportPresenterImpl.this.firstLoad = false;
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onSuccess(ReportConfig reportConfig) {
                if (PatchProxy.isSupport(new Object[]{reportConfig}, this, changeQuickRedirect, false, "367eaf51c1b826cec47c8721fa73300d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reportConfig}, this, changeQuickRedirect, false, "367eaf51c1b826cec47c8721fa73300d");
                    return;
                }
                ReportPresenterImpl.this.view.fetchProblemListSuccess(reportConfig);
                ReportPresenterImpl.this.firstLoad = false;
            }
        };
        // Registered so a detach cancels the request; if it is cancelled before any response,
        // firstLoad stays true.
        this.subscriptions.add(observable.subscribe(callback));
    }

    @Override
    public final void submitTraffic(ReportRequest reportRequest) {
        if (PatchProxy.isSupport(new Object[]{reportRequest}, this, changeQuickRedirect, false, "f397cdb2ba83db0f8adbd3ec04c464e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reportRequest}, this, changeQuickRedirect, false, "f397cdb2ba83db0f8adbd3ec04c464e4");
            return;
        }
        // Unlike loadProblemList, no timeout is applied and no loading state is started, so the
        // upload waits as long as the underlying call does.
        Observable observable = this.service.uploadTraffic(reportRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiCallback<ReportEvent> callback = new ApiCallback<ReportEvent>() { // from class: com.meituan.qcs.r.module.ugcreport.core.ReportPresenterImpl.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "60e39d87b40e9e0fe670b17b6265435c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "60e39d87b40e9e0fe670b17b6265435c");
                } else {
                    // The whole exception is passed on, not just a failure signal.
                    ReportPresenterImpl.this.view.reportTrafficInfoFail(apiException);
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onSuccess(ReportEvent reportEvent) {
                if (PatchProxy.isSupport(new Object[]{reportEvent}, this, changeQuickRedirect, false, "66f6ddab52e4985f5bb718e685142aca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reportEvent}, this, changeQuickRedirect, false, "66f6ddab52e4985f5bb718e685142aca");
                } else {
                    // Only the response's eventId reaches the view; the rest of ReportEvent is
                    // dropped.
                    ReportPresenterImpl.this.view.reportTrafficInfoSuccess(reportEvent.eventId);
                }
            }
        };
        this.subscriptions.add(observable.subscribe(callback));
    }

    @Override
    public final void retry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "177ceb80d199b44e6228b9395f7636fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "177ceb80d199b44e6228b9395f7636fd");
            return;
        }
        // Counts down from 5 to 0, one tick per second
        Observable observable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(6).observeOn(AndroidSchedulers.mainThread());
        Subscriber<Long> subscriber = new Subscriber<Long>() { // from class: com.meituan.qcs.r.module.ugcreport.core.ReportPresenterImpl.3
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.Observer
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "554b6b2fcb43fa782bc8ed7d7fcbdf95", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "554b6b2fcb43fa782bc8ed7d7fcbdf95");
                } else {
                    // Fires once after the sixth tick, roughly five seconds after subscribing; it
                    // does not fire if the view detaches first, because clear() unsubscribes the
                    // timer.
                    ReportPresenterImpl.this.view.onReportSuccessTimerComplete();
                }
            }

            @Override // rx.Observer
            public final void onError(Throwable th) {
            }

            @Override // rx.Observer
            public final void onNext(Long l) {
                if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "5a9dc30995dda286bdeabab141dd95ed", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "5a9dc30995dda286bdeabab141dd95ed");
                } else {
                    // Converts elapsed ticks to remaining seconds: l = 0 gives 5, l = 3 gives 2, l
                    // = 5 gives 0.
                    ReportPresenterImpl.this.view.onReportSuccessTimerTick(5 - l.longValue());
                }
            }
        };
        // Added to the shared container so a detach stops the countdown; calling retry again while
        // one runs starts a second, independent countdown.
        this.subscriptions.add(observable.subscribe(subscriber));
    }
}
