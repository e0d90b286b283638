package com.meituan.epassport.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a salt into AES key bytes of the asked length: SHA-256 rounds over the salt and a block
 * counter, concatenated.
 */
final class KeyDeriver {

    private KeyDeriver() {
    }

    static byte[] derive(byte[] password, int keyLengthBytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] key = new byte[keyLengthBytes];
            int filled = 0;
            for (int block = 0; filled < keyLengthBytes; block++) {
                digest.reset();
                digest.update(password);
                digest.update((byte) block);
                byte[] out = digest.digest();
                int n = Math.min(out.length, keyLengthBytes - filled);
                System.arraycopy(out, 0, key, filled, n);
                filled += n;
            }
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
