// Stand-in for the Titans model class com.dianping.titansmodel.ChooseImageResult (the web container's answer to an image choice: the chosen photos; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseImageResult extends JsBean {
    public String errorMsg;
    public PhotoInfo[] photos;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            if (errorMsg != null) {
                object.put("errorMsg", errorMsg);
            }
            if (photos != null) {
                JSONArray list = new JSONArray();
                for (PhotoInfo photo : photos) {
                    list.put(photo.a());
                }
                object.put("photoInfos", list);
            }
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
