/*
 * Logs the IM client in with a passport and password from the page. The passport is checked first,
 * then that the client has been initialised; only then is the login started.
 */
package com.sankuai.xm.integration.knb.handler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONObject;

/**
 * "dxsdk.loginPassport": Logs the IM client in with an account name and password ("passport", "password").
 */
public class LoginByPassportJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.LOGIN_PASSPORT, LoginByPassportJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject args = args();
        // A missing passport reads as "" and fails the emptiness check.
        String passport = args.optString("passport", "");
        if (TextUtils.isEmpty(passport)) {
            jsCallbackError(ERROR_PARAM, "passport param error");
            return;
        }
        // This check comes after argument checking, so a bad passport is reported as a parameter
        // error even on an uninitialised client.
        if (IMClient.getInstance().isUninitialized()) {
            jsCallbackError(ERROR_UNINITIALIZED, "IM is not initialized");
            return;
        }
        // A missing password is passed on as "", leaving its rejection to the login itself.
        IMClient.getInstance().connectionManager.login(passport, args.optString("password", ""));
        // The answer carries no login result; the page has to learn the outcome another way, such
        // as the login query.
        jsCallback();
    }
}
