package com.sankuai.xm.integration.knb.publish;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.sankuai.xm.im.utils.ImLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends IM events to the pages that listen for them: each published event carries its action
 * name, the channel type and extra the page registered with, and the data.
 */
public abstract class BaseMsgPublisher {
    protected final JsHost jsHost;
    protected final String event;
    protected final short type;
    protected final String extra;

    protected BaseMsgPublisher(JsHost jsHost, String event, short type, String extra) {
        this.jsHost = jsHost;
        this.event = event;
        this.type = type;
        this.extra = extra;
    }

    /** Starts listening to the IM client. */
    public abstract void register();

    public abstract void unregister();

    /** Publishes the data (a JSON object's text) under this publisher's action. */
    protected void publish(String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("action", event);
            message.put("type", type);
            message.put("extra", extra);
            message.put("data", new JSONObject(data));
        } catch (JSONException e) {
            ImLogger.error(e, "BaseMsgPublisher::publish %s", event);
            return;
        }
        JsHandlerFactory.publish(message);
    }
}
