package com.sankuai.xm.integration.knb.utils;

import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Writes IM messages as the JSON the pages read (the fields the IM client encodes a message with).
 */
public final class MessageJsonConverter {
    private MessageJsonConverter() {
    }

    public static JSONArray toJson(List<? extends BaseMessage> messages) throws JSONException {
        JSONArray array = new JSONArray();
        if (messages == null) {
            return array;
        }
        for (BaseMessage message : messages) {
            if (message != null) {
                array.put(new JSONObject(MessageCenter.encode(message)));
            }
        }
        return array;
    }
}
