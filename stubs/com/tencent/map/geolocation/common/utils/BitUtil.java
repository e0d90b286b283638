// Stand-in for the Tencent location SDK helper com.tencent.map.geolocation.common.utils.BitUtil (SDK not in the tree).
package com.tencent.map.geolocation.common.utils;

/** Single bits of a byte array: bit i is bit (i % 8) of byte (i / 8). */
public final class BitUtil {

    private BitUtil() {
    }

    public static boolean getBitValue(byte[] data, int index) {
        return (data[index >>> 3] & (1 << (index & 7))) != 0;
    }

    public static void setBitValue(byte[] data, int index, boolean value) {
        if (value) {
            data[index >>> 3] |= (byte) (1 << (index & 7));
        } else {
            data[index >>> 3] &= (byte) ~(1 << (index & 7));
        }
    }
}
