/*
 * Routes byte-array encryption and decryption to the native routine EncryptionJni.encyptDataAES2,
 * which takes a mode flag where 1 encrypts and 0 decrypts. The two deprecated methods forward to
 * their AES counterparts with a null Context. Each method first gives PatchProxy the chance to
 * handle the call, through the shared static changeQuickRedirect, before running its own body.
 */
package com.meituan.android.common.encryption;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EncryptProcessor {
    /**
     * Each method copies this into a local, so the isSupport check and the accessDispatch call see
     * the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static byte[] encrypt(byte[] data, byte[] key, String algorithm) {
        Object[] args = {data, key, algorithm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for these arguments, the dispatched result is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(args, null, redirect, true, "e27ec0fb1e868afcce688d5f0b81edb8", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, true, "e27ec0fb1e868afcce688d5f0b81edb8");
        }
        // Passes a null Context, so callers get exactly what encryptAES returns for that context.
        return encryptAES(null, data, key, algorithm);
    }

    public static byte[] encryptAES(Context context, byte[] data, byte[] key, String algorithm) {
        Object[] args = {context, data, key, algorithm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "57f6eec854731680eaa6e8a4d6c1a1de", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, true, "57f6eec854731680eaa6e8a4d6c1a1de");
        }
        byte[] result = null;
        // The name is matched case-insensitively, so "aes" also works. Any other name returns null
        // without reaching native code, and a null algorithm throws NullPointerException.
        if (algorithm.equalsIgnoreCase("AES")) {
            // mode 1 encrypts
            result = EncryptionJni.encyptDataAES2(context, data, key, 1);
        }
        return result;
    }

    @Deprecated
    public static byte[] decrypt(byte[] data, byte[] key, String algorithm) {
        Object[] args = {data, key, algorithm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c91e8d6fcc4fe7828816198abb6741ab", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, true, "c91e8d6fcc4fe7828816198abb6741ab");
        }
        // Like encrypt, this passes a null Context to the Context-taking form.
        return decryptAES(null, data, key, algorithm);
    }

    public static byte[] decryptAES(Context context, byte[] data, byte[] key, String algorithm) {
        Object[] args = {context, data, key, algorithm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "979ba8fd7a9fe80addcc3f1b99f8cfc7", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, true, "979ba8fd7a9fe80addcc3f1b99f8cfc7");
        }
        byte[] result = null;
        // The algorithm check is the same as in encryptAES, so a non-AES name also yields null
        // here.
        if (algorithm.equalsIgnoreCase("AES")) {
            // mode 0 decrypts
            result = EncryptionJni.encyptDataAES2(context, data, key, 0);
        }
        return result;
    }
}
