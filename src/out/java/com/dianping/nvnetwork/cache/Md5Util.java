/*
 * Produces the lowercase hexadecimal MD5 digest of a string or byte array. It returns null for
 * null input or when no MD5 implementation can be obtained. md encodes the string and hands the
 * bytes to md5Hex, which does the hashing and hex formatting.
 */
package com.dianping.nvnetwork.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ALGORITHM = "MD5";

    public static String md5(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect = Md5Util.changeQuickRedirect;
        // When a patch is registered through PatchProxy, the call is dispatched to it and its
        // result returned; the target is null because the method is static.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6da7862742f7f42ea6200d523ccd3069", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6da7862742f7f42ea6200d523ccd3069");
        } else if (content == null) {
            return null;
        } else {
            // getBytes() uses the platform default charset, so a non-ASCII string can hash
            // differently where that default differs.
            return md5Hex(content.getBytes());
        }
    }

    public static String md5Hex(byte[] bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect = Md5Util.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b3ab8f15060aed3b2fea5ff7a74ee697", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b3ab8f15060aed3b2fea5ff7a74ee697");
        } else if (bytes == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer("");
            MessageDigest md = null;
            try {
                // A lookup failure is only printed; md stays null and the method returns null.
                md = MessageDigest.getInstance(ALGORITHM);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (md == null) {
                return null;
            }
            md.update(bytes);
            byte[] bAry = md.digest();
            for (int i = 0; i < bAry.length; i++) {
                // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example,
                // -1 becomes 255, which prints as "ff".
                int _int = bAry[i];
                if (_int < 0) {
                    _int += 256;
                }
                // A value below 16 gives one hex digit; for example, 10 gives "a", padded to "0a".
                // Each byte therefore yields exactly two characters, and the 16-byte digest yields
                // 32.
                if (_int < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(_int));
            }
            return sb.toString();
        }
    }
}
