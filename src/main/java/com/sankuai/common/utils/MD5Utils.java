/*
 * Computes MD5 digests of byte arrays, as raw bytes in md5 or as a lowercase hex string in md5Hex.
 * Both methods return null instead of throwing when the digest fails.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;

public final class MD5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final char[] hexChar = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static final String md5Hex(byte[] src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, "943286d8801c4e502a7dc2706dcb40df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, "943286d8801c4e502a7dc2706dcb40df");
        }
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");
			alg.update(src);

			byte[] result = alg.digest();
			int len = result.length;
			// Each digest byte becomes two characters, so the 16-byte MD5 result gives a
			// 32-character string.
			char buf[] = new char[len * 2];
			int k = 0;
			for (int i = 0; i < len; i++) {
				// The byte widens to a sign-extended int, so the mask after the shift is what
				// keeps only the high nibble: 0xAB is -85, shifts to 0x0FFFFFFA and masks to 0xA,
				// then the low nibble 0xB follows, writing "ab".
				byte byte0 = result[i];
				// 取高四位
				buf[k++] = hexChar[byte0 >>> 4 & 0xf];
				// 取低四位
				buf[k++] = hexChar[byte0 & 0xf];
			}
			return new String(buf);
		} catch (Exception e) {
            // Any failure, such as MD5 being unavailable, yields null, so callers must check for
            // it.
            return null;
		}
	}
    
	/**
	 * 获取 MD5 摘要字节
	 */
	public static final byte[] md5(byte[] src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, "055bf52f5066a9f5fab42b84dffb057a", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, "055bf52f5066a9f5fab42b84dffb057a");
        }
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");
			alg.update(src);
			return alg.digest();
		} catch (Exception e) {
			return null;
		}
	}
}
