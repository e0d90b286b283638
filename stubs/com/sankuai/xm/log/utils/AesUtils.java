// Stands in for the IM SDK's log-file cipher (com.sankuai.xm.log.utils.AesUtils): AES over the log lines the SDK stores
// encrypted, with the key its caller passes. Cipher text is a random IV followed by AES/CBC/PKCS5 output, in hex.
package com.sankuai.xm.log.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private AesUtils() {
    }

    /** A key of bits/8 bytes taken from the SHA-256 digest of seed. */
    public static byte[] deriveKey(byte[] seed, int bits) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed == null ? new byte[0] : seed);
            return Arrays.copyOf(digest, bits / 8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts text; "" when the key or the text cannot be used. */
    public static String encrypt(byte[] key, String text) {
        if (key == null || text == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return HexUtils.bytesToHex(out);
        } catch (Exception e) {
            return "";
        }
    }

    /** Decrypts what encrypt wrote; "" for a wrong key or damaged text. */
    public static String decrypt(byte[] key, String text) {
        byte[] in = HexUtils.hexToBytes(text);
        if (key == null || in == null || in.length <= IV_LENGTH) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
