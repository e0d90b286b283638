/*
 * Handles the indexed transition call from the web page by reading a "step" integer from the
 * call's bean. It passes that value, with the located web controller, to
 * ModuleBridge.runIndexedAction. The page hears back only through the action's callback: success
 * replies normally and failure sends 1003, while 1009 means no controller was found.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.BaseWebController;

public class EnhanceTransJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // When PatchProxy reports support, accessDispatch replaces the exec body and nothing below
        // runs.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02b07d3af553aab52408447fe7292156", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02b07d3af553aab52408447fe7292156");
            return;
        }
        try {
            BaseWebController controller = ModuleLocator.findModule(this);
            // No controller means no step runs, and the page is told 1009.
            if (controller == null) {
                jsCallbackError(1009, "call exception");
                return;
            }
            // The step value is passed on unchanged, with no range check in this method.
            ModuleBridge.runIndexedAction(controller, jsBean().e.optInt("step"), new ModuleBridge.Callback2<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Void result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "06ac92a7f5be3245d829bf0cd328a1fa", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "06ac92a7f5be3245d829bf0cd328a1fa");
                    } else {
                        EnhanceTransJsHandler.this.jsCallback();
                    }
                }

                @Override
                public final void onFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27be987c6f8f5f36b42911a2b34de668", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27be987c6f8f5f36b42911a2b34de668");
                        return;
                    }
                    EnhanceTransJsHandler.this.jsCallbackError(1003, "trans exception");
                }
            });
        } catch (Exception e) {
            // Errors thrown before or while registering the callback share code 1003 with the
            // failure path.
            jsCallbackError(1003, "trans exception");
        }

    }
}
