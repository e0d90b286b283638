/*
 * Computes an MD5 hex string for a text and reuses MessageDigest objects from a small static pool
 * instead of creating one per call. md5 takes a digest from the pool or makes a new one, hashes
 * the text, resets the digest and returns it to the pool. The pool keeps at most five idle
 * digests, and all pool access runs under the class lock. If no MD5 digest can be obtained, md5
 * returns the string's hashCode in decimal instead.
 */
package com.meituan.android.mss.starmanutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

public class Md5Hasher {

    /**
     * When the pool already holds this many idle digests, a returned digest is dropped instead of
     * being kept.
     */
    private static final int MAX_POOL_SIZE = 5;

    private static final LinkedList<MessageDigest> digestPool = new LinkedList<>();

    private static MessageDigest obtainDigest() {
        // When a hotfix patch is registered for this method, PatchProxy runs the patch, its result
        // is returned, and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "efbf605c4e07b9106f8fc96459ca2e11", 4611686018427387904L)) {
            return (MessageDigest) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "efbf605c4e07b9106f8fc96459ca2e11");
        }
        MessageDigest digest = null;

        synchronized (Md5Hasher.class) {
            if (!digestPool.isEmpty()) {
                digest = digestPool.poll();
            }
        }

        // With an empty pool a new instance is created; if that fails the result stays null, and
        // md5 then falls back to hashCode.
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return digest;
    }

    private static void recycleDigest(MessageDigest digest) {
        if (PatchProxy.isSupport(new Object[]{digest}, null, changeQuickRedirect, true, "4266cc5418afcbdc6bff811f71ea992b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{digest}, null, changeQuickRedirect, true, "4266cc5418afcbdc6bff811f71ea992b");
            return;
        }
        synchronized (Md5Hasher.class) {
            // When the pool is full the digest is simply left for garbage collection.
            if (digestPool.size() >= MAX_POOL_SIZE) {
                return;
            }
            digestPool.push(digest);
        }
    }

    public static String md5(String src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, "00fcfe2653e41d0fb839bef849b70f1f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, "00fcfe2653e41d0fb839bef849b70f1f");
        }
        MessageDigest digest = obtainDigest();
        String value;

        if (digest != null) {
            // getBytes uses the platform default charset, so the hash depends on it; a null src
            // throws a NullPointerException here.
            digest.update(src.getBytes());
            // Signum 1 reads the 16 bytes as a positive number; toString(16) adds no zero padding,
            // so a digest whose first byte is 0x0f gives text that starts with "f" and is shorter
            // than 32 characters.
            value = new BigInteger(1, digest.digest()).toString(16);
            // Clears the digest state before the digest goes back to the pool, so the next
            // borrower starts fresh.
            digest.reset();
        } else {
            value = String.valueOf(src.hashCode());
        }
        if (digest != null) {
            recycleDigest(digest);
        }
        return value;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
