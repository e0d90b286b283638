/*
 * Coordinates the evaluation screen. It receives its view and model in the constructor, asks the
 * model for tag data or a review submission, and routes each result back to the view on the
 * Android main thread. Each request's Subscription goes into one CompositeSubscription, which
 * onDetachView or unsubscribe clears so pending callbacks stop reaching the view. Failures arrive
 * as ApiException through ApiCallback; the formatted message goes to the view and the exception
 * text to the logger.
 */
package com.meituan.qcs.r.module.evaluation.ui;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.evaluation.RatingTagSummary;
import com.meituan.qcs.r.module.bean.order.evaluation.Tag;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EvaluationPresenterImpl implements EvaluationContract.EvaluationPresenter {

    /**
     * When PatchProxy.isSupport reports a patch for a method, including those of the anonymous
     * callbacks, accessDispatch runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Server error code that makes submitFailed receive show=true; every other code yields false.
     */
    private static final int EVALUATION_ERROR_CODE = 8511;
    static final String TAG = "c";
    EvaluationContract.EvaluationModel model;
    /**
     * Created in the constructor and never replaced. In RxJava 1, clear() unsubscribes and removes
     * the held subscriptions but leaves the composite usable, so later requests can still be
     * added.
     */
    @NonNull
    CompositeSubscription subscriptions;
    /**
     * Fixed for the presenter's lifetime; the callbacks still null-check it before each call.
     */
    private EvaluationContract.EvaluationView2 view;

    @Override
    public void onAttachView(EvaluationContract.EvaluationView2 baseView) {
    }

    public final void bindView(EvaluationContract.EvaluationView2 view) {

    }

    @Override
    public void onDetachView(EvaluationContract.EvaluationView2 baseView) {
        if (PatchProxy.isSupport(new Object[]{(EvaluationContract.EvaluationView2) baseView}, this, changeQuickRedirect, false, "f7aa133e82a876e9e6c349ced245fd4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(EvaluationContract.EvaluationView2) baseView}, this, changeQuickRedirect, false, "f7aa133e82a876e9e6c349ced245fd4b");
            return;
        }
        // Clearing unsubscribes any in-flight request, so its callbacks no longer reach the view.
        subscriptions.clear();
    }

    public EvaluationPresenterImpl(EvaluationContract.EvaluationView2 view,
                                   EvaluationContract.EvaluationModel model) {
        if (PatchProxy.isSupport(new Object[]{view, model}, this, changeQuickRedirect, false, "17a0484a662d98b938963079e2b7c0b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, model}, this, changeQuickRedirect, false, "17a0484a662d98b938963079e2b7c0b8");
            return;
        }
        // The composite is created before any request can add to it.
        subscriptions = new CompositeSubscription();
        this.view = view;
        this.model = model;
    }

    /**
     * Same effect as onDetachView: it clears every pending request, and the view argument is not
     * used.
     */
    public final void unsubscribe(EvaluationContract.EvaluationView2 view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f7aa133e82a876e9e6c349ced245fd4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f7aa133e82a876e9e6c349ced245fd4b");
            return;
        }
        subscriptions.clear();
    }

    /**
     * 获取评价 tag 列表
     */
    @Override
    public final void loadTags(final String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "11434d1f45594c1cd4f7f8e8e3ed0c52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "11434d1f45594c1cd4f7f8e8e3ed0c52");
            return;
        }
        // With no view there is nothing to update, so no request is started.
        if (view == null) {
            return;
        }
        // startLoading is called before the request is built, so progress shows for the whole
        // call.
        view.startLoading();
        // The network work runs on the IO scheduler and results are delivered on the main thread,
        // where the view methods can touch widgets.
        Observable<RatingTagSummary> observable2 = model
                .loadTagsAndBlacklist(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription
                subscription =
                observable2.subscribe(new ApiCallback<RatingTagSummary>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onSuccess(RatingTagSummary summary) {
                                        if (PatchProxy.isSupport(new Object[]{summary}, this, changeQuickRedirect, false, "902272784ee4bdafda90a3f0ddf20560", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[]{summary}, this, changeQuickRedirect, false, "902272784ee4bdafda90a3f0ddf20560");
                                            return;
                                        }
                                        // The view is checked again because the response arrives
                                        // later, on the main thread.
                                        if (view != null) {
                                            view.refreshUi(summary);
                                        }
                                    }

                                    @Override
                                    public final void onApiError(@NonNull ApiException e) {
                                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a1fd1a20395aca30bbe1ca68cd912ff8", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a1fd1a20395aca30bbe1ca68cd912ff8");
                                            return;
                                        }
                                        if (view != null) {
                                            // The view gets the readable message from
                                            // formatErrorMessage, while the log keeps the full
                                            // exception text.
                                            view.loadTagFailed(e.formatErrorMessage());
                                        }
                                        //上报
                                        Logger.trace(TAG, "LoadReviewTags failed" + e.toString());
                                    }
                                });

        // Kept in the composite so detaching cancels a load that is still running.
        subscriptions.add(subscription);
    }

    /**
     * 提交评价 -> 成功回调、提交评分、提交标签
     */
    @Override
    public final void submitEvaluation(String orderId, int rating, final String content,
                                       final Pair<ArrayList<Tag>, String> listStringPair, boolean isBlackList) {
        if (PatchProxy.isSupport(new Object[]{orderId, rating, content, listStringPair, isBlackList ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b4963692cc417d54b21b4487e2b42f5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, rating, content, listStringPair, isBlackList ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b4963692cc417d54b21b4487e2b42f5a");
            return;
        }
        // Logged before clamping, so the raw value the caller passed is recorded.
        Logger.trace(TAG, "rating: " + String.valueOf(rating));

        // 评分限制在 1 到 5 之间
        if (rating > 5) {
            // Example: 7 becomes 5, 0 or -2 becomes 1, and 3 stays 3.
            rating = 5;
        } else if (rating <= 0) {
            rating = 1;
        }
        // Only the tag string (second) is sent; the Tag list (first) is kept just for the success
        // callback. listStringPair must not be null, because second is read here. Callbacks are
        // delivered on the main thread.
        Observable<Object> evaluationObservable2 = model
                .submitEvaluation2(orderId, rating, listStringPair.second, content, isBlackList)
                .observeOn(AndroidSchedulers.mainThread());
        Subscription
                subscription =
                evaluationObservable2.subscribe(new ApiCallback<Object>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onSuccess(Object o) {
                                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "13fd53429585beb56fc48b4f1c41245b", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "13fd53429585beb56fc48b4f1c41245b");
                                            return;
                                        }
                                        if (view != null) {
                                            // The view gets back the submitted content and tag
                                            // list; the response object itself is ignored.
                                            view.submitSuccess(content, listStringPair.first);
                                        }
                                    }

                                    @Override
                                    public final void onApiError(@NonNull ApiException e) {
                                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a6a6641f958bcef8f3c0519d0200b233", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a6a6641f958bcef8f3c0519d0200b233");
                                            return;
                                        }
                                        if (view != null) {
                                            // show is true only for EVALUATION_ERROR_CODE: code
                                            // 8511 gives true, any other code false. The failure
                                            // is logged with its details only when a view exists;
                                            // otherwise a short note is logged.
                                            view.submitFailed(e.formatErrorMessage(),
                                                    e.code == EVALUATION_ERROR_CODE);
                                            //上报
                                            Logger.trace(TAG, "submitEvaluation failed" + e.toString());
                                        } else {
                                            Logger.trace(TAG, "mView = null");
                                        }
                                    }
                                });

        // Added to the composite so onDetachView or unsubscribe can cancel a pending submission.
        subscriptions.add(subscription);
    }
}
