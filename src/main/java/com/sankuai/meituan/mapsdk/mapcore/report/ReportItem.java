/*
 * Holds a name and a message and turns them into a small JSON object string with the keys "name"
 * and "msg"; ReportPayload embeds that string under its "logan" key. Both fields are public and
 * mutable, so toJson reflects their values at the moment it is called.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class ReportItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String msg;

    public ReportItem(String name, String msg) {
        Object[] objArr = {name, msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this constructor, accessDispatch runs it and the
        // field assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d34bf0bffb3f907686e9987c58231f58",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "d34bf0bffb3f907686e9987c58231f58");
            return;
        }
        this.name = name;
        this.msg = msg;
    }

    public final String toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "732507c186866d7765f852e9827a5b6e",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "732507c186866d7765f852e9827a5b6e");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null name or msg is left
            // out of the output rather than written as null.
            jsonObject.put("name", name);
            jsonObject.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure yields an empty string rather than null, so ReportPayload can embed the
            // result directly.
            return "";
        }
        return jsonObject.toString();
    }
}
