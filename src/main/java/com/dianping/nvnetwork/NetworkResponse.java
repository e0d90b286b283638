package com.dianping.nvnetwork;

import java.util.HashMap;

/**
 * What the NV network service answers: the status code, headers, body bytes and, when the request
 * failed before an answer came, the error.
 */
public final class NetworkResponse {
    public static final int FLAG_HTTPS = 1 << 3;

    private final int statusCode;
    private final int httpStatusCode;
    private final HashMap<String, String> headers;
    private final byte[] result;
    private final Object error;
    private final int networkFlags;

    private NetworkResponse(ResponseBuilder builder) {
        this.statusCode = builder.statusCode;
        this.httpStatusCode = builder.httpStatusCode;
        this.headers = builder.headers;
        this.result = builder.result;
        this.error = builder.error;
        this.networkFlags = builder.networkFlags;
    }

    public int statusCode() {
        return statusCode;
    }

    /**
     * The status the server answered, 0 when no answer came. Interceptors may rewrite
     * {@link #statusCode()} for monitoring (CatCodeInterceptor puts the body's code there); this
     * one they carry over unchanged.
     */
    public int httpStatusCode() {
        return httpStatusCode;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public byte[] result() {
        return result;
    }

    public Object error() {
        return error;
    }

    /**
     * How the response came: {@link #FLAG_HTTPS} (8) when it came over HTTPS.
     */
    public int networkFlags() {
        return networkFlags;
    }

    /** A 2xx answer that carries no error. */
    public boolean isSuccess() {
        // the server's own status when one came: statusCode may carry an interceptor's rewrite
        return error == null && (httpStatusCode > 0 ? httpStatusCode : statusCode) / 100 == 2;
    }

    public ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder();
        builder.statusCode = statusCode;
        builder.httpStatusCode = httpStatusCode;
        builder.headers = headers;
        builder.result = result;
        builder.error = error;
        builder.networkFlags = networkFlags;
        return builder;
    }

    /** A failure before any answer: status -1 and the cause. */
    public static NetworkResponse failure(Object error) {
        ResponseBuilder builder = new ResponseBuilder();
        builder.statusCode = -1;
        builder.error = error;
        return builder.build();
    }

    public static final class ResponseBuilder {
        public int statusCode;
        public int httpStatusCode;
        public HashMap<String, String> headers = new HashMap<>();
        public byte[] result;
        public Object error;
        public int networkFlags;

        public NetworkResponse build() {
            return new NetworkResponse(this);
        }
    }
}
