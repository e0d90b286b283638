// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): what a transport returns for one request.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.ArrayList;
import java.util.List;

public interface RawResponse {

    String url();

    int code();

    String reason();

    List<Header> headers();

    ResponseBody body();

    final class Builder {
        private String url;
        private int code = -1;
        private String reason;
        private List<Header> headers;
        private ResponseBody body;

        public Builder() {
        }

        public Builder(RawResponse response) {
            this.url = response.url();
            this.code = response.code();
            this.reason = response.reason();
            this.headers = response.headers();
            this.body = response.body();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public RawResponse build() {
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            final String url = this.url;
            final int code = this.code;
            final String reason = this.reason;
            final List<Header> headers = this.headers == null ? new ArrayList<Header>() : new ArrayList<>(this.headers);
            final ResponseBody body = this.body;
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
                    return body;
                }
            };
        }
    }
}
