package com.dianping.networklog;

import android.content.Context;

/**
 * The short-named entry points of the network log; each is {@link LogWriter}'s.
 */
public final class b {

    private b() {
    }

    public static void a(Context context) {
        LogWriter.init(context);
    }

    public static void a(String content, int type) {
        LogWriter.write(content, type);
    }

    public static void a(String content, int type, String[] tags) {
        LogWriter.write(content, type, tags);
    }

    public static void a(String[] days, String tag) {
        LogWriter.upload(days, tag);
    }
}
