/*
 * Callback that delivers its result as a String-to-Object map.
 */
package com.meituan.qcs.r.module.homepage.api.listener;

import java.util.Map;

public interface MapListener {
    void onResult(Map<String, Object> map);
}
