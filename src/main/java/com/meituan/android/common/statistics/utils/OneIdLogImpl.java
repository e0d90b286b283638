/*
 * Forwards log reports from the one-id monitor into the statistics pipeline by wrapping each JSON
 * report in a map and writing it as a system-check event on the "unionid" channel.
 */
package com.meituan.android.common.statistics.utils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.unionid.oneid.monitor.ILogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OneIdLogImpl implements ILogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void logReport(JSONObject jsonObject) {
        // Hand the call to a hotfix patch when one is installed for this method
        Object[] args = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = OneIdLogImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "39ff695d5a9d1171250929d78abfd0ca",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "39ff695d5a9d1171250929d78abfd0ca");
            return;
        }
        // A null report is dropped, so no empty event is written.
        if (jsonObject == null) {
            return;
        }
        // The whole JSON object goes in as one value under "oneid" rather than being flattened
        // into separate keys.
        Map<String, Object> map = new HashMap<>();
        map.put("oneid", jsonObject);
        // A new map is built on every call.
        Statistics.getChannel("unionid").writeSystemCheck(null, "b_gxc0zcth", map, "c_uqph1v07");
    }
}
