/*
 * String constants for HTTP header names, the gzip encoding token, the UTF-8 charset, the JSON
 * content type and HTTP method names, plus a lowercase "ok" value.
 */
package com.sankuai.xm.base.util.net;

public final class HttpConstants {
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String CONTENT_ENCODING = "Content-Encoding";

    public static final String ACCEPT_CHARSET = "Accept-Charset";
    public static final String ACCEPT_ENCODING = "Accept-Encoding";
    public static final String GZIP = "gzip";

    public static final String UTF_8 = "UTF-8";
    public static final String APPLICATION_JSON = "application/json";

    public static final String DELETE = "DELETE";
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    /**
     * Lowercase, unlike the upper-case method names above, so any comparison with it must match
     * that case.
     */
    public static final String OK = "ok";
}
