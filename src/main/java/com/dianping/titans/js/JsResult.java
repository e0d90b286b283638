package com.dianping.titans.js;

import com.dianping.titansmodel.JsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free-form answer to a page: the values put into it are sent as they are.
 */
public class JsResult extends JsBean {
    private final JSONObject values = new JSONObject();

    public JsResult put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
            // a null key or a non-finite number is left out
        }
        return this;
    }

    @Override
    public void a(JSONObject object) {
        super.a(object);
        java.util.Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                object.put(key, values.opt(key));
            } catch (JSONException ignored) {
                // keys come from a JSONObject
            }
        }
    }
}
