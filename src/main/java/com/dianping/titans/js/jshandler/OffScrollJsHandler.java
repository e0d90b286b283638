/*
 * Handles a JavaScript bridge call that turns off scrolling in the hosting page, then replies with
 * an empty callback.
 */
package com.dianping.titans.js.jshandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OffScrollJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6ad7f57e51c2513657e16e13ee5a689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6ad7f57e51c2513657e16e13ee5a689");
            return;
        }
        // OnScrollJsHandler sets this same flag back to true, so the two handlers toggle one host
        // setting.
        jsHost().setScrollEnabled(false);
        jsCallback();
    }
}
