/*
 * Groups the Gson data classes for offline-bundle replies: a result holds a status and a list of
 * bundles, each bundle may carry a diff, and a response-info entry describes one stored response.
 * Only the response-info class does more than hold data: it turns its fields into a ServiceConfig
 * match rule and into a CacheInfo. Each class renders itself through ResourceUtils.toJson in
 * toString, so logs show the full field set.
 */
package com.dianping.titans.service;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; the nested classes have default access, so only code in
 * com.dianping.titans.service can name them.
 */
public final class NetResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    static class OfflineBundleResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        public List<OfflineBundle> result;
        @Expose
        public int status;

        public OfflineBundleResult() {
        }

        @Override
        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f9093d0a198fe2fb1db6e50d2481fe64", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "f9093d0a198fe2fb1db6e50d2481fe64");
            }
            return ResourceUtils.toJson(this);
        }
    }

    static class OfflineBundle {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fields missing from the JSON keep Java defaults: diff and the strings stay null, and
         * size and status stay 0, so callers must check diff before use.
         */
        @Expose
        public OfflineBundleDiff diff;
        @Expose
        public String group;
        @Expose
        public String hash;
        @Expose
        public String scope;
        @Expose
        public long size;
        @Expose
        public int status;
        @Expose
        public String url;
        @Expose
        public String zip0Hash;

        public OfflineBundle() {
        }

        @Override
        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "cf67819c0426e64c0995fb58b507a272", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "cf67819c0426e64c0995fb58b507a272");
            }
            return ResourceUtils.toJson(this);
        }
    }

    static class OfflineBundleResponseInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        public String group;
        @Expose
        public Map<String, String> headers;
        @Expose
        public boolean noQuery;
        @Expose
        public String scope;
        @Expose
        public long stamp;
        @Expose
        public String url;

        /**
         * Starts headers as an empty map, so a freshly built instance hands a non-null map to the
         * two builders below.
         */
        public OfflineBundleResponseInfo() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "6368a0201033e73ed4a42a41462b7e01", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "6368a0201033e73ed4a42a41462b7e01");
                return;
            }
            this.headers = new HashMap<>();
        }

        /**
         * Builds a match rule from url: the rule matches by the URL's file key and the noQuery
         * flag, and gets a copy of headers through putHeaders. No hash is set, so isValid on the
         * result accepts any cache entry. Scope, group and stamp are not carried over.
         */
        public ServiceConfig asServiceConfig() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "8ae5fae6daffd14d10a1d922e5432fe9", 4611686018427387904L)) {
                return (ServiceConfig) PatchProxy.accessDispatch(args, this, redirect, false, "8ae5fae6daffd14d10a1d922e5432fe9");
            }
            return new ServiceConfig.Builder().setFile(UrlUtils.getFileKey(this.url)).setNoQuery(this.noQuery).putHeaders(this.headers).build();
        }

        /**
         * Carries url, noQuery, scope, group, headers and stamp into a CacheInfo; url and noQuery
         * are passed together to setUrl.
         */
        public CacheInfo asCacheInfo() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "ca9e51d2253b2c5e491599d261573349", 4611686018427387904L)) {
                return (CacheInfo) PatchProxy.accessDispatch(args, this, redirect, false, "ca9e51d2253b2c5e491599d261573349");
            }
            return new CacheInfo.Builder().setUrl(this.url, this.noQuery).setScope(this.scope).setGroup(this.group).putHeaders(this.headers).setStamp(this.stamp).build();
        }

        @Override
        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "66f4f28c4613eab558ea303f799b8f89", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "66f4f28c4613eab558ea303f799b8f89");
            }
            return ResourceUtils.toJson(this);
        }
    }

    /**
     * Describes a bundle's diff by its own hash, size and url; as in OfflineBundle, unset fields
     * stay null or 0.
     */
    static class OfflineBundleDiff {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        public String hash;
        @Expose
        public long size;
        @Expose
        public String url;

        public OfflineBundleDiff() {
        }

        @Override
        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "d50e361228f3bd3baee3fb928c6f1be9", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "d50e361228f3bd3baee3fb928c6f1be9");
            }
            return ResourceUtils.toJson(this);
        }
    }
}
