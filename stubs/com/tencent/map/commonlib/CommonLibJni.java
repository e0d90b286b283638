// Stand-in for the Tencent navigation SDK's native common library bridge com.tencent.map.commonlib.CommonLibJni (the native library is not here).
package com.tencent.map.commonlib;

/** Without the native library nothing is decrypted: the data stays as it came (out untouched when it is another array). */
public final class CommonLibJni {

    private CommonLibJni() {
    }

    public static void decryptEnlargeImageData(byte[] in, byte[] out) {
        if (in != null && out != null && in != out) {
            System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        }
    }
}
