/*
 * Starts one message publisher per channel type and extra the page names, keeping it in a shared
 * map so the unregister handler can find and stop it with the same key.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;
import com.sankuai.xm.integration.knb.publish.SessionMsgPublisher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * "dxsdk.registerDXSDKEvent": Starts sending the page the messages of a channel type ("type", "extra") as "dxsdk.messages" events.
 */
public class RegisterEventJsHandler extends BaseIMJsHandler {
    /** The publishers running, by "type_extra". */
    static final Map<String, SessionMsgPublisher> PUBLISHERS = new ConcurrentHashMap<>();

    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.REGISTER_DXSDK_EVENT, RegisterEventJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject args = args();
        // The default and the cast to short must match the unregister handler, or the keys built
        // there would miss these entries.
        short type = (short) args.optInt("type", IMClient.ALL_CHANNELS);
        String extra = args.optString("extra", "");
        // For type 1 and extra "abc" the key is "1_abc"; with no extra it is "1_".
        String key = type + "_" + extra;
        SessionMsgPublisher publisher = PUBLISHERS.get(key);
        // Only the first registration for a key creates a publisher, bound to that call's page;
        // later calls with the same key reuse it and still answer success.
        if (publisher == null) {
            publisher = new SessionMsgPublisher(jsHost(), type, extra);
            PUBLISHERS.put(key, publisher);
            // The publisher is put in the map before it starts listening.
            publisher.register();
        }
        jsCallback();
    }
}
