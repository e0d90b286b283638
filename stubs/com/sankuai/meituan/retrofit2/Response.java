// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): the converted result of a call.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

public final class Response<T> {

    private final RawResponse raw;
    private final T body;
    private final ResponseBody errorBody;

    private Response(RawResponse raw, T body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(T body, RawResponse raw) {
        return new Response<>(raw, body, null);
    }

    public static <T> Response<T> error(ResponseBody body, RawResponse raw) {
        return new Response<>(raw, null, body);
    }

    public RawResponse raw() {
        return raw;
    }

    public String url() {
        return raw.url();
    }

    public int code() {
        return raw.code();
    }

    public String message() {
        return raw.reason();
    }

    public List<Header> headers() {
        return raw.headers();
    }

    /** True for a 2xx status. */
    public boolean isSuccessful() {
        return raw.code() >= 200 && raw.code() < 300;
    }

    /** The converted body of a successful response, else null. */
    public T body() {
        return body;
    }

    /** The raw body of an unsuccessful response, else null. */
    public ResponseBody errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "Response{code=" + raw.code() + ", url=" + raw.url() + '}';
    }
}
