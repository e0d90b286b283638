/*
 * Combines an optional ReportItem under "logan" and an optional ReportEvent under "ocean" into one
 * JSON string. Each child's own toJson text is stored as a string value, not as a nested object.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ReportPayload {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ReportItem logan;
    public ReportEvent ocean;

    public final String toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51762429d88fd3f7df96064af0c2d0a7",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "51762429d88fd3f7df96064af0c2d0a7");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A null child becomes an empty string; for example, name "a" and msg "b" with no
            // ocean gives {"logan":"{\"name\":\"a\",\"msg\":\"b\"}","ocean":""}.
            jsonObject.put("logan", logan == null ? "" : logan.toJson());
            jsonObject.put("ocean", ocean == null ? "" : ocean.toJson());
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure, unlike ReportItem's empty string, so callers must check for
            // null.
            return null;
        }
        return jsonObject.toString();
    }
}
