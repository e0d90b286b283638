/*
 * Builds an HMAC-SHA1 request signature for MSS calls. The public sign method composes the string
 * to sign through stringToSign, which adds the verb, Content-MD5 and date. It then appends the
 * canonical x-amz- headers and the canonical resource built from the request URI, signs the result
 * with the shared MssClient.secretKey, and Base64-encodes it. The fixed subResources list decides
 * which query parameters take part in the resource part. Every method first offers the call to
 * PatchProxy and returns its result when it accepts.
 */
package com.meituan.android.mss.net;

import android.net.Uri;
import android.util.Base64;

import com.meituan.android.mss.MssClient;
import com.meituan.android.mss.utils.HmacSha1Utils;
import com.meituan.android.mss.utils.ListUtils;
import com.meituan.android.mss.utils.LogUtils2;
import com.meituan.android.mss.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builds the string to sign for MSS requests and signs it with HmacSHA1.
 */

public final class RequestSigner {
    public static ChangeQuickRedirect patchRedirect;
    private static final String AMZ_PREFIX = "x-amz-";
    /**
     * Names of query parameters that are kept in the canonical resource; the static block fills it
     * once when the class loads, and any other query parameter is dropped from the signature.
     */
    private static List<String> subResources = new ArrayList<>();

    static {

        subResources.add("acl");
        subResources.add("uploads");
        subResources.add("location");
        subResources.add("cors");
        subResources.add("logging");
        subResources.add("website");
        subResources.add("lifecycle");
        subResources.add("delete");
        subResources.add("uploadId");
        subResources.add("partNumber");
        subResources.add("response-content-type");
        subResources.add("response-content-language");
        subResources.add("response-expires");
        subResources.add("response-cache-control");
        subResources.add("response-content-disposition");
        subResources.add("response-content-encoding");
        subResources.add("domain");
        subResources.add("notification");
        subResources.add("policy");
        subResources.add("requestPayment");
        subResources.add("torrent");
        subResources.add("versionId");
        subResources.add("versioning");
        subResources.add("versions");
    }

    public static String sign(String method, String contentMD5,
                              String date, String resource, List<Header> headers) {
        // When PatchProxy reports that it handles this call, its result is returned and the body
        // below is skipped; the same check opens every method here.
        if (PatchProxy.isSupport(new Object[]{method, contentMD5, date, resource, headers}, null, patchRedirect, true, "20e8d0ba8f52c6b626487ac429d057ce", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{method, contentMD5, date, resource, headers}, null, patchRedirect, true, "20e8d0ba8f52c6b626487ac429d057ce");
        }
        // The string to sign is built before the key is touched, so an empty string to sign still
        // yields a signature rather than an error.
        String stringToSign = stringToSign(method, contentMD5, date, resource, headers);
        LogUtils2.log("mss_android", "stringTosign : " + stringToSign);
        String encode = null;
        try {
            // Any exception while signing or encoding is caught below, and the method then returns
            // an empty string instead of throwing, so callers must treat "" as a failed signature.
            byte[] data = HmacSha1Utils.hmacSha1(stringToSign, MssClient.secretKey);
            // Base64.DEFAULT ends its output with a line break, and trim removes it so the
            // signature can be placed in a header as is.
            encode = Base64.encodeToString(data, Base64.DEFAULT).trim();
            LogUtils2.log("mss_android", "Signature = " + encode);

        } catch (Exception e) {
            e.printStackTrace();
            encode = "";
        }
        return encode;
    }

