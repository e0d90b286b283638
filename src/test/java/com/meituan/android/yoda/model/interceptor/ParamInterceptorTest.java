package com.meituan.android.yoda.model.interceptor;

import static org.junit.Assert.assertEquals;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RxInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

import rx.Observable;

/**
 * The configured form parameters as the nvnetwork interceptor adds them to a POST body.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamInterceptorTest {

    @Test
    public void jsonBodyIsSentUntouched() {
        String json = "{\"a\":1}";
        final Request posted = new Request.Builder().url("https://verify.example/v2/ext_api")
                .method("POST")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .input(new ByteArrayInputStream(json.getBytes()))
                .build();
        final Request[] sent = new Request[1];
        ParamInjectInterceptor.RequestParams params = new ParamInjectInterceptor.RequestParams();
        params.formParams.put("k", "v");

        new ParamInterceptor().intercept(new RxInterceptor.Chain() {
            @Override
            public Request request() {
                return posted;
            }

            @Override
            public Observable<NetworkResponse> proceed(Request request) {
                sent[0] = request;
                return Observable.empty();
            }
        }, params);

        assertEquals(json, new ParamInterceptor().readRequestBody(sent[0]));
    }
}
