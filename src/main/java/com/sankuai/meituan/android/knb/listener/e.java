package com.sankuai.meituan.android.knb.listener;

/**
 * Gives the web container a word to append to its WebView's user agent.
 */
public interface e {

    /** The user-agent suffix; null or empty adds nothing. */
    String a();
}
