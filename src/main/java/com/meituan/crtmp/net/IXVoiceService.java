/*
 * Retrofit-style declaration of two POST endpoints that return RxJava Observables: one creates a
 * voice channel with no body, and the other queries one with a VoiceIdRequest body.
 */
package com.meituan.crtmp.net;

import com.meituan.crtmp.net.model.StreamQueryResponse;
import com.meituan.crtmp.net.model.VoiceIdRequest;
import com.meituan.crtmp.net.model.VoiceStreamInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IXVoiceService {
    @POST("/inf/voice/alive/channel/create")
    Observable<VoiceStreamInfo> createStream();

    @POST("/inf/voice/alive/channel/query")
    Observable<StreamQueryResponse> queryStream(@Body VoiceIdRequest request);
}
