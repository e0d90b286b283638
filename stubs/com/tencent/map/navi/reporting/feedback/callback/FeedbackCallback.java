// Stand-in for the Tencent navigation SDK's feedback result callback com.tencent.map.navi.reporting.feedback.callback.FeedbackCallback (not in the tree).
package com.tencent.map.navi.reporting.feedback.callback;

/** Whether a one-key problem report reached the feedback server. */
public interface FeedbackCallback {
    void onFeedbackSuccess();

    void onFeedbackError();
}
