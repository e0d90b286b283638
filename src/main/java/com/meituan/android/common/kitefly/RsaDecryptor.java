/*
 * Decrypts one RSA block with a public key given as X.509-encoded bytes. The key bytes are turned
 * into a PublicKey, a Cipher for "RSA" is set up to decrypt, and doFinal returns the plaintext.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA解密
 */
public final class RsaDecryptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] decryptWithPublicKey(byte[] bArr, byte[] bArr2) throws Exception {
        Object[] objArr = {bArr, bArr2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "685ab208289e9253ac02ed2aa803b2f6", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "685ab208289e9253ac02ed2aa803b2f6");
        }
        PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bArr2));
        Cipher instance = Cipher.getInstance("RSA");
        // Mode 2 is Cipher.DECRYPT_MODE; a malformed key, or data that does not match the key size
        // and padding, throws to the caller.
        instance.init(2, generatePublic);
        return instance.doFinal(bArr);
    }
}
