/*
 * Entry points that open the evaluation page for an order, either directly or as an Intent, with
 * or without a star level.
 */
package com.meituan.qcs.r.module.evaluation.api;

import android.content.Context;
import android.content.Intent;

public interface EvaluationRouter {
    void startEvaluation(Context context, String orderId);
    //带星星等级-去评价
    void startEvaluationWithStars(Context context, String orderId, int stars);
    //获取去评价的Intent
    Intent getEvaluationIntent(Context context, String orderId);
    //带星星的先获取去评价的Intent
    Intent getEvaluationIntentWithStars(Context context, String orderId, int stars);

}
