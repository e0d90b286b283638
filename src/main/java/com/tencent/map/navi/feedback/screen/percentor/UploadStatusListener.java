/*
 * Bridges file upload and record submission: a successful CosUploader upload submits the
 * percentor's key to FeedbackSubmitter, while a failure is only logged with the file path and
 * reaches no FeedbackCallback.
 */
package com.tencent.map.navi.feedback.screen.percentor;

import com.tencent.map.navi.feedback.upload.CosUploader;
import com.tencent.navi.surport.logutil.TLog;

public class UploadStatusListener implements CosUploader.UploadListener {
   final UploadPercentor percentor;

   UploadStatusListener(UploadPercentor percentor) {
      this.percentor = percentor;
   }

   @Override
   public void onFailure() {
      StringBuilder message = new StringBuilder();
      message.append("report onUploadErr!!");
      message.append(percentor.mFile);
      TLog.e("UploadPercentor", 1, message.toString());
   }

   @Override
   public void onSuccess() {
      percentor.tokenFetcher.submit(percentor.mKey);
   }
}
