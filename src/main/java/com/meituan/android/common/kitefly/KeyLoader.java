/*
 * Reads the whole kitefly_des.key asset into a byte array and returns it to the caller; a missing
 * asset or a read failure is thrown, not handled.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.DataInputStream;

/**
 * 从assets读取key
 */
public final class KeyLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] loadDesKey(Context context) throws Exception {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0c64ead80e9287e594a6a7d2a5044d82", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0c64ead80e9287e594a6a7d2a5044d82");
        }
        DataInputStream dataInputStream = new DataInputStream(context.getAssets().open("kitefly_des.key"));
        // The buffer is sized from available(), and readFully then fills it exactly, throwing
        // EOFException if the stream ends sooner.
        byte[] bArr = new byte[dataInputStream.available()];
        dataInputStream.readFully(bArr);
        dataInputStream.close();
        return bArr;
    }
}
