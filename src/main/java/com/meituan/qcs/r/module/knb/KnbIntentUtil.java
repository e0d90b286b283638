/*
 * Builds the argument Bundle for opening a KNB page from a uri string. Its query parameters become
 * Bundle entries, and the page address is taken from url, then inner_url, then the whole uri.
 * parseToBundle passes that address through appendSlHost, which prefixes the host with the app
 * info and "-sl-" only when KnbEnvironment has debug enabled and the app info is non-empty.
 */
package com.meituan.qcs.r.module.knb;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.UriUtil;

import java.net.URI;
import java.net.URISyntaxException;

public final class KnbIntentUtil {
    public static ChangeQuickRedirect quickRedirect;
    private static final String URL_KEY = "url";
    private static final String INNER_URL_KEY = "inner_url";
    private static final String SL_SEPARATOR = "-sl-";

    public static Bundle parseToBundle(@NonNull String uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy accepts the call for quickRedirect, the dispatched result is returned
        // instead of running the body below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c0f52bfed2c8b5c01a4861da75cf2230", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c0f52bfed2c8b5c01a4861da75cf2230");
        }
        Bundle bundle = new Bundle();
        // A parse or fill failure is only logged, so the Bundle may stay empty and the fallback
        // below still yields an address.
        try {
            UriUtil.fillQueryParameterInBundle(Uri.parse(uri), bundle);
        } catch (Exception e) {
            Logger.error("KNBIntentUtil", "fillQueryParameterInBundle: " + e.getMessage());
        }
        String url = bundle.getString(URL_KEY);
        if (TextUtils.isEmpty(url)) {
            url = bundle.getString(INNER_URL_KEY);
            if (TextUtils.isEmpty(url)) {
                // 两个参数都没有，用uri作为url继续工作
                url = uri;
            }
        }
        // The chosen address overwrites url, so an address found under inner_url also ends up
        // under url.
        bundle.putString(URL_KEY, appendSlHost(url));
        return bundle;
    }

    private static String appendSlHost(String uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bec9123eb1d0b8c9a5fb404f12a6de13", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bec9123eb1d0b8c9a5fb404f12a6de13");
        }
        String appInfo = KnbEnvironment.getAppInfo();
        if (!KnbEnvironment.isDebugEnabled()
                || TextUtils.isEmpty(uri)
                || TextUtils.isEmpty(appInfo)
                || uri.contains(appInfo + SL_SEPARATOR)
                ) {
            return uri;
        }
        try {
            URI rawUri = new URI(uri);
            String host = appInfo + SL_SEPARATOR + rawUri.getHost();
            return new URI(rawUri.getScheme(), host, rawUri.getPath(), rawUri.getQuery(), rawUri.getFragment()).toString();
        } catch (URISyntaxException e) {
            return uri;
        }
    }
}
