// Stands in for the verification SDK's XXTEA cipher (com.meituan.android.yoda.xxtea.Xxtea): the block cipher the verify server and pages exchange hints and behaviour data with (UTF-8 text, 128-bit key from the key text, length-prefixed blocks, Base64 on the wire).
package com.meituan.android.yoda.xxtea;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Xxtea {
    private static final int DELTA = 0x9E3779B9;

    private Xxtea() {
    }

    /** Base64 of the encrypted text; null for null input. */
    public static String encrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        if (plain.length == 0) {
            return "";
        }
        int[] v = toInts(plain, true);
        encrypt(v, toInts(fixKey(key), false));
        return Base64.encodeToString(toBytes(v, false), Base64.NO_WRAP);
    }

    /** The text Base64 data decrypts to; null when it is no valid cipher text for the key. */
    public static String decrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] cipher = Base64.decode(data, Base64.DEFAULT);
            if (cipher.length == 0 || cipher.length % 4 != 0) {
                return null;
            }
            int[] v = toInts(cipher, false);
            decrypt(v, toInts(fixKey(key), false));
            byte[] plain = toBytes(v, true);
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] fixKey(String key) {
        byte[] fixed = new byte[16];
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, fixed, 0, Math.min(16, bytes.length));
        return fixed;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return;
        }
        int z = v[n];
        int y;
        int sum = 0;
        int q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            int e = sum >>> 2 & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static void decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return;
        }
        int z;
        int y = v[0];
        int q = 6 + 52 / (n + 1);
        int sum = q * DELTA;
        while (sum != 0) {
            int e = sum >>> 2 & 3;
            int p;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
    }

    /** Little-endian words; with includeLength the byte count follows as the last word. */
    private static int[] toInts(byte[] data, boolean includeLength) {
        int words = (data.length + 3) >>> 2;
        int[] result = new int[includeLength ? words + 1 : words];
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        if (includeLength) {
            result[words] = data.length;
        }
        return result;
    }

    /** Bytes of the words; with includeLength the last word gives the byte count (null when it cannot). */
    private static byte[] toBytes(int[] data, boolean includeLength) {
        int n = data.length << 2;
        if (includeLength) {
            int m = data[data.length - 1];
            n -= 4;
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
