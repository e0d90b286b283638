/*
 * Passes a page's service-worker registration request to the ServiceWorker that belongs to the
 * page's host. The script and scope arguments are read from the call's JSON, the worker is looked
 * up through ServiceWorkerManager, and registration reports back through a RegisterCallback. In
 * every case the page receives a JSON string with status success or fail.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.service.ServiceWorker;
import com.dianping.titans.service.ServiceWorkerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class RegisterServiceWorkerJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30ba0a37257669c25c3d27adcc9d4193", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30ba0a37257669c25c3d27adcc9d4193");
            return;
        }
        String optString = jsBean().argsJson.optString("script");
        String optString2 = jsBean().argsJson.optString("scope");
        // When this host has no worker, nothing is registered and the page gets an immediate
        // failure.
        ServiceWorker worker = ServiceWorkerManager.getWorker(jsHost().getServiceWorkerHost());
        if (worker == null) {
            jsCallback("{\"status\":\"fail\",\"errorMsg\":\"no worker\"}");
        } else {
            // The argument order is scope first, then script.
            worker.register(optString2, optString, new ServiceWorker.RegisterCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.dianping.titans.service.ServiceWorker.RegisterCallback
                public void onResult(String scope, int code, String message) {
                    Object[] objArr2 = {scope, new Integer(code), message};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "291779af0658bbb814cde2a52a5e637a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "291779af0658bbb814cde2a52a5e637a");
                    } else if (code == 0) {
                        RegisterServiceWorkerJsHandler.this.jsCallback("{\"status\":\"success\"}");
                    } else {
                        RegisterServiceWorkerJsHandler.this.jsCallback("{\"status\":\"fail\",\"errorMsg\":" + JSONObject.quote(message) + "}");
                    }
                }
            });
        }
    }
}
