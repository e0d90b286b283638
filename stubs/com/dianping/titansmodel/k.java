// Stand-in for the Titans model class com.dianping.titansmodel.k (the web container's share answer: the channel flag shared to; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class k extends ShareResult {
    public int b;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("type", b);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
