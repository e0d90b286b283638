/*
 * Supplies the KNB web container with the URL schemes it should treat as web pages, as app links
 * and as legacy links. Web and app schemes come from two fixed lists; the legacy set is always
 * empty.
 */
package com.meituan.qcs.r.android.knb;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbEnv;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NativeSchemeWhitelist implements KnbEnv.SchemeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only schemes in this list are reported by getAppSchemes; adding or removing a name here
     * changes that set directly.
     */
    private static final List<String> APP_SCHEMES = Arrays.asList("meituanqcsr", "meituanqcstaxi",
            "meituanqcstenant", "meituanqcsct", "meituanqcsroc", "tel", "geo", "mailto",
            "imeituan", "meituanpayment", "weixin", "mqqapi", "alipay", "alipays",
            "mttower", "wtloginmqq", "qqmap", "bizmeituan", "baidumap", "iosamap",
            "comgooglemaps", "paesuperbank", "meituanwaimai");

    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https");

    @NonNull
    @Override
    public Set<String> getWebSchemes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5848080a8ff5719c2d446b56dd1f8f1e", 4611686018427387904L)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5848080a8ff5719c2d446b56dd1f8f1e");
        }
        // A fresh HashSet copy is returned on each call, so a caller may add or remove entries
        // without touching the fixed-size list behind WEB_SCHEMES.
        return new HashSet<>(WEB_SCHEMES);
    }

    @Deprecated
    @NonNull
    @Override
    public Set<String> getLegacySchemes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6b962120b593bcdb1d10a7d5ac91bc8", 4611686018427387904L)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6b962120b593bcdb1d10a7d5ac91bc8");
        }
        // A new empty set on each call, so no legacy schemes are reported.
        return new HashSet<>();
    }

    @NonNull
    @Override
    public Set<String> getAppSchemes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f049bf446410e7d6de3d971519e717ef", 4611686018427387904L)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f049bf446410e7d6de3d971519e717ef");
        }
        // Copied like the web schemes; a name listed twice in APP_SCHEMES would appear once in the
        // returned set.
        return new HashSet<>(APP_SCHEMES);
    }
}
