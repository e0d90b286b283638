package com.dianping.titans.service;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * One cached web resource of a service worker scope: its url (query dropped when noQuery), the
 * scope and group it belongs to, its response headers, hash and the time it was stored.
 */
public class CacheInfo {
    @Expose
    public String url;
    @Expose
    public boolean noQuery;
    @Expose
    public String scope;
    @Expose
    public String group;
    @Expose
    public String hash;
    @Expose
    public long stamp;
    @Expose
    public Map<String, String> headers = new HashMap<>();

    @Override
    public String toString() {
        return ResourceUtils.toJson(this);
    }

    public static final class Builder {
        private final CacheInfo info = new CacheInfo();

        public Builder setUrl(String url, boolean noQuery) {
            info.url = noQuery ? com.sankuai.meituan.android.knb.util.UrlUtils.removeQuery(url) : url;
            info.noQuery = noQuery;
            return this;
        }

        public Builder setScope(String scope) {
            info.scope = scope;
            return this;
        }

        public Builder setGroup(String group) {
            info.group = group;
            return this;
        }

        public Builder putHeaders(Map<String, String> headers) {
            if (headers != null) {
                info.headers.putAll(headers);
            }
            return this;
        }

        public Builder setStamp(long stamp) {
            info.stamp = stamp;
            return this;
        }

        public CacheInfo build() {
            return info;
        }
    }
}
