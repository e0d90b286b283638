/*
 * Receives the upload token and hands the file to CosUploader, with the token as the Authorization
 * header and the response URL as the target.
 */
package com.tencent.map.navi.feedback.screen.percentor;

import com.tencent.map.navi.feedback.model.FeedbackResponse;
import com.tencent.map.navi.feedback.upload.TokenFetcher;

import java.util.TreeMap;

public class UploadTokenListener implements TokenFetcher.TokenListener {
   final UploadPercentor percentor;

   UploadTokenListener(UploadPercentor percentor) {
      this.percentor = percentor;
   }

   @Override
   public void onTokenReceived(FeedbackResponse response) {
      // percentor.mFile must already be set, as uploadFile and uploadCachedFile do, because its
      // length fills Content-Length.
      if (percentor.uploadRequester != null) {
         TreeMap headers = new TreeMap();
         headers.put("Authorization", response.token.token);
         headers.put("Content-Length", "" + percentor.mFile.length());
         StringBuilder message = new StringBuilder();
         message.append(percentor.mFile);
         message.append("  ");
         message.append(percentor.mFile.length());
         message.append(" 请求服务器");
         percentor.uploadRequester.upload(percentor.mFile, response.token.url, headers);
      }

   }
}
