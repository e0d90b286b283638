// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.g (the web container's share arguments: channel flags, title, text, link and image; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

import org.json.JSONObject;

public class g extends JsBean {
    public int b;
    public String c;
    public String d;
    public String g;
    public String h;

    @Override
    public void readFrom(JSONObject json) {
        super.readFrom(json);
        JSONObject value = json == null ? new JSONObject() : json;
        b = value.optInt("channel");
        c = value.optString("image");
        d = value.optString("url");
        g = value.optString("title");
        h = value.optString("desc");
    }
}
