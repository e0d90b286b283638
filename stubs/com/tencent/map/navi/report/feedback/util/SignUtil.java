// Stand-in for the Tencent navigation SDK's feedback request signer com.tencent.map.navi.report.feedback.util.SignUtil (not in the tree).
package com.tencent.map.navi.report.feedback.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/** The request signature: MD5 (hex) of the parameters joined as k=v&k=v in the map's order. */
public final class SignUtil {

    private SignUtil() {
    }

    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
