/*
 * Deletes one key from the jsbridge_storage shared preferences on a bridge call and then completes
 * the call with an empty callback.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RemoveJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public int jsHandlerType() {
        return 1;
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7e68227413ed3619eebf2622bebb041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7e68227413ed3619eebf2622bebb041");
            return;
        }
        String optString = jsBean().argsJson.optString("key");
        // commit writes synchronously; a missing key argument becomes an empty string, and the
        // callback fires whatever commit returns.
        jsHost().getContext().getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE).edit().remove(optString).commit();
        jsCallback();
    }
}
