/*
 * Contract for reaching feedback: submit feedback for an order and token, open the feedback
 * screen, or build its intent.
 */
package com.meituan.qcs.r.android.module.feedback.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface IActivityRouter {
    void submitFeedback(String orderId, String token);

    void showFeedback(Context context);

    Intent getFeedbackIntent(@NonNull Context context);
}
