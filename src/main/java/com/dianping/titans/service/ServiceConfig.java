/*
 * Describes one rule that decides which request URLs it applies to and whether a cached entry
 * still fits it. match first compares the URL's file key with file, then searches the URL with the
 * urlRegular pattern, which is compiled once and kept in mPattern. isValid compares hash with the
 * entry's hash. Instances come from JSON through the Gson annotations or from Builder, which fills
 * one object in place.
 */
package com.dianping.titans.service;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.sankuai.meituan.android.knb.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Keep
public final class ServiceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When non-empty, match compares it with the URL's file key ignoring case; a hit returns true
     * without trying the pattern.
     */
    @Expose
    @SerializedName("file")
    public String file;
    @Expose
    @SerializedName("headers")
    public Map<String, String> headers;
    /**
     * When non-empty, isValid demands an equal cache hash; when null or empty, every entry counts
     * as valid.
     */
    @Expose
    @SerializedName("hash")
    public String hash;
    /**
     * Compiled from urlRegular on first use and then reused; changing urlRegular afterwards does
     * not recompile it.
     */
    private Pattern mPattern;
    @Expose
    @SerializedName("mime")
    public String mime;
    @Expose
    @SerializedName("noQuery")
    public boolean noQuery;
    @Expose
    public String scope;
    /**
     * Read from the JSON key url; match uses find, so the pattern can match anywhere in the URL
     * unless it is anchored.
     */
    @Expose
    @SerializedName("url")
    public String urlRegular;

    public ServiceConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3c1c371337cacdeccf84843ad6b4d54b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3c1c371337cacdeccf84843ad6b4d54b");
            return;
        }
        this.headers = new HashMap<>();
    }

    public String getUrlRegular() {
        return this.urlRegular;
    }

    public String getMime() {
        return this.mime;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public boolean isNoQuery() {
        return this.noQuery;
    }

    private Pattern getPattern() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "41ad6106f52e541c1fecb89817e9c461", 4611686018427387904L)) {
            return (Pattern) PatchProxy.accessDispatch(args, this, redirect, false, "41ad6106f52e541c1fecb89817e9c461");
        }
        if (this.mPattern == null && !TextUtils.isEmpty(this.urlRegular)) {
            this.mPattern = Pattern.compile(this.urlRegular);
        }
        return this.mPattern;
    }

    /**
     * Example: hash "AB12" with cacheInfo.hash "ab12" gives true, while a null cacheInfo.hash
     * gives false; cacheInfo must be non-null whenever hash is set.
     */
    public boolean isValid(CacheInfo cacheInfo) {
        Object[] args = {cacheInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ae82464737f37f62931c48f70a1908d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "1ae82464737f37f62931c48f70a1908d")).booleanValue();
        }
        if (!TextUtils.isEmpty(this.hash)) {
            if (KnbEnv.isDebug()) {
                Log.d("knb_sw", "cache valid: hash check " + this.hash.equalsIgnoreCase(cacheInfo.hash) + "\ninfo: " + cacheInfo.toString() + "\nrule: " + toString());
            }
            return this.hash.equalsIgnoreCase(cacheInfo.hash);
        }
        return true;
    }

    /**
     * When noQuery is set, the URL goes through UrlUtils.removeQuery before both tests. Example:
     * with urlRegular "\.js$" and noQuery false, "a/b.js?v=2" gives false because the string ends
     * in the query part.
     */
    public boolean match(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7d133fb6d31bf7059f154d58236282e8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "7d133fb6d31bf7059f154d58236282e8")).booleanValue();
        }
        // Any Throwable, such as a PatternSyntaxException from a bad urlRegular, turns into false;
        // because mPattern is then left null, every later call compiles and fails again.
        try {
            if (this.noQuery) {
                url = UrlUtils.removeQuery(url);
            }
            if (!TextUtils.isEmpty(this.file)) {
                if (this.file.equalsIgnoreCase(UrlUtils.getFileKey(url))) {
                    return true;
                }
            }
            Pattern pattern = getPattern();
            // Reached only when file did not hit; with no usable pattern there is nothing left to
            // test.
            if (pattern == null) {
                return false;
            }
            return pattern.matcher(url).find();
        } catch (Throwable th) {
            if (KnbEnv.isDebug()) {
                Log.e("knb_sw", null, th);
            }
            return false;
        }
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9c80e2ffecf8124043bb6c4cec7dea81", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "9c80e2ffecf8124043bb6c4cec7dea81");
        }
        return ResourceUtils.toJson(this);
    }

    /**
     * Fills a single ServiceConfig in place; build returns that same instance each time, so
     * setters called after build change configs already returned.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ServiceConfig config;

        public Builder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "bdf518aa3f60b34284ee5e38e45a92e1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "bdf518aa3f60b34284ee5e38e45a92e1");
                return;
            }
            this.config = new ServiceConfig();
        }

        public Builder setFile(String file) {
            this.config.file = file;
            return this;
        }

        public Builder setNoQuery(boolean noQuery) {
            this.config.noQuery = noQuery;
            return this;
        }

        /**
         * Merges entries into the config's own map, so later calls overwrite equal keys, and a
         * null map is ignored.
         */
        public Builder putHeaders(Map<String, String> map) {
            Object[] args = {map};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "64b5067a97f0b4da72ec485edab9c8f0", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(args, this, redirect, false, "64b5067a97f0b4da72ec485edab9c8f0");
            }
            if (map != null) {
                this.config.headers.putAll(map);
            }
            return this;
        }

        public ServiceConfig build() {
            return this.config;
        }
    }
}
