// Stand-in for the Titans web container's script helper (com.dianping.titans.utils.RxRequestRewriter): builds the script that fires a KNB event in the page.
package com.dianping.titans.utils;

import org.json.JSONObject;

public final class RxRequestRewriter {
    private RxRequestRewriter() {
    }

    /** A javascript: url that publishes the event with its JSON data to the page's KNB listeners. */
    public static String buildScript(String event, String data) {
        return "javascript:window.KNB&&window.KNB.publish&&window.KNB.publish({action:"
            + JSONObject.quote(event) + ",data:" + (data == null ? "null" : data) + "})";
    }
}
