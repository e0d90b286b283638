/*
 * Callback that receives a single string result through onResult.
 */
package com.meituan.android.common.horn;

public interface HornCallback2 {
    void onResult(String value);
}
