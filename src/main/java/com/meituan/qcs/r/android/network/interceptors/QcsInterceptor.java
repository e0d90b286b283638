package com.meituan.qcs.r.android.network.interceptors;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.network.resolvers.ResolverRegistry;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the whole response, logs it, and passes a non-zero JSON "code" to the resolver registered
 * for it.
 */
public class QcsInterceptor implements Interceptor {
    private static final String LOG_TAG = "QcsInterceptor";

    @Override
    public RawResponse intercept(final Chain chain) throws IOException {
        Request request = chain.request();
        RawResponse response = chain.proceed(request);
        // Reading consumes the body, so it is rewrapped below from the buffered string for
        // downstream readers.
        String responseStr = response.body().string();
        Logger.debug(LOG_TAG, responseStr);
        // Re-encoded with the charset declared by the media type, and the content length follows
        // the new byte count.
        byte[] bytes = responseStr.getBytes(charsetOf(response.body().contentType()));
        InputStream byteInput = new ByteArrayInputStream(bytes);
        response = wrapResponse(response, byteInput, bytes.length);

        try {
            JSONObject responseJson = new JSONObject(responseStr);
            // getInt throws when "code" is missing or not numeric; such responses skip business
            // handling and return normally.
            int errorCode = responseJson.getInt("code");
            handleBusinessCode(request, errorCode);
        } catch (final JSONException ex) {
            response.code();
        }
        return response;
    }

    private static Charset charsetOf(final String mediaType) {
        if (mediaType != null) {
            for (String param : mediaType.split(";")) {
                String p = param.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    /**
     * Copies status, reason, URL and headers, swapping only the body stream.
     */
    private RawResponse wrapResponse(final RawResponse response, final InputStream stream,
                                     final long contentLength) throws IOException {
        String url = response.url();
        int code = response.code();
        String reason = response.reason();
        ResponseBody oldBody = response.body();
        List<Header> headers = response.headers();
        String mediaType = oldBody.contentType();
        ResponseBody newBody = oldBody.newBuilder().contentLength(contentLength)
                .contentType(mediaType)
                .soure(stream)
                .build();

        return new RawResponse() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public int code() {
                return code;
            }

            @Override
            public String reason() {
                return reason;
            }

            @Override
            public List<Header> headers() {
                return headers;
            }

            @Override
            public ResponseBody body() {
                return newBody;
            }
        };
    }

    /**
     * The resolver's boolean result is ignored by intercept; it returns false when there is no
     * resolver or the code is 0.
     */
    private boolean handleBusinessCode(final Request request, final int businessCode) throws
            IOException {
        // non-zero business codes are passed to the resolver registered for them
        if (businessCode != 0) {
            ResolverRegistry.Resolver resolver = ResolverRegistry.getInstance().get(businessCode);
            if (resolver != null) {
                return resolver.onRequestError(request, businessCode);
            }
        }
        return false;
    }
}
