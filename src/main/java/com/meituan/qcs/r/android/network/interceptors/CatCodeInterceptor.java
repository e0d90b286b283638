/*
 * Replaces each response's status code with the "code" field of its JSON body, turning code 0 into
 * 1000. The body is gunzipped first. If the bytes are not in gzip format, they are read as plain
 * text. Any other read failure, or a body that is not JSON, returns the response unchanged.
 */
package com.meituan.qcs.r.android.network.interceptors;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.RxInterceptor;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 错误码 0 修改为 1000
 */
public class CatCodeInterceptor implements RxInterceptor {
    @Override
    public Observable<NetworkResponse> intercept(final Chain chain) {
        return chain.proceed(chain.request()).map(new Func1<NetworkResponse, NetworkResponse>() {
            @Override
            public NetworkResponse call(NetworkResponse networkResponse) {
                NetworkResponse networkResponse2 = decodeResponse(networkResponse);
                return networkResponse2;
            }

            private NetworkResponse decodeResponse(NetworkResponse response) {
                String responseData = null;
                try {
                    //解压body
                    okio.Buffer sink = new okio.Buffer();
                    // GZIPInputStream throws ZipException from its constructor when the bytes lack
                    // a gzip header, which sends the flow to the plain-text branch.
                    sink.readFrom(new GZIPInputStream(new ByteArrayInputStream(response.result())));
                    responseData = new String(sink.readByteArray(), Charset.defaultCharset());
                } catch (ZipException e) {
                    //解压异常尝试去读默认body
                    responseData = new String(response.result(), Charset.defaultCharset());
                } catch (Exception e) {
                    //其余异常
                    return response;
                }
                try {
                    JSONObject responseJson = new JSONObject(responseData);
                    // optInt yields 0 when "code" is missing or not numeric, so such bodies also
                    // end up with status 1000.
                    int errorCode = responseJson.optInt("code");
                    // For example, code 0 gives status 1000, while code 401 is used as the status
                    // 401 unchanged.
                    if (errorCode == 0) {
                        errorCode = errorCode + 1000;
                    }
                    NetworkResponse.ResponseBuilder builder = response.newBuilder();
                    builder.statusCode = errorCode;
                    return builder.build();
                } catch (Exception e) {
                    return response;
                }
            }
        });
    }
}
