/*
 * Receives the reply to a feedback post and forwards it to the submitter's listener. Success needs
 * both a successful request and a body containing "success"; anything else gets onFailure with an
 * empty message.
 */
package com.tencent.map.navi.feedback.upload;

import com.tencent.navi.surport.net.NetManager;
import com.tencent.navi.surport.net.NetResult;

public class SubmitCallback implements NetManager.OnNetCallback {
    
    final FeedbackSubmitter submitter;
    
    SubmitCallback(FeedbackSubmitter submitter) {
        this.submitter = submitter;
    }
    
    @Override
    public void onNetResult(int requestCode, NetResult result) {
        // A plain substring test on the raw body, so any reply text containing "success" counts.
        if (result.success() && result.getData().contains("success")) {
            new StringBuilder("FeedbackModle : ").append(result.getData());
            submitter.listener.onSuccess();
        } else {
            submitter.listener.onFailure("");
        }
    }
    
}
