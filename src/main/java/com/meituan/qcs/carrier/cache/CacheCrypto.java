/*
 * Encrypts and decrypts cache strings with AES in CBC mode with PKCS5 padding, storing the
 * ciphertext as Base64 text. Both directions build the same key spec and IV, so decrypt reverses
 * exactly what encrypt produced. On empty input, or after a failure is reported, each method
 * returns its input unchanged.
 */
package com.meituan.qcs.carrier.cache;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.qcs.carrier.CarrierUtils;
import com.meituan.qcs.carrier.monitor.CarrierMetrics;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CacheCrypto {

  private static final String algorithm = "AES";
  private static final String transformation = "AES/CBC/PKCS5Padding";
  private static final String keyBase64 = "o5Vu2uce0TQmobpAZdjmV3sM/6HSmOubXc5T+oi+9SU=";
  private static final String tag = "a";

  /**
   * Decoded once when the class loads and shared by every encrypt and decrypt call.
   */
  private static final byte[] key;

  static {
    key = Base64.decode(keyBase64.getBytes(), Base64.DEFAULT);
  }

  private static String generateKey() {
    try {
      KeyGenerator generator = KeyGenerator.getInstance(algorithm);
      generator.init(256);
      return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.DEFAULT);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Nullable
  public static String encrypt(String content) {
    // Null or empty content skips the cipher and is returned as is.
    if (!TextUtils.isEmpty(content)) {
      try {
        SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
        Cipher cipher = Cipher.getInstance(transformation);
        // The IV is a block-length array of zero bytes, the same one decrypt uses.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey,
            new IvParameterSpec(new byte[cipher.getBlockSize()]));
        // Padding rounds up to whole 16-byte blocks, so 5 bytes of text become 16 bytes, which is
        // 24 Base64 characters plus the trailing newline that Base64.DEFAULT adds.
        byte[] cipherText = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.encodeToString(cipherText, Base64.DEFAULT);

      } catch (Throwable e) {
        CarrierUtils.reportError(tag, e.getLocalizedMessage());
        CarrierMetrics.reportEncryptError(e);
      }
    }
    return content;
  }

  @Nullable
  public static String decrypt(String content) {
    if (!TextUtils.isEmpty(content)) {
      try {
        SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, secretKey,
            new IvParameterSpec(new byte[cipher.getBlockSize()]));
        // Input that encrypt did not produce can throw here, from bad Base64 or bad padding, and
        // falls through to return the content unchanged.
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, "UTF-8");

      } catch (Throwable e) {
        CarrierUtils.reportError(tag, e.getLocalizedMessage());
        CarrierMetrics.reportDecryptError(e);
      }
    }
    return content;
  }
}
