/*
 * RSA-encrypts byte arrays with a built-in public key, splitting input longer than one RSA block
 * into slices. getPublicKey rebuilds the key from its Base64 X.509 text on every call. rsaEncrypt
 * fetches that key and runs an RSA/ECB/PKCS1Padding cipher over 117-byte slices, writing the
 * 128-byte blocks one after another into a single output array. Both methods first pass their
 * arguments to PatchProxy.isSupport and return PatchProxy.accessDispatch's result when it is true,
 * and exceptions inside their try blocks are logged and give null.
 */
package com.meituan.android.common.locate.util;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {


    public static ChangeQuickRedirect changeQuickRedirect;

    // key
    private static final String publicKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDE1WjUrP0/5FQwxUPPxFCJUlk0\n"
            + "zGFWaYlGPBFzOaOWjX0Cr8hC18TKibFAnsBR0gPaROf0dHWAN8FwkiLmcCxt9tX9\n"
            + "VAfe6zw8YIkmR0Wzt8EQwOxC69DrMhvjXLarCC3fdiMjjoaP04RBAjcNpr5qJmdP\n"
            + "S85BNrH+vjeSuWPefQIDAQAB";

    private static final String transformation = "RSA/ECB/PKCS1Padding";

    private static final String algorithm = "RSA";

    /**
     * 返回公钥PublicKey
     */
    public static PublicKey getPublicKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RsaUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "99a232998d0d0689fae1b22adb3bab0a", 4611686018427387904L)) {
            return ((PublicKey) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "99a232998d0d0689fae1b22adb3bab0a")));
        } else {
            // The Base64 text decodes to the DER bytes that X509EncodedKeySpec wraps. A decode
            // failure here is outside the try, so it propagates to the caller.
            byte[] publicKeyBytes = Base64.decode(publicKeyString.getBytes(), Base64.NO_PADDING);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            try {
                KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
                // If key generation fails, null is returned, which makes cipher.init in rsaEncrypt
                // throw, so rsaEncrypt also returns null.
                return keyFactory.generatePublic(x509EncodedKeySpec);
            } catch (Exception e) {
                LogUtils.d("restorePublickey exception: " + e.getMessage());
            }
            return null;
        }
    }

    public static byte[] rsaEncrypt(byte[] content) {
        Object[] objArr = new Object[] {content};
        ChangeQuickRedirect changeQuickRedirect = RsaUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2321879abd2ff57a2b5ac32090d6a07c", 4611686018427387904L)) {
            return ((byte[]) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "2321879abd2ff57a2b5ac32090d6a07c")));
        } else {
            PublicKey publicKey = getPublicKey();
            try {
                // RSA加密
                Cipher cipher = Cipher.getInstance(transformation);

                cipher.init(Cipher.ENCRYPT_MODE, publicKey);

                // 117 is the 128-byte block of a 1024-bit key minus the 11 bytes that PKCS#1 v1.5
                // padding needs.
                int MAX_ENCRYPT_BLOCK = 117; // for 1024bits key

                int inputLen = content.length;
                int offSet = 0;
                int i = 0;
                int MAX_DECRYPT_BLOCK = 128; // for 1024bits key

                // j is the number of slices, the ceiling of inputLen / 117. For 200 bytes, (199 /
                // 117) + 1 = 2 slices and a 256-byte result. For 0 bytes, integer division rounds
                // toward zero, so (-1 / 117) + 1 = 1 slice, and even an empty input yields one
                // 128-byte block.
                int j = (inputLen - 1) / MAX_ENCRYPT_BLOCK + 1;
                byte[] bytes = new byte[j * MAX_DECRYPT_BLOCK];
                int k = 0;
                while (i < j) {

                    if (i < j - 1) {
                        // Each full slice writes one 128-byte block at k, and k advances by the
                        // count doFinal returns. doFinal also resets the cipher, so the next slice
                        // starts fresh.
                        k += cipher.doFinal(content, offSet, MAX_ENCRYPT_BLOCK, bytes, k);
                        offSet = offSet + MAX_ENCRYPT_BLOCK;
                    } else {
                        // The last slice takes whatever remains, 1 to 117 bytes (0 for empty
                        // input), and fills the final 128 bytes of the array.
                        cipher.doFinal(content, offSet, inputLen - offSet, bytes, k);
                    }
                    i++;
                }
                return bytes;
            } catch (Exception e) {
                LogUtils.d("RSAEncode exception: " + e.getMessage());
            }
            // Reached after any exception in the try, including a NullPointerException from a null
            // content, and returns null.
            return null;
        }
    }
}
