// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): a parsed http(s) URL (backed by OkHttp 3's HttpUrl).
package com.sankuai.meituan.retrofit2;

import java.net.URI;
import java.net.URL;
import java.util.Set;

public final class HttpUrl {

    private final okhttp3.HttpUrl delegate;

    private HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
    }

    /** The URL, or null when {@code url} is not a well-formed http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public static HttpUrl get(URL url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.get(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public String scheme() {
        return delegate.scheme();
    }

    public String host() {
        return delegate.host();
    }

    public int port() {
        return delegate.port();
    }

    public String encodedPath() {
        return delegate.encodedPath();
    }

    public String query() {
        return delegate.query();
    }

    public Set<String> queryParameterNames() {
        return delegate.queryParameterNames();
    }

    public String queryParameter(String name) {
        return delegate.queryParameter(name);
    }

    public URL url() {
        return delegate.url();
    }

    public URI uri() {
        return delegate.uri();
    }

    public Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HttpUrl && ((HttpUrl) other).delegate.equals(delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder delegate;

        public Builder() {
            this(new okhttp3.HttpUrl.Builder());
        }

        Builder(okhttp3.HttpUrl.Builder delegate) {
            this.delegate = delegate;
        }

        public Builder scheme(String scheme) {
            delegate.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            delegate.host(host);
            return this;
        }

        public Builder port(int port) {
            delegate.port(port);
            return this;
        }

        public Builder encodedPath(String encodedPath) {
            delegate.encodedPath(encodedPath);
            return this;
        }

        public Builder addPathSegments(String pathSegments) {
            delegate.addPathSegments(pathSegments);
            return this;
        }

        public Builder query(String query) {
            delegate.query(query);
            return this;
        }

        public Builder encodedQuery(String encodedQuery) {
            delegate.encodedQuery(encodedQuery);
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            delegate.addQueryParameter(name, value);
            return this;
        }

        public Builder addEncodedQueryParameter(String name, String value) {
            delegate.addEncodedQueryParameter(name, value);
            return this;
        }

        public Builder setQueryParameter(String name, String value) {
            delegate.setQueryParameter(name, value);
            return this;
        }

        public Builder removeAllQueryParameters(String name) {
            delegate.removeAllQueryParameters(name);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(delegate.build());
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
