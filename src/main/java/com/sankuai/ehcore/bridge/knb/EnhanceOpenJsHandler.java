package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehcore.bridge.ModuleBridge;
import com.sankuai.ehcore.module.core.BaseWebController;

import org.json.JSONObject;

/**
 * "eh.open": hands the page's open request (its arguments as JSON) to the page's controller and
 * answers with the controller's JSON, or error 1001 when it fails.
 */
public class EnhanceOpenJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        try {
            BaseWebController controller = ModuleLocator.findModule(this);
            if (controller == null) {
                jsCallbackError(1009, "call exception");
                return;
            }
            JSONObject args = jsBean().e;
            ModuleBridge.requestJson(controller, args == null ? "{}" : args.toString(), new ModuleBridge.Callback2<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    jsCallback(result);
                }

                @Override
                public void onFailure() {
                    jsCallbackError(1001, "open exception");
                }
            });
        } catch (Exception e) {
            jsCallbackError(1001, "open exception");
        }
    }
}
