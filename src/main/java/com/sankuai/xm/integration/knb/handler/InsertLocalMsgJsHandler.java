/*
 * Decodes a message the page sends, makes sure it belongs to a session and has a uuid, then
 * inserts it into the message list shown on this device without sending it. The page gets back the
 * uuid, which later calls such as resend use to find the message again.
 */
package com.sankuai.xm.integration.knb.handler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

import java.util.UUID;

import org.json.JSONObject;

/**
 * "dxsdk.insertLocalMessage": Adds a message that lives only on this device ("message") to its session.
 */
public class InsertLocalMsgJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.INSERT_LOCAL_MESSAGE, InsertLocalMsgJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject json = args().optJSONObject("message");
        // The JSON object is turned back into text because the IM client's decoder reads a string;
        // a missing "message" key skips decoding and fails below.
        BaseMessage message = json == null ? null : MessageCenter.decode(json.toString());
        // Without a session id there is no conversation to insert the message into, so it is
        // rejected as a bad argument.
        if (message == null || SessionId.fromMessage(message) == null) {
            jsCallbackError(ERROR_PARAM, "message param error");
            return;
        }
        // A uuid is created only when the page gave none, so a page-chosen uuid is kept as the
        // message's key.
        if (TextUtils.isEmpty(message.getMsgUuid())) {
            message.setMsgUuid(UUID.randomUUID().toString());
        }
        IMUIManager.getInstance().insertMessageOnUI(message);
        // The answer carries the uuid in both cases, given or generated.
        jsCallback("msgUuid", message.getMsgUuid());
    }
}
