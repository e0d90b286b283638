// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.h (the web container's upload arguments: the local ids of the photos to upload; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

import org.json.JSONObject;

public class h extends JsBean {
    public String b;

    @Override
    public void readFrom(JSONObject json) {
        super.readFrom(json);
        JSONObject value = json == null ? new JSONObject() : json;
        Object ids = value.opt("localIds");
        b = ids == null ? null : ids.toString();
    }
}
