/*
 * Callback that receives the whole key-to-value configuration map when a change is reported.
 */
package com.meituan.android.savior.base.horn;

import java.util.HashMap;

public interface ConfigListener {
    void onConfigChanged(HashMap<String, String> configs);
}
