/*
 * Adapts a JS handler to the TitansHandler held by KnbEnv. Each method first asks PatchProxy
 * whether the static redirect takes over the call. If not, it looks up the TitansHandler again, so
 * nothing is cached between calls.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handler whose availability and type depend on whether KnbEnv.getInstance().getTitansHandler() returns a
 * non-null value; with null it reports unsupported and does nothing.
 */
public class BindJsHandler extends DelegatedJsHandler<com.dianping.titansmodel.apimodel.a_2, com.dianping.titansmodel.b> {
    /**
     * When this is set and PatchProxy.isSupport accepts a call, that method returns the dispatched
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isApiSupported() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean supported = false;
        // If the proxy claims this call, its Boolean result is unboxed and returned in place of
        // the local check.
        if (PatchProxy.isSupport(params, this, redirect, false, "bf11a4a76af70307c76aca4350cfbcb8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "bf11a4a76af70307c76aca4350cfbcb8")).booleanValue();
        }
        // Support depends only on the TitansHandler being non-null at call time, so the answer can change
        // between calls.
        if (KnbEnv.getInstance().getTitansHandler() != null) {
            supported = true;
        }
        return supported;
    }

    @Override // com.dianping.titans.js.DelegatedJsHandler
    public void exec() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "efa2a145652a9b396420bf2e05ab6d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "efa2a145652a9b396420bf2e05ab6d68");
            return;
        }
        // Without a handler exec does nothing, which matches isApiSupported reporting false in the
        // same state.
        if (KnbEnv.getInstance().getTitansHandler() != null) {
            KnbEnv.getInstance().getTitansHandler();
            args();
        }
    }

    @Override
    public int jsHandlerType() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "cff1621fbe879c8c8976e398b01130e6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, false, "cff1621fbe879c8c8976e398b01130e6")).intValue();
        } else if (KnbEnv.getInstance().getTitansHandler() != null && KnbEnv.getInstance().getTitansHandler().isSupported(7)) {
            return 1;
        } else {
            return super.jsHandlerType();
        }
    }
}
