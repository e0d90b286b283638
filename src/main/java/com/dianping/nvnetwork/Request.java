/*
 * Holds one immutable request that is built through Builder. newBuilder copies a request back into
 * a builder, so an interceptor can derive a changed request and leave the original as it was.
 * build refuses a request without a url.
 */
package com.dianping.nvnetwork;

import java.io.InputStream;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * One HTTP request as the NV network service runs it: url, method, headers, an optional body
 * stream and a timeout in milliseconds (0 keeps the service's default).
 */
public final class Request {
    private final String url;
    private final String method;
    private final HashMap<String, String> headers;
    private final InputStream input;
    private final int timeout;
    private final HostnameVerifier hostnameVerifier;
    private final SSLSocketFactory sslSocketFactory;

    /**
     * Takes the builder's values as they stand; the defaults (GET, an empty header map, timeout 0)
     * come from the builder's fields.
     */
    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.input = builder.input;
        this.timeout = builder.timeout;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.sslSocketFactory = builder.sslSocketFactory;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public InputStream input() {
        return input;
    }

    public int timeout() {
        return timeout;
    }

    public HostnameVerifier hostnameVerifier() {
        return hostnameVerifier;
    }

    public SSLSocketFactory sslSocketFactory() {
        return sslSocketFactory;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // A method "GET" and a url "u", for example, give "GET u".
        return method + " " + url;
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private HashMap<String, String> headers = new HashMap<>();
        private InputStream input;
        private int timeout;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;

        public Builder() {
        }

        /**
         * The headers are copied into a new map, so headers added to the derived builder never
         * reach the original request. The body stream and the TLS objects are the same objects, so
         * both requests would read from one stream.
         */
        private Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new HashMap<>(request.headers);
            this.input = request.input;
            this.timeout = request.timeout;
            this.hostnameVerifier = request.hostnameVerifier;
            this.sslSocketFactory = request.sslSocketFactory;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            // A null method resets to GET. Any other is upper-cased with the root locale, so
            // "post" becomes "POST" whatever the device's language.
            this.method = method == null ? "GET" : method.toUpperCase(java.util.Locale.ROOT);
            return this;
        }

        /** Replaces all headers; null clears them. */
        public Builder headers(java.util.Map<String, String> headers) {
            // Copying the map means later changes to the caller's map do not reach this builder.
            this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
            return this;
        }

        public Builder addHeaders(String name, String value) {
            // A null name or value is skipped without error, and a repeated name replaces the
            // earlier value.
            if (name != null && value != null) {
                headers.put(name, value);
            }
            return this;
        }

        public Builder input(InputStream input) {
            this.input = input;
            return this;
        }

        public Builder timeout(int timeoutMillis) {
            this.timeout = timeoutMillis;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Request build() {
            // The url is the only field that must be set; every other field has a usable default.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
