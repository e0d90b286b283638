/*
 * Public URL scheme names plus a fixed host list with a matching priority list.
 */
package com.meituan.epassport.network;

import com.meituan.robust.ChangeQuickRedirect;

public final class NetworkConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String[] HOSTS;
    public static final int[] HOST_PRIORITIES;

    static {
        HOSTS = new String[]{"auth.beta.example",
                "auth-fe.test.example",
                "auth-fe.dev.example",
                "auth-fe.st.example",
                "auth.example"};
        // Matched to HOSTS by index, so both arrays must keep five entries in the same order; for
        // example the last host, auth.example, pairs with priority 1.
        HOST_PRIORITIES = new int[]{4, 5, 3, 2, 1};
    }

}
