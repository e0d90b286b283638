/*
 * Final step of an upload. On success it deletes the cache record under the percentor's current
 * key and notifies the callback; on failure it only signals an error and leaves the record in
 * place.
 */
package com.tencent.map.navi.feedback.screen.percentor;

import com.tencent.map.navi.report.feedback.util.FeedbackCache;
import com.tencent.map.navi.reporting.feedback.callback.FeedbackCallback;
import com.tencent.map.navi.feedback.upload.FeedbackSubmitter;

public class UploadResultListener implements FeedbackSubmitter.SubmitListener {
   final FeedbackCallback callback;
   final UploadPercentor percentor;

   UploadResultListener(UploadPercentor percentor, FeedbackCallback callback) {
      this.percentor = percentor;
      this.callback = callback;
   }

   @Override
   public void onFailure(String error) {
      FeedbackCallback callback = this.callback;
      if (callback != null) {
         callback.onFeedbackError();
      }

   }

   @Override
   public void onSuccess() {
      FeedbackCache.remove(UploadPercentor.mContext, percentor.mKey);
      FeedbackCallback callback = this.callback;
      if (callback != null) {
         callback.onFeedbackSuccess();
      }

   }
}
