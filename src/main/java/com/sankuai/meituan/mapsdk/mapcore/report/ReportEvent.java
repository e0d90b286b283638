package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.Map;

/**
 * A statistics event: its category, page id (cid), event id (bid) and values.
 */
public final class ReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String category;
    public String cid;
    public String bid;
    public Map<String, Object> params;

    public ReportEvent(String category, String cid, String bid, Map<String, Object> params) {
        this.category = category;
        this.cid = cid;
        this.bid = bid;
        this.params = params;
    }

    /**
     * The event as one JSON object; a null field is left out, and on a JSON failure the result is
     * an empty string, as for ReportItem.
     */
    public final String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category", category);
            jsonObject.put("cid", cid);
            jsonObject.put("bid", bid);
            if (params != null) {
                jsonObject.put("params", new JSONObject(params));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
}
