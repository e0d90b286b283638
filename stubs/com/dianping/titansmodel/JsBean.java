// Stand-in for the Titans model class com.dianping.titansmodel.JsBean (the web container's call record; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

/**
 * One call from a page to a native JS handler: the method name, the id its answer goes back
 * under, and the arguments. The arguments object is reachable under each name handlers read it by
 * (args, argsJson, params, e); all four are the same object.
 */
public class JsBean {
    public String method;
    public String callbackId;
    public JSONObject args;
    public JSONObject argsJson;
    public JSONObject params;
    public JSONObject e;

    /** Answer fields: status ("success"/"fail"), error code, error message, result text. */
    public String aa;
    public int Z;
    public String ab;
    public String ac;

    public JsBean() {
        this(null, null, null);
    }

    public JsBean(String method, String callbackId, JSONObject args) {
        this.method = method;
        this.callbackId = callbackId;
        JSONObject value = args == null ? new JSONObject() : args;
        this.args = value;
        this.argsJson = value;
        this.params = value;
        this.e = value;
    }

    /** Reads a call message {"method":..., "callbackId":..., "args":{...}}; null when it is not one. */
    public static JsBean parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String method = json.optString("method", null);
            if (method == null || method.isEmpty()) {
                return null;
            }
            return new JsBean(method, json.optString("callbackId", null), json.optJSONObject("args"));
        } catch (Exception ex) {
            return null;
        }
    }

    /** Reads a call's arguments; models that carry fields of their own read them here too. */
    public void readFrom(JSONObject json) {
        JSONObject value = json == null ? new JSONObject() : json;
        this.args = value;
        this.argsJson = value;
        this.params = value;
        this.e = value;
    }

    /** Writes the answer fields that are set into the given object. */
    public void a(JSONObject object) {
        try {
            if (aa != null) {
                object.put("status", aa);
            }
            if (Z != 0) {
                object.put("errorCode", Z);
            }
            if (ab != null) {
                object.put("errorMsg", ab);
            }
            if (ac != null) {
                object.put("result", ac);
            }
        } catch (Exception ignored) {
            // keys are never null
        }
    }

    /** The answer as JSON. */
    public JSONObject a() {
        JSONObject object = new JSONObject();
        a(object);
        return object;
    }
}
