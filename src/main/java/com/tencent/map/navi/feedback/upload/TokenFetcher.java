/*
 * Requests an upload token for a file by building a signed query string from the file's name and
 * length and sending it as a GET. TokenCallback then delivers the parsed reply to the
 * TokenListener. Nothing is sent while ApiUrls.trafficEnabled is false.
 */
package com.tencent.map.navi.feedback.upload;

import android.content.Context;

import com.tencent.map.navi.feedback.model.FeedbackResponse;
import com.tencent.map.navi.report.feedback.util.SignUtil;
import com.tencent.map.search.ApiUrls;
import com.tencent.navi.surport.net.NetBuilder;
import com.tencent.navi.surport.net.NetManager;
import com.tencent.navi.surport.utils.DeviceUtils;

import java.io.File;
import java.util.Set;
import java.util.TreeMap;

public class TokenFetcher {

    private static int TIMEOUT_MS = 1000000;

    TokenListener  listener = null;

    public interface TokenListener {
        void onTokenReceived(FeedbackResponse response);
    }

    public TokenFetcher(TokenListener listener) {
        this.listener = listener;
    }

    /**
     * Parameters go into a TreeMap, so both the signature and the query use sorted key order. sign
     * is computed over the other seven and then added, so it appears in the URL but is not itself
     * signed. A null origin is sent as "1". Resulting key order: file_name, length, method,
     * origin, reqid, reqtime, sign, source.
     */
    public void requestToken(File file, String origin, Context context) {
        if (!ApiUrls.trafficEnabled) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("source", "nav_sdk");
        params.put("reqid", DeviceUtils.getUUID(context));
        params.put("reqtime", DeviceUtils.getTimeStampSecond() + "");
        params.put("file_name", file.getName());
        params.put("method", "1");
        params.put("length", file.length() + "");
        params.put("origin", origin == null ? "1" : origin);
        String sign = SignUtil.sign(params);
        params.put("sign", sign);
        StringBuilder sb = new StringBuilder(
                "https://feedback.example/lbs_feedback/cos/get_token?");
        Set<String> set = params.keySet();
        for (String key : set) {
            sb.append(key).append("=");
            sb.append(params.get(key)).append("&");
        }
        // Drops the trailing "&" left by the loop. The map always holds eight entries here, so
        // this always applies.
        if (sb.toString().endsWith("&")) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        NetBuilder builder = new NetBuilder();
        builder.setUrl(sb.toString());
        NetManager.getInstance().get(TIMEOUT_MS, builder, new TokenCallback(this));
    }
}
