package com.dianping.titansadapter;

/**
 * The user agent the web container gives its pages (the WebView's own agent followed by the
 * host's suffix), as the container last set it; empty before any page was set up.
 */
public final class TitansUserAgent {

    private static volatile String userAgent = "";

    private TitansUserAgent() {
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent == null ? "" : agent;
    }
}
