/*
 * Looks up a stored value by key through JsStorageUtils and returns it to JavaScript as the value
 * field of a JSON object.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.utils.JsStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class RetrieveJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public int jsHandlerType() {
        return 1;
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5b8c5bd0f7a47236327680470ab81d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5b8c5bd0f7a47236327680470ab81d5");
            return;
        }
        // A missing key arrives as an empty string and is looked up as is.
        String optString = jsBean().argsJson.optString("key");
        String value = JsStorageUtils.retrieve(jsHost().getContext(), optString);
        JSONObject jSONObject = new JSONObject();
        try {
            // A null and an empty stored string both reply with value set to JSON null, so
            // JavaScript cannot tell an empty value from an absent one.
            if (TextUtils.isEmpty(value)) {
                jSONObject.put("value", JSONObject.NULL);
            } else {
                jSONObject.put("value", value);
            }
        } catch (Exception unused) {
        }
        jsCallback(jSONObject);
    }
}
