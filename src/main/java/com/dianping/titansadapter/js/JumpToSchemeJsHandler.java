package com.dianping.titansadapter.js;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens a scheme through the inherited behavior, then calls h() on the JS host.
 */
public class JumpToSchemeJsHandler extends OpenSchemeJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.OpenSchemeJsHandler
    public void exec() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c1f737ea0c4b4d5d1a8c53f7e36a1843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c1f737ea0c4b4d5d1a8c53f7e36a1843");
            return;
        }
        // The order matters: the host closes only after super.exec() returns normally; if
        // super.exec() throws, it stays open.
        super.exec();
        jsHost().closeHost();
    }
}
