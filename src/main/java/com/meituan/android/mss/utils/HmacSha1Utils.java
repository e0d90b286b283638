/*
 * Signs a string with HMAC-SHA1 using a string key, both encoded as UTF-8, and returns the raw
 * 20-byte MAC.
 */
package com.meituan.android.mss.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac SHA1 工具类
 */

public final class HmacSha1Utils {
    private static final String ALGORITHM = "HmacSHA1";
    private static final String CHARSET = "UTF-8";

    /**
     * @param content   需要签名的字符串
     * @param secretKey 签名使用的密钥
     * @return HmacSHA1签名结果
     * @throws Exception 编码或签名失败
     */
    public static byte[] hmacSha1(String content, String secretKey) throws Exception {
        // A null secretKey or content fails here or at the content encoding with
        // NullPointerException.
        byte[] data = secretKey.getBytes(CHARSET);
        SecretKeySpec secretKeySpec = new SecretKeySpec(data, ALGORITHM);
        // A fresh Mac per call keeps no state between calls, so concurrent callers never share
        // one.
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(secretKeySpec);
        byte[] text = content.getBytes(CHARSET);
        return mac.doFinal(text);
    }
}
