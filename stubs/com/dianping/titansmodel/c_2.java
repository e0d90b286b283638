// Stand-in for the Titans model class com.dianping.titansmodel.c_2 (the web container's image choice answer: the chosen photos; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONArray;
import org.json.JSONObject;

public class c_2 extends ChooseImageResult {
    public f[] b;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            if (b != null) {
                JSONArray list = new JSONArray();
                for (f photo : b) {
                    list.put(photo.a());
                }
                object.put("photoInfos", list);
            }
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
