package com.sankuai.xm.network.httpurlconnection;

import org.json.JSONObject;

/**
 * Receives the outcome of an IM server call: the answer's "data" object when its "rescode" is 0,
 * else the code and the server's (or the transport's) message.
 */
public abstract class JsonHandler {
    public abstract void onSuccess(JSONObject data) throws Exception;

    public abstract void onFailure(int code, String message) throws Exception;
}
