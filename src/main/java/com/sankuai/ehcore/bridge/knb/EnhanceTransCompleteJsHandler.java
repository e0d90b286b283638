/*
 * Handles the transition-complete call from the web page by reading a "dr" integer and a
 * "useAnimation" flag from the call's bean. It passes these, with the located web controller, to
 * ModuleBridge.runDelayedAction, and the action's callback replies to the page. A missing
 * controller yields 1009, and a failed action or any thrown exception yields 1004.
 */
package com.sankuai.ehcore.bridge.knb;

import android.os.Handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.BaseWebController;

public class EnhanceTransCompleteJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor, so it is bound to the Looper of the thread that builds this
     * handler.
     */
    private Handler mHandler;

    public EnhanceTransCompleteJsHandler(){
        // If PatchProxy takes the call, accessDispatch replaces the constructor body and mHandler
        // stays null.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5a8b05cbc0003031500d9b4b91778ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5a8b05cbc0003031500d9b4b91778ff");
            return;
        }
        mHandler = new Handler();
    }

    @Override
    public void exec() {
        // A supported dispatch skips the whole exec body, as in the constructor.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43a46cb9c76064dad49cc1322ed32304", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43a46cb9c76064dad49cc1322ed32304");
            return;
        }
        try {
            BaseWebController controller = ModuleLocator.findModule(this);
            // No controller means no delayed action is scheduled, and the page is told 1009 at
            // once.
            if (controller == null) {
                jsCallbackError(1009, "call exception");
                return;
            }
            // useAnimation falls back to true when the key is absent. The page's reply comes only
            // through this callback, not right after scheduling.
            ModuleBridge.runDelayedAction(controller, jsBean().e.optInt("dr"), jsBean().e.optBoolean("useAnimation", true), new ModuleBridge.Callback2<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Void result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "cf1f8bc268d3df75e4b98f77a8e760fc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "cf1f8bc268d3df75e4b98f77a8e760fc");
                    } else {
                        EnhanceTransCompleteJsHandler.this.jsCallback();
                    }
                }

                @Override
                public final void onFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47ca93ab5eec284df5469aa4a427f6a9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47ca93ab5eec284df5469aa4a427f6a9");
                        return;
                    }
                    EnhanceTransCompleteJsHandler.this.jsCallbackError(1004, "trans exception");
                }
            });
        } catch (Exception e) {
            // Exceptions raised while reading the arguments or scheduling are mapped to 1004,
            // matching the failure callback.
            jsCallbackError(1004, "trans exception");
        }

    }
}
