// Stands in for the IM SDK network layer's wire response (com.sankuai.xm.network.net.NetResponse2): what a channel got back.
package com.sankuai.xm.network.net;

import java.util.Map;

public class NetResponse2 {
    public int statusCode;
    public Map<String, String> headers;
    /** The response text ("" when there was none). */
    public String result;
    /** The transport error's text, empty when there was none. */
    public String error;
    /** The channel the answer came through (8: https, 0: http, else the long connection's flags). */
    public int networkFlags;
    /** The body's length as the server declared it, 0 when unknown. */
    public long contentLength;
    private long time;

    /** How long the exchange took, in ms. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
