package com.sankuai.xm.network.httpurlconnection;

import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.NetRequest;
import com.sankuai.xm.network.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON call to the IM server: the answer {"rescode":0,"data":{...}} reaches the handler's
 * onSuccess with data; another rescode reaches onFailure with data's "message", as does a failed
 * exchange. An exception the handler throws is logged, not passed on.
 */
public class HttpSession extends NetRequest {
    public static final int STATE_WAITING = 0;
    public static final int ERROR_BAD_ANSWER = -1003;

    protected final JsonHandler handler;
    private volatile int state;

    public HttpSession(String url, JsonHandler handler) {
        super(url);
        this.handler = handler;
    }

    /** Sets the session's state; STATE_WAITING makes a finished session sendable again. */
    public final void setState(int state) {
        this.state = state;
        if (state == STATE_WAITING) {
            reset();
        }
    }

    @Override
    protected void onResult(NetResult result) {
        if (handler == null) {
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(result.body == null ? "" : result.body);
        } catch (JSONException e) {
            onFailure(ERROR_BAD_ANSWER, "bad answer: " + e.getMessage());
            return;
        }
        int code = answer.optInt("rescode", ERROR_BAD_ANSWER);
        JSONObject data = answer.optJSONObject("data");
        try {
            if (code == 0) {
                handler.onSuccess(data != null ? data : new JSONObject());
            } else {
                handler.onFailure(code, data != null ? data.optString("message") : "");
            }
        } catch (Exception e) {
            NetLog.error("HttpSession::onResult %s handler failed: %s", getUrl(), e);
        }
    }

    @Override
    protected void onFailure(int code, String message) {
        if (handler == null) {
            return;
        }
        try {
            handler.onFailure(code, message);
        } catch (Exception e) {
            NetLog.error("HttpSession::onFailure %s handler failed: %s", getUrl(), e);
        }
    }
}
