/*
 * Handles the page's init call: reads "appId" and "env" from the call's arguments, picks the
 * matching server environment and initialises the shared IM client with the host page's context
 * before answering success. Bad input is reported through the error callback and leaves the client
 * untouched.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;
import com.sankuai.xm.network.setting.EnvType;

import org.json.JSONObject;

/**
 * "dxsdk.init": Sets the IM client up for the app id ("appId") and server environment ("env": test, staging, release).
 */
public class IMInitJsHandler extends BaseIMJsHandler {
    /**
     * Binds the init method name to this class so the bridge creates an instance per call.
     */
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.INIT, IMInitJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject args = args();
        // The int is narrowed to short, so large values wrap: 40000 becomes -25536 and fails the
        // check below, while a missing key gives 0.
        short appId = (short) args.optInt("appId", 0);
        if (appId <= 0) {
            jsCallbackError(ERROR_PARAM, "appId param error");
            return;
        }
        // Release is kept when "env" is missing or names no known environment.
        EnvType envType = EnvType.ENV_RELEASE;
        // The loop does not break, so if several environments shared a name the last one would
        // win.
        for (EnvType candidate : EnvType.values()) {
            if (candidate.getEnvName().equals(args.optString("env"))) {
                envType = candidate;
            }
        }
        // Init runs before the answer, so the page hears success only after the client has been
        // given its app id and environment.
        IMClient.getInstance().init(jsHost().getContext(), appId, envType);
        jsCallback();
    }
}
