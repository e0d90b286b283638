/*
 * Logs the IM client in with a uid and token from the page, after checking both arguments and then
 * that the client has been initialised.
 */
package com.sankuai.xm.integration.knb.handler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONObject;

/**
 * "dxsdk.loginUid": Logs the IM client in with the user's IM uid and token ("uid", "token").
 */
public class LoginByUidJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.LOGIN_UID, LoginByUidJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject args = args();
        // A missing uid reads as 0, which the positive check rejects, as it does any negative uid.
        long uid = args.optLong("uid", 0L);
        String token = args.optString("token", "");
        if (uid <= 0 || TextUtils.isEmpty(token)) {
            jsCallbackError(ERROR_PARAM, "uid or token param error");
            return;
        }
        // Arguments are checked before initialisation, so bad arguments are reported first.
        if (IMClient.getInstance().isUninitialized()) {
            jsCallbackError(ERROR_UNINITIALIZED, "IM is not initialized");
            return;
        }
        // Connecting with the uid and token is the login step; the answer that follows says only
        // that it was started.
        IMClient.getInstance().connect(uid, token);
        jsCallback();
    }
}
