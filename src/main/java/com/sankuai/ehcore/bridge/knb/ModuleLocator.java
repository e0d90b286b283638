/*
 * Resolves a bridge call to the web controller registered for its host's activity. Each of the
 * four bridge handlers uses this one lookup, so they all act on the same controller for a page.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.JsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.BaseWebController;
import com.sankuai.ehcore.module.core.ControllerRegistry;

public final class ModuleLocator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseWebController findModule(JsHandler jsHandler) {
        if (PatchProxy.isSupport(new Object[]{jsHandler}, null, changeQuickRedirect, true, "3270762883c50ece475264f6b391a4cd", 4611686018427387904L)) {
            return (BaseWebController) PatchProxy.accessDispatch(new Object[]{jsHandler}, null, changeQuickRedirect, true, "3270762883c50ece475264f6b391a4cd");
        }
        // Returns whatever ControllerRegistry holds for this activity; the callers treat null as
        // no controller and reply with error 1009.
        return ControllerRegistry.getController(jsHandler.jsHost().getActivity());
    }
}
