/*
 * Rewrites a url through the replacer held by KnbEnv, but applies the rewrite only in debug mode
 * and otherwise returns the input unchanged. Subclasses supply rewriteUrl, and the static
 * replaceUrl first offers the call to PatchProxy, which can take over the whole result.
 */
package com.sankuai.meituan.android.knb;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.KnbDebug;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UrlReplacer {
    /**
     * Shared by all instances, and passed to PatchProxy so that a registered redirect can replace
     * the body of replaceUrl.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Passes the url through the registered replacer when debug mode is on,
     * logging every url that gets changed.
     */
    public static String replaceUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, quickRedirect, true,
                "c9c277725341ef858e8bddd0ecca576f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, quickRedirect, true,
                    "c9c277725341ef858e8bddd0ecca576f");
        } else {
            UrlReplacer r = KnbEnv.getUrlReplacer();
            // With no replacer registered, the url passes through untouched.
            if (r == null) {
                return url;
            } else {
                if (KnbDebug.DebugHolder.INSTANCE.isDebugMode()) {
                    String replacedUrl = r.rewriteUrl(url);
                    // TextUtils.equals treats two nulls as equal, so an unchanged url or a
                    // null-to-null result logs nothing.
                    if (!TextUtils.equals(url, replacedUrl)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("originalUrl", url);
                            jsonObject.put("replaceUrl", replacedUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        com.dianping.networklog.LogWriter.write(jsonObject.toString(), 2, new String[]{"KNB_URLReplace"});
                        System.out.println("URL replace in DUBUG enviroment:  \n" + url + "  ==>\n" +
                                replacedUrl);
                        return replacedUrl;
                    }
                }
                return url;
            }
        }
    }

    /**
     * Returns the rewritten url; replaceUrl treats a result equal to the input as no replacement.
     */
    public abstract String rewriteUrl(String url);
}
