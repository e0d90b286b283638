// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): an HTTP request as the call factories see it.
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {

    private final String url;
    private final String method;
    private final List<Header> headers;
    private final RequestBody body;
    private final Object origin;

    Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method != null ? builder.method : (builder.body != null ? "POST" : "GET");
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
        this.origin = builder.origin;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public List<Header> headers() {
        return headers;
    }

    /** The value of the last header named {@code name} (any case), or null. */
    public String header(String name) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).getName().equalsIgnoreCase(name)) {
                return headers.get(i).getValue();
            }
        }
        return null;
    }

    public RequestBody body() {
        return body;
    }

    /** What the request was made from (e.g. the interface method call), as the caller tagged it. */
    public Object origin() {
        return origin;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + '}';
    }

    public static final class Builder {
        private String url;
        private String method;
        private final List<Header> headers = new ArrayList<>();
        private RequestBody body;
        private Object origin;

        public Builder() {
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers.addAll(request.headers);
            this.body = request.body;
            this.origin = request.origin;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers.clear();
            if (headers != null) {
                this.headers.addAll(headers);
            }
            return this;
        }

        public Builder addHeader(String name, String value) {
            this.headers.add(new Header(name, value));
            return this;
        }

        /** Replaces every header named {@code name} (any case) by one with {@code value}. */
        public Builder addHeaders(String name, String value) {
            removeHeader(name);
            return addHeader(name, value);
        }

        public Builder removeHeader(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getName().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder origin(Object origin) {
            this.origin = origin;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
