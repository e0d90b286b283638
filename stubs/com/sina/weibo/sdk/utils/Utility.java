// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.utils.Utility (not served by any registry).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A new unique id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
