// Stand-in for the Titans model class com.dianping.titansmodel.m (the web container's user-state answer: user id, union id and token; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class m extends StateResult {
    public String b;
    public String c;
    public String e;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("userId", b);
            object.put("unionId", c);
            object.put("token", e);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
