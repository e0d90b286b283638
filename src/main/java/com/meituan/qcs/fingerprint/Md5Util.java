/*
 * Returns the MD5 of a string as lowercase hex, unless PatchProxy supplies its own result through
 * quickRedirect.
 */
package com.meituan.qcs.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static ChangeQuickRedirect quickRedirect;

    public static String md5(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "0768c79f4676f3485e2c6615cca61774", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "0768c79f4676f3485e2c6615cca61774");
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null str throws
            // NullPointerException, which the catch does not handle.
            digest.update(str.getBytes());
            byte[] digests = digest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < digests.length; i++) {
                // The mask turns byte -1 into 255, printed "ff", and %02x pads 10 to "0a", giving
                // 32 characters for the 16 digest bytes.
                stringBuilder.append(String.format("%02x", digests[i] & 0xFF));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }
}
