/*
 * Handles the show call from the web page by locating the web controller bound to this handler and
 * asking ModuleBridge to run its action. It then marks the transition as ended and replies to the
 * page. The page gets 1009 when no controller is found, and 1002 when the action fails or anything
 * throws.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.BaseWebController;
import com.sankuai.ehcore.tools.EhDebugLogger;

public class EnhanceShowJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // When PatchProxy reports support, accessDispatch runs in place of the body below and exec
        // returns; every method here opens with this guard.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72407ecc34c4a5bb15884f5418816d48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72407ecc34c4a5bb15884f5418816d48");
            return;
        }
        try {
            BaseWebController controller = ModuleLocator.findModule(this);
            // Without a controller nothing is shown, and the page gets 1009 at once.
            if (controller == null) {
                jsCallbackError(1009, "call exception");
                return;
            }
            // The callback turns the outcome of runAction into a page reply: success calls
            // jsCallback and failure sends 1002.
            ModuleBridge.runAction(controller, new ModuleBridge.Callback2<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Void result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "c1d2f5eacd250b3d542525cdc703b4ef", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "c1d2f5eacd250b3d542525cdc703b4ef");
                    } else {
                        EnhanceShowJsHandler.this.jsCallback();
                    }
                }

                @Override
                public final void onFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "692daa53286c49cf0985cde68c8dd133", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "692daa53286c49cf0985cde68c8dd133");
                        return;
                    }
                    EnhanceShowJsHandler.this.jsCallbackError(1002, "show exception");

                }
            });
            // These steps run as soon as runAction returns, without waiting for its callback, so
            // success is reported here as well.
            controller.onTransitionEnd();
            EhDebugLogger.info("EH Show 调起");
            jsCallback();
        } catch (Exception e) {
            jsCallbackError(1002, "show exception");
        }
    }
}
