/*
 * Supplies the feedback content and reports whether it may be submitted.
 */
package com.meituan.qcs.r.android.module.feedback.callback;

public interface FeedbackCallback {
    /**
     * 返回反馈内容
     */
    String getContent();

    /**
     * 是否可以提交
     */
    boolean canSubmit();
}
