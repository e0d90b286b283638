/*
 * Static helpers that cut a URL down with regular expressions, each compiled case-insensitively
 * (flag 2) on every call. One keeps the text before the first '?' or '='. The other extracts the
 * host that follows a scheme and returns UNKNOWN when there is none.
 */
package com.meituan.qcs.android.perf.nettraffic.tools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String UNKNOWN = "unknown";

    public static String stripQuery(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c05fde716c673fd84cd0ecb4bc60ad9a", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c05fde716c673fd84cd0ecb4bc60ad9a");
        }
        Matcher matcher = Pattern.compile("^([^?=]+)", 2).matcher(url);
        return (matcher.find() && matcher.group(1) != null) ? matcher.group(1) : url;
    }

    public static String getHost(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5ef0ef4898ba9e399ab431b0f25094a7", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5ef0ef4898ba9e399ab431b0f25094a7");
        }
        Matcher matcher = Pattern.compile("^([\\w]+://)([0-9.\\-A-Za-z]+)(?::(\\d+))?(?:/([^#]*))?", 2).matcher(url);
        return (matcher.find() && matcher.group(2) != null) ? matcher.group(2) : UNKNOWN;
    }
}
