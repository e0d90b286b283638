/*
 * Resolves the session named by the page's arguments through sessionIdOf and
 * ReadSessionJsHandler.findSession, deletes it through IMUIManager, and answers success.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.deleteSession": Takes the session the arguments name out of the session list.
 */
public class DeleteSessionJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.DELETE_SESSION, DeleteSessionJsHandler.class);
    }

    @Override
    public void innerExe() {
        // sessionIdOf gives null when chatId is missing or 0; that case and an unmatched session
        // both end in the same ERROR_PARAM.
        SessionInfo session = ReadSessionJsHandler.findSession(sessionIdOf(args()));
        if (session == null) {
            jsCallbackError(ERROR_PARAM, "session param error");
            return;
        }
        // The page is answered right after this call, without waiting for any outcome.
        IMUIManager.getInstance().deleteSession(session, null);
        jsCallback();
    }
}
