/*
 * Computes HMAC-SHA256 digests with one Mac instance, created at construction and re-initialised
 * with the given key on each call. hmacSha256 keys the Mac with the whole key, while
 * hmacSha256Truncated uses only the key's first 30 bytes. Both return the digest of data, or null
 * when the key is rejected.
 */
package com.meituan.rtmp.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 签名工具
 */
public final class HmacSigner {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Crypto";
    /**
     * Stays null if getInstance throws a SecurityException or NoSuchAlgorithmException, because
     * the constructor swallows both.
     */
    private Mac mac;

    public HmacSigner() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "fee2d5547fbb9c8687bd679d7edbadd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "fee2d5547fbb9c8687bd679d7edbadd2");
            return;
        }
        try {
            this.mac = Mac.getInstance("HmacSHA256");
        } catch (SecurityException e) {
        } catch (NoSuchAlgorithmException e2) {
        }
    }

    public final byte[] hmacSha256(byte[] data, byte[] key) {
        Object[] args = {data, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "cdc84d1b82a1dbd630bc20064a885e7c", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "cdc84d1b82a1dbd630bc20064a885e7c");
        }
        try {
            // init replaces any key from an earlier call, and doFinal resets the Mac afterward, so
            // the same instance can serve the next call.
            this.mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return this.mac.doFinal(data);
        } catch (InvalidKeyException e) {
            return null;
        }
    }

    public final byte[] hmacSha256Truncated(byte[] data, byte[] key, int token_length) {
        Object[] args = {data, key, 30};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "a73ae1c5667c7532c8b5deec645416fb", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "a73ae1c5667c7532c8b5deec645416fb");
        }
        try {
            // 只取密钥前 30 字节
            this.mac.init(new SecretKeySpec(key, 0, 30, "HmacSHA256"));
            return this.mac.doFinal(data);
        } catch (InvalidKeyException e) {
            return null;
        }
    }
}
