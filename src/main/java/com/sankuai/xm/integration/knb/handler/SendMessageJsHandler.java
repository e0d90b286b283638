/*
 * Decodes a message the page describes, gives it a uuid when it has none, and sends it through the
 * IM UI manager. The immediate answer is only the uuid, which the page uses to match the message
 * in later events.
 */
package com.sankuai.xm.integration.knb.handler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

import java.util.UUID;

import org.json.JSONObject;

/**
 * "dxsdk.sendMessage": Sends the message the page describes ("message", as the IM client encodes messages); answers its uuid, the result comes with the message events.
 */
public class SendMessageJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.SEND_MESSAGE, SendMessageJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject json = args().optJSONObject("message");
        // The object is re-serialised because the decoder reads text; unlike local insertion, no
        // session check is made here.
        BaseMessage message = json == null ? null : MessageCenter.decode(json.toString());
        if (message == null) {
            jsCallbackError(ERROR_PARAM, "message param error");
            return;
        }
        // A page-given uuid is kept, so the page can track the message by a key it chose.
        if (TextUtils.isEmpty(message.getMsgUuid())) {
            message.setMsgUuid(UUID.randomUUID().toString());
        }
        IMUIManager.getInstance().sendMessage(message, true);
        // The answer comes before the send has finished.
        jsCallback("msgUuid", message.getMsgUuid());
    }
}
