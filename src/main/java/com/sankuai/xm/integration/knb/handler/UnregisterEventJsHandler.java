/*
 * Stops and forgets the message publisher the register handler started for the same type and
 * extra, answering success whether or not one existed.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;
import com.sankuai.xm.integration.knb.publish.SessionMsgPublisher;

import org.json.JSONObject;

/**
 * "dxsdk.unregisterDXSDKEvent": Stops the events "dxsdk.registerDXSDKEvent" started for the same "type" and "extra".
 */
public class UnregisterEventJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.UNREGISTER_DXSDK_EVENT, UnregisterEventJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject args = args();
        // Built exactly as in the register handler, with the same short cast and defaults, so for
        // type 1 and extra "abc" both sides use "1_abc".
        String key = (short) args.optInt("type", IMClient.ALL_CHANNELS) + "_" + args.optString("extra", "");
        // Removing before unregistering means a second unregister finds nothing and does no work.
        SessionMsgPublisher publisher = RegisterEventJsHandler.PUBLISHERS.remove(key);
        if (publisher != null) {
            publisher.unregister();
        }
        jsCallback();
    }
}
