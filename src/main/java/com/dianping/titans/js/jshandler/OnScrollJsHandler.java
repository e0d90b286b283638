/*
 * Handles a JavaScript bridge call that turns scrolling back on in the hosting page, then replies
 * with an empty callback.
 */
package com.dianping.titans.js.jshandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnScrollJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eedadfe950bf5ec541f2eaa13280066b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eedadfe950bf5ec541f2eaa13280066b");
            return;
        }
        // This is the counterpart of OffScrollJsHandler, which sets the same flag to false.
        jsHost().setScrollEnabled(true);
        jsCallback();
    }
}
