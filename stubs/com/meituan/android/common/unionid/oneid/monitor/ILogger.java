// Stand-in for the OneID SDK's monitor hook (com.meituan.android.common.unionid.oneid.monitor): where it hands its log reports.
package com.meituan.android.common.unionid.oneid.monitor;

import org.json.JSONObject;

public interface ILogger {

    void logReport(JSONObject report);
}
