package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import android.text.TextUtils;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Interceptor;
import com.meituan.android.common.mtguard.utils.MTGUtils;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.core.AddSigUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

/**
 * Network interceptor that sends each request on with a signed URL and extra signing headers; if
 * no signed URL comes back, the request goes on unchanged.
 */
public class NVCandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public NetworkResponse intercept(Interceptor.Chain chain) {

        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this method, the patched version handles the call and
        // the code below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d49fec0c28cb8a1cfb9196e66c0cfa2", 5188146770730811392L)) {
            return (NetworkResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d49fec0c28cb8a1cfb9196e66c0cfa2");
        }
        try {

            Request mRequest = chain.request();
            Map<String, String> requestHeaders = new HashMap<>();
            HashMap<String, String> originalHeaders = mRequest.headers();
            String userAgent = mRequest.headers().get("User-Agent");
            String contentType = mRequest.headers().get("Content-Type");
            URI signUri = null;
            URI uri = HttpUrl.parse(mRequest.url()).uri();
            if (mRequest.method().equalsIgnoreCase("post")) {

                CacheConfig: ;
                Buffer configField = null;
                try {
                    // The body stream is consumed here, so the request is rebuilt with the copied bytes.
                    configField = new Buffer();
                    configField.readFrom(mRequest.input());
                    byte[] bs = configField.readByteArray();
                    signUri = AddSigUtils.post(uri, bs, userAgent, contentType, requestHeaders,
                            originalHeaders);
                    // Runs only if signing did not throw; on an exception the request keeps its
                    // consumed body stream.
                    mRequest = mRequest.newBuilder().input(new ByteArrayInputStream(bs)).build();
                } catch (Exception ignored) {
                } finally {
                    MTGUtils.safeClose(configField);
                }
            } else if (mRequest.method().equalsIgnoreCase("get")) {
                signUri = AddSigUtils.get(uri, userAgent, contentType, requestHeaders);
            } else {
                // For methods other than POST and GET, the body is read only when Content-Length
                // parses to a positive number; a missing, zero, negative or non-numeric length
                // signs with a null body.
                String contentLength = mRequest.headers().get("Content-Length");
                byte[] bytes = null;
                if (!TextUtils.isEmpty(contentLength)) {
                    try {
                        long l = Long.parseLong(contentLength);
                        if (l > 0) {
                            Buffer configField = null;
                            try {
                                configField = new Buffer();
                                configField.readFrom(mRequest.input());
                                bytes = configField.readByteArray();
                                mRequest = mRequest.newBuilder().input(new ByteArrayInputStream(bytes)).build();
                            } catch (Exception ignored) {
                            } finally {
                                MTGUtils.safeClose(configField);
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                // The original method name is passed through so the signature covers it.
                signUri = AddSigUtils.other(uri, bytes, userAgent, contentType, requestHeaders, mRequest.method(), originalHeaders);
            }
            // Signing failed or yielded nothing, so the request, with its body stream rebuilt
            // where one was read, is sent unsigned.
            if (signUri == null) {
                return chain.proceed(mRequest);
            }

            // Round-tripping through URI.create and toURL keeps the signed URL in ASCII form.
            Request.Builder newRequest = mRequest.newBuilder().url(URI.create(signUri.toASCIIString()).toURL().toString());
            // addHeaders is used so the signing headers sit alongside the existing headers.
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                newRequest.addHeaders(entry.getKey(), entry.getValue());
            }
            return chain.proceed(newRequest.build());
        } catch (IOException e) {
            // An I/O failure is turned into a response with status -1 carrying the exception
            // instead of being thrown.
            return NetworkResponse.failure(e);
        }
    }
}
