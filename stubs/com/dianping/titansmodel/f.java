// Stand-in for the Titans model class com.dianping.titansmodel.f (the web container's chosen photo: size, orientation, data, where it was taken; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class f extends JsBean {
    public int b;
    public int c;
    public int d;
    public String e;
    public String g;
    public String h;
    public String i;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("height", b);
            object.put("width", c);
            object.put("orientation", d);
            object.put("url", e);
            object.put("longitude", g);
            object.put("latitude", h);
            object.put("localId", i);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
