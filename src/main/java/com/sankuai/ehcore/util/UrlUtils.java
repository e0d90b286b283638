/*
 * Static helpers that read, edit and compare URL strings: they cut, read, add, replace and remove
 * query items, decode escapes, and test a URL against a rule URL. Each method first asks
 * PatchProxy.isSupport with quickRedirect and, when it answers yes, returns the result of
 * PatchProxy.accessDispatch instead of running its own body. matchUrl and hasAllParams compare the
 * parts before '?' through stripQuery. countMatchedParams and hasAllParams share one whole-item
 * regex test of each query item against a params string. isEhWebView relies on getQueryParam,
 * which searches a nested url parameter before the outer query.
 */
package com.sankuai.ehcore.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {

    /**
     * Static and shared by every method's PatchProxy check; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 无匹配
     */
    public static int matchNone = 0;
    /**
     * 精确匹配url
     */
    public static int matchExact = 1;
    /**
     * 规则匹配
     */
    public static int matchPattern = 2;

    public static String removeQueryParam(String url, String param) {
	if (PatchProxy.isSupport(new Object[]{url, param}, null, quickRedirect, true, "7ef7137c031a87fbc197a382d925d58e", 4611686018427387904L)) {
	    return (String) PatchProxy.accessDispatch(new Object[]{url, param}, null, quickRedirect, true, "7ef7137c031a87fbc197a382d925d58e");
	}
	if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String fragment = uri.getFragment();
        // A fresh builder drops the whole query, so only the names added back below survive, and
        // the fragment must be appended by hand at the end.
        Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath());
        Set<String> names = uri.getQueryParameterNames();
        for (String s : names) {
            if (!param.equals(s)) {
                //重新builer ，这样就去掉了url中的指定参数
                builder.appendQueryParameter(s, uri.getQueryParameter(s));
            }
        }
        return builder.toString() + (TextUtils.isEmpty(fragment) ? "" : "#" + fragment);
    }

    /**
     * url must not be null. value is inserted as given and not encoded, while quoteReplacement
     * keeps any '$' or '\' in it literal.
     */
    public static String replaceQueryParam(String url, String param, String value) {
	if (PatchProxy.isSupport(new Object[]{url, param, value}, null, quickRedirect, true, "01bc81ce0388e9869610f360431179b5", 4611686018427387904L)) {
	    return (String) PatchProxy.accessDispatch(new Object[]{url, param, value}, null, quickRedirect, true, "01bc81ce0388e9869610f360431179b5");
	}
	// The lookbehind allows a match only at the start of the string or right after '?' or '&', so
	// "xk=1" is left alone for param "k". Every match is replaced: "a?k=1&b=2" with "k" and "9"
	// gives "a?k=9&b=2".
	return url.replaceAll("(?<![^?&])(" + Pattern.quote(param) + "=[^&]*)", Matcher.quoteReplacement(param + "=" + value));
    }
    
    
    public static String stripQuery(String url) {
	if (PatchProxy.isSupport(new Object[]{url}, null, quickRedirect, true, "ce85939b7a64e702ce34e85cd77b25fb", 4611686018427387904L)) {
	    return (String) PatchProxy.accessDispatch(new Object[]{url}, null, quickRedirect, true, "ce85939b7a64e702ce34e85cd77b25fb");
	}
	if (TextUtils.isEmpty(url)) {
	    return null;
	}
	int index = url.indexOf("?");
	if (index == -1) {
	    return url;
	} else {
	    return url.substring(0, index);
	}
    }
    public static String getQueryParam(String url, String param) {
	if (PatchProxy.isSupport(new Object[]{url, param}, null, quickRedirect, true, "dcf4f8b2d7f016f345b3a598fd1d9a3b", 4611686018427387904L)) {
	    return (String) PatchProxy.accessDispatch(new Object[]{url, param}, null, quickRedirect, true, "dcf4f8b2d7f016f345b3a598fd1d9a3b");
	}
	if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return null;
        }
        Uri uri = Uri.parse(url);

        //嵌套的：一层再进行一次寻找
        Uri uri2 = Uri.parse(uri.getQueryParameter("url") == null ? "" : uri.getQueryParameter("url"));

        String queryParameter = uri2.getQueryParameter(param);
        if (!TextUtils.isEmpty(queryParameter)) {
            return queryParameter;
        }
        return uri.getQueryParameter(param);
    }
    
    /**
     * Always adds a new item, even when param is already present, so repeated calls leave repeated
     * names. appendQueryParameter encodes both name and value.
     */
    public static String appendQueryParam(String url, String param, String value) {
	if (PatchProxy.isSupport(new Object[]{url, param, value}, null, quickRedirect, true, "9885a615292b814a9612a84f46f4363f", 4611686018427387904L)) {
	    return (String) PatchProxy.accessDispatch(new Object[]{url, param, value}, null, quickRedirect, true, "9885a615292b814a9612a84f46f4363f");
	}
	if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().appendQueryParameter(param, value).toString();
    }

    public static boolean isEhWebView(String url) {
	if (PatchProxy.isSupport(new Object[]{url}, null, quickRedirect, true, "70ddc167104f436c0f626ccde3b4676c", 4611686018427387904L)) {
	    return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, quickRedirect, true, "70ddc167104f436c0f626ccde3b4676c");
	}
	// True only when the lookup returns exactly "1", and the nested url parameter is checked
	// first.
	return "1".equals(getQueryParam(url, "ehwebview"));
    }
    /**
     * 解码
     */
    public static String decodeUrl(String decodeStr) {
	if (PatchProxy.isSupport(new Object[]{decodeStr}, null, quickRedirect, true, "fd77ef5e1e031d4fb539425eb0ddd107", 4611686018427387904L)) {
	    return (String) PatchProxy.accessDispatch(new Object[]{decodeStr}, null, quickRedirect, true, "fd77ef5e1e031d4fb539425eb0ddd107");
	}
	if (TextUtils.isEmpty(decodeStr))
	    return "";
	// The one-argument decode uses the platform default charset and turns '+' into a space. A
	// broken '%' escape makes it throw IllegalArgumentException.
	return URLDecoder.decode(decodeStr);
    }

    /**
     * 计算当前url与指定参数能匹配上的参数数量
     */
    public static int countMatchedParams(String url,String params) {
	if (PatchProxy.isSupport(new Object[]{url, params}, null, quickRedirect, true, "dad3604758d3d45cbb45e9edfa262718", 4611686018427387904L)) {
	    return (int) PatchProxy.accessDispatch(new Object[]{url, params}, null, quickRedirect, true, "dad3604758d3d45cbb45e9edfa262718");
	}
	if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return 0;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getQuery();
        if (TextUtils.isEmpty(query)) {
            return 0;
        }
        // Returns -1 as soon as one query item is not a whole item of params. Otherwise it returns
        // the item count, or 0 when there is no query. For example, query "a=1&b=2" against
        // "a=1&b=2&c=3" gives 2, and "a=1&d=4" gives -1.
        String[] paramItems = query.split("&");
        int matchCount = -1;
        boolean isAllMatched = true;
        for (String item : paramItems) {
            if (!isAllMatched) {
                break;
            }
            // The item must start params or follow '?' or '&', and it must end before '&', '#' or
            // the end of the string. So "a=1" does not match inside "aa=1" or "a=10".
            if (Pattern.compile("(?<![^?&])" + Pattern.quote(item) + "(?![^&#])").matcher(params).find()) {
                // The first match raises the -1 start value straight to 1, so a non-negative
                // result equals the number of matched items.
                if(matchCount == -1) {
                    matchCount = 1;
                } else {
                    matchCount++;
                }
            } else {
                isAllMatched = false;
                matchCount = -1;
            }
        }
        return matchCount;
    }
    /**
     * 检测是否可以匹配handle
     */
    public static int matchUrl(String url, String rule) {
	if (PatchProxy.isSupport(new Object[]{url, rule}, null, quickRedirect, true, "0c7b167cebea43fe90dfbe6d3f5110ca", 4611686018427387904L)) {
	    return (int) PatchProxy.accessDispatch(new Object[]{url, rule}, null, quickRedirect, true, "0c7b167cebea43fe90dfbe6d3f5110ca");
	}
	url = stripQuery(url);
        String regularUrl = stripQuery(rule);

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(regularUrl)) {
            return matchNone;
        }

        if (url.equals(regularUrl)) {
            return matchExact;
        }
        Pattern pattern = Pattern.compile(Pattern.quote(regularUrl).replace("*", "\\E[^/.]*\\Q"));
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            return matchPattern;
        }
        return matchNone;
    }

    public static boolean hasAllParams(String url, String params) {
	if (PatchProxy.isSupport(new Object[]{url, params}, null, quickRedirect, true, "6fbf2afbb4bfcc66fe90469ca780c0cc", 4611686018427387904L)) {
	    return (boolean) PatchProxy.accessDispatch(new Object[]{url, params}, null, quickRedirect, true, "6fbf2afbb4bfcc66fe90469ca780c0cc");
	}
	if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return false;
        }
        // params is itself a URL, and its part before '?' must equal url's before query items are
        // checked as whole items.
        if (!stripQuery(url).equals(stripQuery(params))) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getQuery();
        if (TextUtils.isEmpty(query)) {
            // A url with no query passes once the bases match.
            return true;
        }
        String[] paramItems = query.split("&");
        for (String item : paramItems) {
            if (!Pattern.compile("(?<![^?&])" + Pattern.quote(item) + "(?![^&#])").matcher(params).find()) {
                return false;
            }
        }
        return true;
    }
}
