// Stands in for the IM SDK network layer's wire request (com.sankuai.xm.network.net.RequestInfo): what a channel sends.
package com.sankuai.xm.network.net;

import java.util.Map;

public class RequestInfo {
    /** 0: GET, 1: POST, 2: PUT, 3: DELETE. */
    public int method;
    public String url;
    public Map<String, String> headers;
    public String body;
    public String tag;
    public boolean sharkDisabled;
    public long connectTimeout;
    public long readTimeout;

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }
}
