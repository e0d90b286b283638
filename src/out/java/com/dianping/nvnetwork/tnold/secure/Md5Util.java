/*
 * Computes MD5 digests and returns them as lowercase hexadecimal strings. The String overload
 * turns the text into bytes and hands them to the byte-array overload, which does the hashing and
 * formatting. Both return null for null input, and the byte overload also returns null, after
 * logging, when no MD5 implementation is available.
 */
package com.dianping.nvnetwork.tnold.secure;

import com.dianping.nvtunnelkit.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	public static ChangeQuickRedirect patchRedirect;
	private static final String digestAlgorithm = "MD5";

	public Md5Util() {
	}

	public static String md5Hex(String message) {
		Object[] args = new Object[]{message};
		ChangeQuickRedirect redirect = patchRedirect;
		if (PatchProxy.isSupport(args, (Object)null, redirect, true, "9cc66d67c19fefc2d49acad469b44c1c", 5188146770730811392L)) {
			return (String)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "9cc66d67c19fefc2d49acad469b44c1c");
		} else {
			// getBytes() uses the platform default charset, so non-ASCII text can hash differently
			// where that charset differs.
			return message == null ? null : md5Hex(message.getBytes());
		}
	}

	public static String md5Hex(byte[] message) {
		Object[] args = new Object[]{message};
		ChangeQuickRedirect redirect = patchRedirect;
		if (PatchProxy.isSupport(args, (Object)null, redirect, true, "201b2e2d5b8d2e225a88de6fd5109b76", 5188146770730811392L)) {
			return (String)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "201b2e2d5b8d2e225a88de6fd5109b76");
		} else {
			StringBuffer hexValue = new StringBuffer();
			if (message == null) {
				return null;
			} else {
				MessageDigest md5 = null;

				try {
					// getInstance returns a fresh MessageDigest on each call, so no digest state
					// is shared between concurrent callers.
					md5 = MessageDigest.getInstance("MD5");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					Logger.logError(e);
					return null;
				}

				md5.update(message);
				// An MD5 digest is 16 bytes, so the loop below always yields a 32-character
				// string.
				byte[] digestBytes = md5.digest();

				for(int i = 0; i < digestBytes.length; ++i) {
					int val = digestBytes[i];
					// Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives ff
					// rather than ffffffff.
					if (val < 0) {
						val += 256;
					}

					// Values below 16 get a leading zero so each byte takes exactly two
					// characters, e.g. 10 becomes 0a, not a.
					if (val < 16) {
						hexValue.append("0");
					}

					hexValue.append(Integer.toHexString(val));
				}

				return hexValue.toString();
			}
		}
	}
}
