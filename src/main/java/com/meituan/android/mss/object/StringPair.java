/*
 * Pairs two public mutable strings, key and value, which the constructor stores exactly as passed.
 */
package com.meituan.android.mss.object;

import com.meituan.robust.ChangeQuickRedirect;

public final class StringPair {
    public String key;

    public String value;
    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
