/*
 * Encrypts and decrypts strings with AES using a key derived from a salt string, passing
 * ciphertext around as uppercase hex. encrypt turns the text into bytes, derives a 32-byte key
 * through KeyDeriver, runs the cipher and hex-encodes the result. decrypt reverses the hex step
 * and the cipher with the same derivation, so both sides must use the same salt. Empty input
 * yields an empty string, and cipher or parsing failures yield null.
 */
package com.meituan.epassport.utils;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES256的加密和解密工具类
 */
public final class AesUtil {

    public static String prefix = "Epassport";
    public static String utilName = "AESUtil";
    private static final String algorithm = "AES";
    private static final String hexDigits = "0123456789ABCDEF";

    /**
     * 加密字符串
     *
     * @param salt    密钥
     * @param content 原字符串
     * @return 返回加密字符串
     */
    public static String encrypt(String salt, String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        // 32 bytes gives a 256-bit key; a null salt throws NullPointerException inside deriveKey,
        // since this runs outside the try block.
        SecretKey secretKey = deriveKey(salt, 32);
        byte[] aesKey = secretKey.getEncoded();
        try {
            // getBytes here and new String in decrypt both use the platform default charset, so
            // encrypt and decrypt must run with matching defaults for non-ASCII text to
            // round-trip.
            byte[] cleartext = content.getBytes();
            byte[] ciphertext = aesEncrypt(aesKey, cleartext);
            return bytesToHex(ciphertext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密字符串
     *
     * @param salt    密钥
     * @param content 加密字符串
     * @return 返回原字符串
     */
    public static String decrypt(String salt, String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        SecretKey secretKey = deriveKey(salt, 32);
        byte[] aesKey = secretKey.getEncoded();
        try {
            byte[] ciphertext = hexToBytes(content);
            byte[] cleartext = aesDecrypt(aesKey, ciphertext);
            return new String(cleartext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static SecretKey deriveKey(String password, int keyLengthBytes) {
        byte[] passwordBytes = password.getBytes();
        return new SecretKeySpec(KeyDeriver.derive(passwordBytes, keyLengthBytes), algorithm);
    }

    private static byte[] aesEncrypt(byte[] aesKey, byte[] cleartext) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(aesKey, algorithm);

        // Passing only "AES" leaves mode and padding to the provider default; aesDecrypt requests
        // the same transformation string, which is what lets it reverse this output.
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(cleartext);
    }

    private static byte[] aesDecrypt(byte[] aesKey, byte[] ciphertext) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(aesKey, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(ciphertext);
    }

    private static String stringToHex(String string) {
        return bytesToHex(string.getBytes());
    }

    private static String hexToString(String hex) {
        return new String(hexToBytes(hex));
    }

    private static byte[] hexToBytes(String s) throws NumberFormatException {
        // Odd-length input drops its last character. A non-hex pair throws NumberFormatException,
        // which decrypt catches and turns into null. Example: "7F" parses to 127, and "FF" parses
        // to 255, which byteValue turns into -1.
        int len = s.length() / 2;
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = Integer.valueOf(s.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return b;
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        // High nibble first: byte -1 (0xFF) shifted right by 4 stays -1, masks to 15 and gives
        // 'F', then the low nibble adds another 'F'.
        sb.append(hexDigits.charAt((b >> 4) & 0x0f));
        sb.append(hexDigits.charAt(b & 0x0f));
    }

}
