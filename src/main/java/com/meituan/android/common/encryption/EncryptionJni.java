package com.meituan.android.common.encryption;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over byte arrays for {@link EncryptProcessor}: mode 1 encrypts, mode 0 decrypts, with the
 * caller's key (16, 24 or 32 bytes) and PKCS#5 padding. A missing argument, an unknown mode or a
 * failing cipher gives null.
 */
public final class EncryptionJni {

    private EncryptionJni() {
    }

    public static byte[] encyptDataAES2(Context context, byte[] data, byte[] key, int mode) {
        if (data == null || key == null || (mode != 0 && mode != 1)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
