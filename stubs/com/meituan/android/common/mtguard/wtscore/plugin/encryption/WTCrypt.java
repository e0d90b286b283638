// Stands in for the MTGuard SDK's crypt plugin (its native cipher is not in the tree): AES through
// javax.crypto, keyed by the SHA-256 of the given key.
package com.meituan.android.common.mtguard.wtscore.plugin.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class WTCrypt {
    public enum MODE {
        ENC,
        DEC
    }

    private WTCrypt() {
    }

    /** The data encrypted or decrypted with the key; null when that fails. */
    public static byte[] crypt(byte[] data, String key, MODE mode) {
        if (data == null || key == null || mode == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode == MODE.ENC ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
