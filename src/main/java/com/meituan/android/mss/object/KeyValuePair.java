/*
 * Holds one string key and one string value in public mutable fields, assigned by the constructor
 * as given, null included.
 */
package com.meituan.android.mss.object;

import com.meituan.robust.ChangeQuickRedirect;

public final class KeyValuePair {
    public String key;

    public String value;
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
