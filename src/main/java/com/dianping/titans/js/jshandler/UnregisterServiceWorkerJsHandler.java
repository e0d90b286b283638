/*
 * Unregisters the offline service worker for the scope named in the call's "scope" param, then
 * reports success right away without checking any result of the unregistration.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.offline.OfflineManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnregisterServiceWorkerJsHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e98a2637b6f3bce59ef3823753187fc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e98a2637b6f3bce59ef3823753187fc0");
            return;
        }
        // optString yields "" when the key is absent, and that empty scope is passed on as is.
        String scope = jsBean().params.optString("scope");
        OfflineManager.getInstance().unregisterServiceWorker(scope);
        jsCallback();
    }
}
