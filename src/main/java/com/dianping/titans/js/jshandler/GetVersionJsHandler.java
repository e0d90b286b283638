/*
 * Answers a JavaScript bridge call with the host app's version name. The name is read from
 * PackageManager on first use and cached in a static field shared by all instances.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class GetVersionJsHandler extends BaseJsHandler {
    // Cached app version name
    private static String VERSION = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public int jsHandlerType() {
        return 1;
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "feb3a8d02f5bb92a7b72b6fabddb148e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "feb3a8d02f5bb92a7b72b6fabddb148e");
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // The cache is filled only on success. If the lookup throws, VERSION stays null, the
            // reply is an empty object, and the next call tries again.
            if (VERSION == null) {
                Context context = jsHost().getContext();
                VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
            jSONObject.put("version", VERSION);
        } catch (Exception unused) {
        }
        jsCallback(jSONObject);
    }
}
