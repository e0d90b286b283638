/*
 * Computes the SHA-256 digest of a string's UTF-8 bytes and renders it as lowercase hexadecimal:
 * encodeMessageSHA256 produces the digest and hands it to byte2Hex. Both methods first defer to
 * PatchProxy through changeQuickRedirect.
 */
package com.meituan.qcs.r.module.flutter.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 对字符串计算摘要,算法使用SHA-256
     *
     * @param strSrc 要计算摘要的字符串
     * @return 十六进制摘要,失败时为空串
     */
    public static String encodeMessageSHA256(String strSrc) {
        if (PatchProxy.isSupport(new Object[]{strSrc}, null, changeQuickRedirect, true, "4b9796bdbb9f01fb4d87a5078ecdd952", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{strSrc}, null, changeQuickRedirect, true, "4b9796bdbb9f01fb4d87a5078ecdd952");
        }
        MessageDigest messageDigest = null;
        String encode = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // A null strSrc throws NullPointerException here, and it is not caught; only the two
            // checked exceptions below fall back to the empty string.
            messageDigest.update(strSrc.getBytes("UTF-8"));
            encode = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * 将bytes[]转为16进制
     *
     * @return 十六进制字符串
     */
    private static String byte2Hex(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, "a37c2dccf803edbe3511e89f983fc287", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, "a37c2dccf803edbe3511e89f983fc287");
        }
        StringBuffer sb = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255: byte -1 becomes 255 and "ff",
            // where unmasked toHexString would give "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            // Pads values below 16 to two digits, e.g. 10 gives "a" and is written as "0a", so a
            // 32-byte digest always yields 64 characters.
            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp);
        }
        return sb.toString();
    }
}
