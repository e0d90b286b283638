/*
 * Embeds or removes the evaluation view inside a host fragment or activity. The optional callback
 * is told when evaluation completes.
 */
package com.meituan.qcs.r.module.evaluation.api;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.r.module.bean.order.OrderInfo;

public interface EvaluationView {
    void showEvaluationView(Fragment parentFragment, @IdRes int containerViewId, OrderInfo orderInfo, @Nullable EvaluationCallback callback);

    void showEvaluationView(FragmentActivity parentActivity, @IdRes int containerViewId, OrderInfo orderInfo, @Nullable EvaluationCallback callback);

    void removeEvaluationView(Fragment parentFragment);

    void removeEvaluationView(FragmentActivity parentActivity);

    /**
     * Receives the completion of an embedded evaluation. It may be absent, because the show
     * methods accept null.
     */
    interface EvaluationCallback {
        void onCompleted();
    }
}
