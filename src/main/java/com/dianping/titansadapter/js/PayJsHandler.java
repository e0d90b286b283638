/*
 * Exposes a JavaScript bridge API whose availability depends on KnbEnv holding a Titans handler,
 * typed to take FormBodyRewriter parameters and produce an AlphaUpdater result. Each override
 * defers to a PatchProxy patch when one is reported and otherwise runs its own body. With no
 * handler, isApiSupported returns false and exec does nothing.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.DelegatedJsHandler;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.dianping.titansmodel.apimodel.FormBodyRewriter;
import com.dianping.titansmodel.AlphaUpdater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayJsHandler extends DelegatedJsHandler<FormBodyRewriter, AlphaUpdater> {
    /**
     * Static and shared by all instances; each method passes it to PatchProxy before its own
     * logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isApiSupported() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6047f62ec0b9aba266cba78870399997", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6047f62ec0b9aba266cba78870399997")).booleanValue();
        } else if (KnbEnv.getInstance().getTitansHandler() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int jsHandlerType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ac5855604df9a587bb9620211982851", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ac5855604df9a587bb9620211982851")).intValue();
        }
        // Unlike the logout handler, this returns a fixed 2 rather than the parent default when
        // the handler is missing or lacks support for 17; the null check comes first so
        // isSupported is not called on a missing handler.
        if (KnbEnv.getInstance().getTitansHandler() == null || !KnbEnv.getInstance().getTitansHandler().isSupported(17)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PayJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "101b1d8e14b1aca2705305285e161301", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "101b1d8e14b1aca2705305285e161301");
        } else if (KnbEnv.getInstance().getTitansHandler() != null) {
            KnbEnv.getInstance().getTitansHandler();
            args();
        }
    }
}