    /**
     * Returns HTTP-Verb, Content-MD5, Date, CanonicalizedAmzHeaders and CanonicalizedResource joined for signing.
     *
     * @param method     HTTP verb
     * @param contentMD5 MD5 digest of the message
     * @param date       the time of the request
     * @param resource   URI
     * @param headers    request headers
     * @return the string to sign
     */
    public static String stringToSign(String method, String contentMD5, String date,
                                      String resource, List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{method, contentMD5, date, resource, headers}, null, patchRedirect, true, "01a7b8b2eb19dcb7b138ccc12070c740", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{method, contentMD5, date, resource, headers}, null, patchRedirect, true, "01a7b8b2eb19dcb7b138ccc12070c740");
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The two newlines after the verb leave an empty line before the Content-MD5, so "GET"
        // with MD5 "m" and date "d" starts "GET\n\nm\nd\n"; null arguments are appended as the
        // text "null".
        stringBuilder.append(method).append("\n").append("\n")
                .append(contentMD5).append("\n")
                .append(date).append("\n")
                .append(canonicalizedAmzHeaders(headers))
                .append(canonicalizedResource(resource));
        return stringBuilder.toString();
    }

    /**
     * Collects all headers whose lowercased name begins with "x-amz-", sorted by name,
     * formatted as "key:value", each followed by "\n". Repeated names have their values joined with ",".
     *
     * @param headers The defined header
     * @return A string in the format
     */
    private static String canonicalizedAmzHeaders(List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null, patchRedirect, true, "912be6fcc218d760a36aa321cfab7e80", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{headers}, null, patchRedirect, true, "912be6fcc218d760a36aa321cfab7e80");
        }
        // A null or empty header list contributes nothing to the string to sign.
        if (ListUtils.isEmpty(headers)) {
            return "";
        }
        // A TreeMap keyed by the lowercased name sorts and merges in one pass: X-Amz-Meta-A:1,
        // x-amz-meta-a:2 and x-amz-date:d give "x-amz-date:d\nx-amz-meta-a:1,2\n".
        Map<String, String> map = new TreeMap<>(new NaturalOrderComparator());
        for (Header header : headers) {
            // Lowercasing happens before the prefix test, so the prefix match ignores case, but
            // values are kept exactly as given.
            String name = header.getName().toLowerCase();
            if (name.startsWith(AMZ_PREFIX)) {
                String value = header.getValue();
                if (map.containsKey(name)) {
                    String vv = map.get(name);
                    vv = vv + "," + value;
                    map.put(name, vv);
                } else {
                    map.put(name, value);
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String key : map.keySet()) {
            String value = map.get(key);
            stringBuilder.append(key).append(":").append(value).append("\n");
        }
        String result = stringBuilder.toString();
        // The result is empty when no header carries the x-amz- prefix.
        if (StringUtils.isEmpty(result)) {
            return "";
        }
        LogUtils2.log("mss_android", "CanonicalizedAmzHeaders = " + result);
        return result;
    }

    /**
     * Orders keys by String.compareTo, which compares character codes, so "x-amz-acl" comes before
     * "x-amz-date"; it assumes that every key is a String.
     */
    static final class NaturalOrderComparator implements Comparator {
        public static ChangeQuickRedirect patchRedirect;

        public NaturalOrderComparator() {
        }

        @Override
        public final int compare(Object o1, Object o2) {
            String lhs = (String) o1;
            String rhs = (String) o2;
            if (PatchProxy.isSupport(new Object[]{lhs, rhs}, this, patchRedirect, false, "c6fa499045bd08e5b86d7482d8022668", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, this, patchRedirect, false, "c6fa499045bd08e5b86d7482d8022668")).intValue();
            }
            return lhs.compareTo(rhs);
        }

        /**
         * Gives the same ordering as compare, with typed arguments.
         */
        public final int compareStrings(String lhs, String rhs) {
            if (PatchProxy.isSupport(new Object[]{lhs, rhs}, this, patchRedirect, false, "c6fa499045bd08e5b86d7482d8022668", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, this, patchRedirect, false, "c6fa499045bd08e5b86d7482d8022668")).intValue();
            }
            return lhs.compareTo(rhs);
        }
    }

    private static String canonicalizedResource(String resourceString) {
        if (PatchProxy.isSupport(new Object[]{resourceString}, null, patchRedirect, true, "03866c89aa80346660e8ae6269e7aed2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resourceString}, null, patchRedirect, true, "03866c89aa80346660e8ae6269e7aed2");
        }
        // A null or empty resource adds nothing, not even "/".
        if (StringUtils.isEmpty(resourceString)) {
            return "";
        }
        Uri uri = Uri.parse(resourceString);
        // Only parameter names are read here; getQueryParameter below returns the first decoded
        // value for each name.
        Set<String> queryNames = uri.getQueryParameterNames();

        StringBuilder stringBuilder = new StringBuilder();

        for (String queryName : queryNames) {
            // A parameter that is not in the subResources list is left out, so
            // "/b/k?uploadId=5&foo=1" becomes "/b/k?uploadId=5".
            if (subResources.contains(queryName)) {
                // Every sub-resource is followed by "&", so "?acl&uploadId=5" gives
                // "acl&uploadId=5".
                stringBuilder.append(queryName);
                String queryValue = uri.getQueryParameter(queryName);
                if (!StringUtils.isEmpty(queryValue)) {
                    stringBuilder.append("=").append(queryValue);
                }
                stringBuilder.append("&");
            }
        }

        String query = stringBuilder.toString();

        // Strips only the single separator left by the last parameter.
        if (query.endsWith("&")) {
            query = query.substring(0, query.length() - 1);
        }

        // A URI with no path is signed as "/" so the canonical resource is never empty once a
        // resource is given.
        String path = StringUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();

        // The "?" is added only when at least one sub-resource survived the filter.
        if (!StringUtils.isEmpty(query)) {
            path += "?" + query;
        }
        LogUtils2.log("mss_android", "CanonicalizedResource = " + path);
        return path;
    }
}
