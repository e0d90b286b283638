/*
 * Defines the MVP contract for order evaluation. The presenter starts tag loading and review
 * submission, the model returns the network Observables, and the view receives the loading,
 * success and failure callbacks.
 */
package com.meituan.qcs.r.module.evaluation.ui;

import android.util.Pair;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.evaluation.RatingTagSummary;
import com.meituan.qcs.r.module.bean.order.evaluation.Tag;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 订单评价 MVP 契约类
 */
public interface EvaluationContract {


    interface EvaluationPresenter extends Presenter<EvaluationView2> {

        void loadTags(String orderId);

        /**
         * The pair holds the chosen tags in first and their string form in second. The presenter
         * sends second to the server and, on success, hands first back to the view.
         */
        void submitEvaluation(String orderId, int rating, String content,
                              Pair<ArrayList<Tag>, String> listStringPair, boolean isBlackList);
    }


    interface EvaluationView2 extends BaseView {

        void startLoading();

        void refreshUi(RatingTagSummary ratingTagSummary);

        void loadTagFailed(String msg);

        void submitSuccess(String content, List<Tag> lis2);

        /**
         * The implementation passes show as true only when the failure code equals its special
         * evaluation error code.
         */
        void submitFailed(String errorMessage, boolean show);
    }

    interface EvaluationModel {
        Observable<RatingTagSummary> loadTagsAndBlacklist(String orderId);

        Observable<Object> submitEvaluation2(String orderId, int rating, String tagList,
                                             String content, boolean isBlackList);
    }


}
