// Stand-in for the Titans model class com.dianping.titansmodel.CityResult (the web container's answer to a city query; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class CityResult extends JsBean {
    public String sessionId;
    public String cityCode;
    public String cityName;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("sessionId", sessionId);
            object.put("cityCode", cityCode);
            object.put("cityName", cityName);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
