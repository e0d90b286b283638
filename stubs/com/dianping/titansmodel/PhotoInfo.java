// Stand-in for the Titans model class com.dianping.titansmodel.PhotoInfo (the web container's chosen photo: data url, orientation and where it was taken; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class PhotoInfo extends JsBean {
    public String url;
    public int orientation;
    public String latitude;
    public String longitude;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("url", url);
            object.put("orientation", orientation);
            object.put("latitude", latitude);
            object.put("longitude", longitude);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
