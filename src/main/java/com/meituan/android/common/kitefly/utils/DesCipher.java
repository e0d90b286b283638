/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns it as Base64 text, and
 * decrypts such text back. Both directions build the key from the first 8 bytes of secretKey
 * through DESKeySpec and use those same bytes as the IV. Only the same secretKey therefore
 * reverses what encrypt produced. Exceptions are printed and swallowed: encrypt then returns an
 * empty string, and both decrypt methods return null.
 */
package com.meituan.android.common.kitefly.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 采用 DES/CBC/PKCS5Padding模式的加解密
 */
public final class DesCipher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With PKCS5 padding the output length is the input length rounded up to the next multiple of
     * 8, always adding at least one byte. So 11 bytes become 16 and 8 bytes also become 16.
     */
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static String encrypt(String source, String secretKey) {
        if (PatchProxy.isSupport(new Object[]{source, secretKey}, null, changeQuickRedirect, true, "984f78ae95f9388c0c94e941f23ff808", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source, secretKey}, null, changeQuickRedirect, true, "984f78ae95f9388c0c94e941f23ff808");
        }
        Key key = null;
        DESKeySpec dks = null;
        try {
            // DESKeySpec keeps only the first 8 bytes of the key, taken from getBytes in the
            // default charset. A shorter key throws here, leaving key and dks null, so the steps
            // below fail and encrypt returns the empty string.
            dks = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            key = keyFactory.generateSecret(dks);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] encryptByte = null;
        String result = "";
        try {
            try {
                // The plaintext is encoded as UTF-8, and decrypt rebuilds it with the default
                // charset, which on Android is also UTF-8.
                encryptByte = doEncrypt(source.getBytes("UTF8"), key, dks);
                // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, so 16
                // cipher bytes give 24 characters plus a newline. decryptBytes decodes with the
                // same flag.
                result = Base64.encodeToString(encryptByte, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
        return result;
    }

    private static byte[] doEncrypt(byte[] source, Key key, DESKeySpec dks) {
        if (PatchProxy.isSupport(new Object[]{source, key, dks}, null, changeQuickRedirect, true, "9bbdfa1baac26c4c6d8887a47d9d385e", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{source, key, dks}, null, changeQuickRedirect, true, "9bbdfa1baac26c4c6d8887a47d9d385e");
        }
        byte[] msg = null;
        try {
            try {
                Cipher encryptCipher = Cipher.getInstance(TRANSFORMATION);
                // DES加密需要一个ivSpec对象，这里构造ivSpec对象的ivParameter是dks.getKey()
                IvParameterSpec ivParameter = new IvParameterSpec(dks.getKey());
                encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivParameter);
                // On failure msg stays null, and encrypt's Base64 step then throws into its own
                // catch, leaving the empty result.
                msg = encryptCipher.doFinal(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
        return msg;
    }

    public static String decrypt(String secretStr, String secretKey) {
        if (PatchProxy.isSupport(new Object[]{secretStr, secretKey}, null, changeQuickRedirect, true, "575aa23b1603241605ff42ad91389ec5", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{secretStr, secretKey}, null, changeQuickRedirect, true, "575aa23b1603241605ff42ad91389ec5");
        }
        byte[] raw = decryptBytes(secretStr, secretKey);
        // A null from decryptBytes passes straight through; otherwise the bytes are decoded with
        // the default charset.
        return raw == null ? null : new String(raw);
    }

    public static byte[] decryptBytes(String secretStr, String secretKey) {
        if (PatchProxy.isSupport(new Object[]{secretStr, secretKey}, null, changeQuickRedirect, true, "3179248a9eb8751976e36f5eb33967c2", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{secretStr, secretKey}, null, changeQuickRedirect, true, "3179248a9eb8751976e36f5eb33967c2");
        }
        Key key = null;
        DESKeySpec keySpec = null;
        try {
            keySpec = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            key = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] encryptedData = null;
        try {
            byte[] secretData = secretStr.getBytes("UTF-8");
            secretData = Base64.decode(secretData, Base64.DEFAULT);
            // Malformed Base64, a bad key or a failed padding check in doFinal each leave
            // encryptedData null.
            encryptedData = doDecrypt(secretData, key, keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    private static byte[] doDecrypt(byte[] source, Key key, DESKeySpec dks) {
        if (PatchProxy.isSupport(new Object[]{source, key, dks}, null, changeQuickRedirect, true, "a7219b5a6c391c599708502ef64571ea", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{source, key, dks}, null, changeQuickRedirect, true, "a7219b5a6c391c599708502ef64571ea");
        }
        byte[] decryptedData = null;
        try {
            try {
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                // DES解密需要一个ivSpec对象，这里构造ivSpec对象的ivParameter是dks.getKey()
                IvParameterSpec ivParameter = new IvParameterSpec(dks.getKey());
                cipher.init(Cipher.DECRYPT_MODE, key, ivParameter);
                decryptedData = cipher.doFinal(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
        return decryptedData;
    }
}
