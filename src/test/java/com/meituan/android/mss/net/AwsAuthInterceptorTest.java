package com.meituan.android.mss.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meituan.android.mss.MssClient;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Local signing with the app's own key pair: the request goes on with the AWS authorization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AwsAuthInterceptorTest {

    @After
    public void tearDown() {
        MssClient.accessKey = null;
        MssClient.secretKey = null;
        MssClient.endpoint = null;
    }

    @Test
    public void theEndpointIsNotSentAsTheSecurityToken() throws Exception {
        MssClient.accessKey = "ak";
        MssClient.secretKey = "sk";
        MssClient.setEndpoint("storage.example");
        final Request request = new Request.Builder().url("https://storage.example/bucket/a.aac").method("GET").build();
        final AtomicReference<Request> sent = new AtomicReference<>();
        new AwsAuthInterceptor().intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse proceed(Request request) {
                sent.set(request);
                return null;
            }
        });
        assertNotNull(sent.get().header("Authorization"));
        assertEquals(0, sent.get().header("Authorization").indexOf("AWS ak:"));
        assertNull(sent.get().header("x-amz-security-token"));
    }
}
