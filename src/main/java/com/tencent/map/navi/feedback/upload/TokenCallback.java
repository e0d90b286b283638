/*
 * Turns the reply to an upload-token request into a FeedbackResponse and hands it to the fetcher's
 * TokenListener.
 */
package com.tencent.map.navi.feedback.upload;

import com.tencent.map.navi.feedback.model.FeedbackResponse;
import com.tencent.navi.surport.net.NetManager;
import com.tencent.navi.surport.net.NetResult;

import org.json.JSONException;

public class TokenCallback implements NetManager.OnNetCallback {

    final TokenFetcher fetcher;

    TokenCallback(TokenFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onNetResult(int requestCode, NetResult result) {
        // A null result, a failed request or an unparsable body all end without calling the
        // listener. A caller waiting on onTokenReceived therefore gets no signal in those cases.
        if (result == null) {
            return;
        }
        if (result.success()) {
            try {
                FeedbackResponse response = FeedbackResponse.parse(result.getData());
                if (fetcher.listener != null) {
                    fetcher.listener.onTokenReceived(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
