/*
 * Handles a bridge call by opening the url argument as a VIEW intent limited to this app's own
 * package. CLEAR_TOP makes an existing matching activity come back and closes those above it. The
 * callback always fires: with an empty JSON object when the start succeeds, or with status fail
 * and an errMsg when it throws.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PopToJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public int jsHandlerType() {
        return 1;
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a322144f19c6d9869faf619b5df85d2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a322144f19c6d9869faf619b5df85d2b");
            return;
        }
        // A missing url yields an empty string, and nothing checks it before the intent is
        // started.
        String optString = jsBean().argsJson.optString("url");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(optString));
        intent.setPackage(jsHost().getContext().getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JSONObject jSONObject = new JSONObject();
        try {
            jsHost().startIntent(intent);
        } catch (Exception unused) {
            try {
                jSONObject.put("status", "fail");
                jSONObject.put("errMsg", "Cannot find matched activity");
            } catch (JSONException unused2) {
            }
        }
        jsCallback(jSONObject);
    }
}
