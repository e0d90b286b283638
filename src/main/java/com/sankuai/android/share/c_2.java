package com.sankuai.android.share;

/**
 * Starts a new share from outside a share screen (the web bridge calls c_2.a() before f.b): the
 * messages kept for screens by an earlier share are dropped, so none shows up on this one.
 */
public final class c_2 {

    private c_2() {
    }

    public static void a() {
        ShareToast.clearAll();
    }
}
