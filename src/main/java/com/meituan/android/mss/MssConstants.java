/*
 * Holds the string constants shared by the storage client: hosts and base URLs for a public HTTPS
 * endpoint and a corp HTTP endpoint, canned ACL values, and the names of standard and x-amz HTTP
 * headers.
 */
package com.meituan.android.mss;

import com.meituan.android.mss.utils.EnvUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 常量
 */
public final class MssConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each URL is a host below joined to its scheme prefix, so HTTP_PREFIX + CORP_HOST gives
     * CORP_HTTP_URL. All are literals, so changing a host means editing both the host and its URL.
     */
    public static final String CORP_HTTP_URL = "http://storage-corp.example";
    public static final String HTTPS_URL = "https://storage.example";

    /**
     * Set once when MssConstants is initialised from EnvUtils.getDefaultValue, and fixed from then
     * on.
     */
    public static final String ENDPOINT = EnvUtils.getDefaultValue();

    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_PREFIX = "http://";

    public static final String HOST = "storage.example";
    public static final String CORP_HOST = "storage-corp.example";

    /**
     * Canned ACL strings; PutBucketRequest falls back to PRIVATE when no ACL is given.
     */
    public static final class Acl {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String PUBLIC_READ = "public-read";
        public static final String PRIVATE = "private";
    }

    public static final class Header {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String AUTHORIZATION = "Authorization";
        public static final String DATE = "Date";
        public static final String HOST = "Host";
        public static final String CONTENT_TYPE = "Content-Type";
        public static final String RANGE = "Range";
        public static final String CONTENT_RANGE = "Content-Range";
    }

    /**
     * Header names with the x-amz- prefix, kept apart from the plain HTTP names in Header.
     */
    public static final class AmzHeader {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String ACL = "x-amz-acl";
        public static final String SECURITY_TOKEN = "x-amz-security-token";
        public static final String METADATA_DIRECTIVE = "x-amz-metadata-directive";
    }

}
