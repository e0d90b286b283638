package com.meituan.android.common.statistics.utils;

/**
 * The DES cipher the statistics SDK keeps its config file under. The SDK's key is not in the tree, so
 * nothing is enciphered or deciphered: both directions answer null (no config is stored or read).
 */
public final class DESHelper {

    private DESHelper() {
    }

    public static String encrypt(String content) {
        return null;
    }

    public static String decrypt(String content) {
        return null;
    }
}
