package com.sankuai.xm.base;

import com.sankuai.xm.network.httpurlconnection.HttpSession;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An IM server call whose JSON body is built from {@link #getParams()} when it is sent (so requests
 * merged into it before then are part of it).
 */
public abstract class BaseRequest extends HttpSession {
    public BaseRequest(String url, JsonHandler handler) {
        super(url, handler);
    }

    public abstract JSONObject getParams() throws JSONException;

    @Override
    public void prepare() {
        try {
            body = getParams().toString();
        } catch (JSONException e) {
            body = "{}";
        }
    }
}
