/*
 * Serves a JS bridge logout call by reporting the API as supported only when the KnbEnv singleton
 * holds a titans handler, choosing a handler type from that handler's support check, and on exec
 * clearing the WebView cookie store. All three methods read the same static redirect field before
 * doing their own work.
 */
package com.dianping.titansadapter.js;

import android.os.Build;
import android.webkit.CookieManager;

import com.dianping.titans.js.DelegatedJsHandler;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.dianping.titansmodel.LogoutResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class LogoutJsHandler extends DelegatedJsHandler<JSONObject, LogoutResult> {
    /**
     * Each method passes this field to PatchProxy.isSupport; when that returns true, the method
     * returns the result of PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isApiSupported() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LogoutJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba2f20cc910117e9d136ebb2efa8c93e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba2f20cc910117e9d136ebb2efa8c93e")).booleanValue();
        } else if (KnbEnv.getInstance().getTitansHandler() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int jsHandlerType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LogoutJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9bf26036f61d14dc57bc6990d9f5f1f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9bf26036f61d14dc57bc6990d9f5f1f")).intValue();
        }
        // Returns 1 only when a titans handler exists and reports isSupported(16). Otherwise it
        // defers to the superclass type. The null check runs first, so isSupported is skipped when
        // no handler is set.
        if (KnbEnv.getInstance().getTitansHandler() == null || !KnbEnv.getInstance().getTitansHandler().isSupported(16)) {
            return super.jsHandlerType();
        }
        return 1;
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LogoutJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed3213c9b03e3cfa08be63a88569e294", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed3213c9b03e3cfa08be63a88569e294");
        } else if (KnbEnv.getInstance().getTitansHandler() != null) {
            CookieManager instance = CookieManager.getInstance();
            // API 21 and later use the asynchronous removal calls with a null callback, so
            // completion is not reported. Older levels use the synchronous removeSessionCookie and
            // removeAllCookie.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance.removeAllCookies(null);
                instance.removeSessionCookies(null);
            } else {
                instance.removeSessionCookie();
                instance.removeAllCookie();
            }
            KnbEnv.getInstance().getTitansHandler();
        }
    }
}
