/*
 * Decodes the payload of type-113 messages: the Base64 content is turned into text, parsed as
 * JSON, and the ins id, ins type and parsed object are written back onto the same message. Decode
 * and parse errors are logged, not thrown.
 */
package com.sankuai.xm.im.message.handler;

import android.util.Base64;

import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.InsMessage;
import com.sankuai.xm.log.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ins消息的默认处理，负责ins的解析
 */
public final class InsMessageDecodeHandler extends BaseMessageHandler {

    //Ins卡片的消息类型
    public static final int INS_MESSAGE_TYPE = 113;

    public InsMessageDecodeHandler(final MessageCenter center) {
        super(center);
    }

    /**
     * 卡片消息解析
     *
     * @param message 收到的卡片消息
     */
    public final void decodeInsInfo(final InsMessage message) {
        //ins信息解析
        try {
            // A null message, null content or any other message type leaves the message untouched.
            if (message == null || message.getContent() == null || message.getMsgType() != INS_MESSAGE_TYPE) {
                return;
            }
            byte [] by = Base64.decode(message.getContent(), Base64.NO_WRAP);
            // Uses the platform default charset to turn the bytes into text.
            String ins = new String(by);
            JSONObject insObj = new JSONObject(ins);
            // optInt yields 0 when a key is missing or not numeric, so {"insType":2} sets insId to
            // 0.
            message.insId = insObj.optInt("insId");
            message.insType = insObj.optInt("insType");
            message.insObject = insObj;
        } catch (JSONException se) {
            // Parsing fails before any field is assigned, so the message keeps its previous ins
            // values.
            LogFacade.logError("DataHandler", se.getMessage());
        } catch (IllegalArgumentException ie) {
            // On malformed Base64 the error is logged and the ins fields keep their old values.
            LogFacade.logError("DataHandler", ie.getMessage());
        }
    }

}
