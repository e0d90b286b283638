package com.meituan.android.common.moon;

/**
 * Decrypts the Lua scripts the monitor config ships encrypted. The key scheme of the Moon SDK is not in
 * the tree, so nothing is decrypted: every call answers null.
 */
public final class CryptoHelper {

    private CryptoHelper() {
    }

    public static String decrypt(String key, String content) {
        return null;
    }
}
