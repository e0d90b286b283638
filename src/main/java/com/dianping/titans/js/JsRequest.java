package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.JsHandler;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * js请求对象
 */
public final class JsRequest {

    /**
     * Robust library hook field; nothing in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String method;
    public String name;
    public JSONObject params;
    public String callback;
    public JsHandler.Source source;
    public String url;
}
