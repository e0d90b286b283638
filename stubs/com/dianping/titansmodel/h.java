// Stand-in for the Titans model class com.dianping.titansmodel.h (the web container's uploaded photo: local id, size and link; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class h extends JsBean {
    public String b;
    public double c;
    public double d;
    public String e;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("localId", b);
            object.put("width", c);
            object.put("height", d);
            object.put("url", e);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
