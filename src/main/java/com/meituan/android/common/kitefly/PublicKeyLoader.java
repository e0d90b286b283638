/*
 * Reads the asset kitefly_rsa_public.key as raw X.509 SubjectPublicKeyInfo bytes and decodes it
 * into an RSA public key. A PatchProxy dispatch can replace the whole body, and any I/O or
 * key-spec failure is thrown to the caller.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.DataInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public final class PublicKeyLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static PublicKey loadPublicKey(Context context) throws Exception {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "2aeaa99de6aaaf59f18dd8b8a2752de6", 5188146770730811392L)) {
            return (PublicKey) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "2aeaa99de6aaaf59f18dd8b8a2752de6");
        }
        DataInputStream dis = new DataInputStream(context.getAssets().open("kitefly_rsa_public.key"));
        // The buffer is sized by available(), and readFully then fills exactly that many bytes.
        byte[] bytes = new byte[dis.available()];
        dis.readFully(bytes);
        dis.close();
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
    }

}
