// Stand-in for the Titans model class com.dianping.titansmodel.FingerPrintResult (the web container's answer to a device-fingerprint query; not served by any registry).
package com.dianping.titansmodel;

import org.json.JSONObject;

public class FingerPrintResult extends JsBean {
    public String fingerPrint;

    @Override
    public void a(JSONObject object) {
        super.a(object);
        try {
            object.put("fingerPrint", fingerPrint);
        } catch (Exception ignored) {
            // keys are never null
        }
    }
}
