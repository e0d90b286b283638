// Stands in for the verification SDK's cipher entry under its other name (com.meituan.android.yoda.xxtea.XxteaCipher): the same XXTEA as Xxtea.
package com.meituan.android.yoda.xxtea;

public final class XxteaCipher {
    private XxteaCipher() {
    }

    public static String encrypt(String data, String key) {
        return Xxtea.encrypt(data, key);
    }
}
