/*
 * Callback that receives a map of string keys to object values.
 */
package com.meituan.android.common.babel;

import java.util.Map;

public interface InfoCallback {
    void accept(Map<String, Object> map);
}
