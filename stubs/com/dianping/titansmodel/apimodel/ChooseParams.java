// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.ChooseParams (the web container's image choice options: the output format; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

import org.json.JSONObject;

public class ChooseParams extends JsBean {
    public String outputFormat;

    @Override
    public void readFrom(JSONObject json) {
        super.readFrom(json);
        outputFormat = json == null ? null : json.optString("returnType", null);
    }
}
