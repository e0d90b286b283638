/*
 * Reads a url from the page's call and hands it to the controller found for the host activity, or
 * replies with error 1009 when no controller is found.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.BaseWebController;

public class EnhanceShowSkeletonJsHandler extends OpenSchemeJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "661085569dcc3621ead9e5c4b1ed26c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "661085569dcc3621ead9e5c4b1ed26c5");
            return;
        }
        BaseWebController controller = ModuleLocator.findModule(this);
        if (controller == null) {
            jsCallbackError(1009, "call exception");
            return;
        }
        // No success reply is sent here; the url value, read with optString, goes to onUrlLoaded
        // as is.
        controller.onUrlLoaded(jsBean().e.optString("url"));
    }
}
