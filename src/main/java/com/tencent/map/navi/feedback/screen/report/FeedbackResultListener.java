/*
 * Receives the outcome of a feedback submission for OneKeyReportManager. Success shows a fixed tip
 * on the manager's activity through its shared toast manager, and failure only writes an error
 * log.
 */
package com.tencent.map.navi.feedback.screen.report;

import com.tencent.map.navi.reporting.feedback.callback.FeedbackCallback;
import com.tencent.map.navi.toast.TencentToastTipsManager;
import com.tencent.navi.surport.logutil.TLog;

public class FeedbackResultListener implements FeedbackCallback {

    final OneKeyReportManager manager;

    FeedbackResultListener(OneKeyReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFeedbackSuccess() {
        // Creates the toast manager lazily on the first success and stores it on the manager, so
        // later successes reuse it.
        if (this.manager.toastTipsManager == null) {
            this.manager.toastTipsManager = new TencentToastTipsManager();
        }
        this.manager.toastTipsManager.showTips(this.manager.activity, 0, "问题上报成功，感谢您的反馈");
    }

    @Override
    public void onFeedbackError() {
        TLog.e("OneKeyReport", 1, "onFeedbackError !!");
    }
}
