package com.dianping.titans.js.jshandler;

import com.dianping.titans.shark.SharkHolder;
import com.dianping.titans.shark.SharkRequestHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SharkJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "943a7724aa7f73a2329cc53fbadbc268", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "943a7724aa7f73a2329cc53fbadbc268");
            return;
        }
        // SharkRequestHandler receives this handler and owns the reply, so exec makes no callback itself.
        new SharkRequestHandler(this).send();
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public boolean isApiSupported() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f729c5f3e35275b324956c6fa2a4cc9c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f729c5f3e35275b324956c6fa2a4cc9c")).booleanValue();
        }
        // The handler counts as supported only when the app handed in a call factory for Shark.
        return SharkHolder.getProvider() != null && SharkHolder.getProvider().getFactory() != null;
    }
}
