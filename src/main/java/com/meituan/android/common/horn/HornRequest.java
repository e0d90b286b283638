/*
 * Mutable value object grouping a key, a callback for the result, and a parameter map; the
 * constructor stores the map reference without copying it.
 */
package com.meituan.android.common.horn;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public final class HornRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HornCallback callback;
    public String key;
    public Map<String, Object> params;

    public HornRequest(String key, HornCallback callback, Map<String, Object> params) {
        this.key = key;
        this.callback = callback;
        this.params = params;
    }
}
