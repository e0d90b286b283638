/*
 * Converts between raw byte arrays and readable values: uppercase hex strings, unsigned single
 * bytes, UTF-8 strings cut at a zero byte, and copied subranges. Every method first asks
 * PatchProxy, through the shared static redirect field, whether a replacement is registered, and
 * if so returns its result instead of running the body below. The methods keep no other state and
 * can be called in any order.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.Charset;
import java.security.InvalidParameterException;

public final class ByteUtils {
    /**
     * Shared by all five methods and passed to each PatchProxy check.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Maps a nibble 0..15 to its uppercase digit, so index 10 gives 'A'.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        Object[] params = {bytes};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "fbd15a07e07961f9236ed08bc2e2a4a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "fbd15a07e07961f9236ed08bc2e2a4a2");
        }
        // The output is always 32 characters from exactly the first 16 bytes, so later bytes are
        // ignored and a shorter array throws ArrayIndexOutOfBoundsException.
        char[] hexChars = new char[32];
        for (int i = 0; i < 16; i++) {
            // Masking with 255 removes sign extension, so byte -1 becomes 255 and yields "FF"
            // rather than indexing out of range.
            int value = bytes[i] & 255;
            int pos = i * 2;
            hexChars[pos] = HEX_DIGITS[value >>> 4];
            hexChars[pos + 1] = HEX_DIGITS[value & 15];
        }
        return new String(hexChars);
    }

    public static int byteAt(byte[] bytes, int offset) {
        Object[] params = {bytes, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "4f437d8646563b8467ed2420b175ad16", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "4f437d8646563b8467ed2420b175ad16")).intValue();
        }
        if (offset < 0 || offset >= bytes.length) {
            throw new InvalidParameterException("offset is between 0(included) and " + bytes.length + "(excluded).");
        } else if (offset + 1 <= bytes.length) {
            // Returns the byte as unsigned 0..255, so (byte) 0x80 gives 128 instead of -128.
            return bytes[offset] & 255;
        } else {
            throw new InvalidParameterException("the result(offset + 1) should be not more than" + bytes.length);
        }
    }

    // Reads the zero-terminated string in bytes offset..offset + length - 1.
    public static String readNullTerminatedString(byte[] bytes, int offset, int length) {
        Object[] params = {bytes, Integer.valueOf(offset), Integer.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        int end = offset;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "6779514a83c0e5dd7f804b6729fd2466", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "6779514a83c0e5dd7f804b6729fd2466");
        }
        // The offset is checked before the length, so a call with both out of range reports the
        // offset error.
        if (offset >= 0 && offset < bytes.length) {
            if (length <= 0 || length > bytes.length) {
                throw new InvalidParameterException("length should be between 0(excluded) and " + bytes.length + "(included).");
            } else if (offset + length <= bytes.length) {
                // The scan stops at the first zero byte or at index offset + length, so at most
                // length bytes are decoded and the terminator is never included.
                while (end < offset + length) {
                    if (bytes[end] == 0) {
                        break;
                    }
                    end++;
                }
                // If the byte at offset is zero, end stays at offset and the result is the empty string.
                return new String(bytes, offset, end - offset, Charset.forName("UTF-8"));
            } else {
                throw new InvalidParameterException("the result(offset + length) should be not more than " + bytes.length);
            }
        } else {
            throw new InvalidParameterException("offset should be between 0(included) and " + bytes.length + "(excluded).");
        }
    }

    public static String toHex(byte[] bytes, int offset, int length) {
        Object[] params = {bytes, Integer.valueOf(offset), Integer.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "e2e39c7b79cacc51bbd5663bb7c2920f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "e2e39c7b79cacc51bbd5663bb7c2920f");
        }
        // Unlike readNullTerminatedString, no bounds are checked here: an out-of-range index
        // throws ArrayIndexOutOfBoundsException, and a negative length makes the buffer
        // constructor throw.
        StringBuffer stringBuffer = new StringBuffer(length * 2);
        int i = 0;
        while (i < length) {
            String hexString = Integer.toHexString(bytes[i + offset] & 255);
            // After masking, toHexString yields one or two digits, so a leading '0' is added where
            // needed: 0x0A gives "a", which becomes "0A".
            if (hexString.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hexString.toUpperCase());
            i++;
        }
        return stringBuffer.toString();
    }

    public static byte[] copyBytes(byte[] bytes, int offset, int length) {
        Object[] params = {bytes, Integer.valueOf(offset), Integer.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "36f2a7eb7b88f6586a149d6bc1b8b01a", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "36f2a7eb7b88f6586a149d6bc1b8b01a");
        }
        // The result is a new array, so later writes to either array do not affect the other; a
        // negative length throws here, and a range past the end makes arraycopy throw.
        byte[] result = new byte[length];
        System.arraycopy(bytes, offset, result, 0, length);
        return result;
    }
}
