/*
 * Loads the dpencrypt native library once, when the class is initialised, and exposes two native
 * routines backed by it.
 */
package com.dianping.nvnetwork.tunnel.protocol;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.meituan.robust.ChangeQuickRedirect;

public class SecureProtocolHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Records whether loading succeeded. The load error is caught so the class still initialises,
     * but the native methods throw UnsatisfiedLinkError if they are called while this flag is
     * false.
     */
    public static boolean libraryLoaded;

    static {
        try {
            System.loadLibrary("dpencrypt");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError | Exception unused) {
            libraryLoaded = false;
        }
    }

    public static native int getSecureProtocolByDatas(byte[] bArr, SecureProtocolData secureProtocolData);

    public static native byte[] getWriteByteDatas(byte b, byte[] bArr, byte[] bArr2, boolean z, byte[] bArr3, byte[] bArr4);
}
