// Stand-in for the Titans model class com.dianping.titansmodel.l (the web container's upload answer: the uploaded photos; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONArray;
import org.json.JSONObject;

public class l extends UploadResult {
    public h[] b;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            JSONArray photos = new JSONArray();
            if (b != null) {
                for (h photo : b) {
                    photos.put(photo.a());
                }
            }
            object.put("photoInfos", photos);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
