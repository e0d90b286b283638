/*
 * Retrofit endpoints that return RxJava observables: one asks the server to sign a string, the
 * other submits voice file info, and both reply with SignResponse.
 */
package com.meituan.mss.net;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IMssUrlService {
    @POST("/inf/voice/s3/signstr/requst")
    rx.Observable<SignResponse> getMssAuth(@Body SignRequest signRequest);

    @POST("/inf/voice/s3/fileinfo/submit")
    rx.Observable<SignResponse> submitMssFile(@Body VoiceFileSubmitRequest request);
}
