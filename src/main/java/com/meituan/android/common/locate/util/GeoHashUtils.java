/*
 * Decodes geohash-style strings into a latitude/longitude pair by repeated bisection.
 * decode(String) turns each character into five bits. Even bit positions feed longitude and odd
 * positions feed latitude, each capped at numbits bits. The private decode(BitSet, …) then narrows
 * a range per axis. getBits runs the same bisection in reverse for one value, and base32 renders a
 * long in the same alphabet. Each method first asks PatchProxy and returns its dispatched result
 * when supported.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;

public class GeoHashUtils implements Serializable {

    private static final String TAG = "GeoHashUtils ";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bits per axis, so decoding reads at most the first 32 bits of the expanded string; a shorter
     * input is padded with clear bits.
     */
    private static int numbits = 16;
    public final static char[] digits = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'b', 'c',
            'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'm', 'n', 'p', 'q', 'r',
            's', 't', 'u', 'v', 'w', 'x',
            'y', 'z'
    };
    /**
     * Maps each character of digits to its index 0..31; the static block fills it in array order.
     */
    public final static HashMap<Character, Integer> lookup = new HashMap<Character, Integer>();

    static {
        int i = 0;
        for (char c : digits) {
            lookup.put(c, i++);
        }
    }

    public static synchronized double[] decode(String geohashS) {
        if (PatchProxy.isSupport(new Object[]{ geohashS}, null, changeQuickRedirect, true, "62e75434269a0ca104b10736c2396630", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{ geohashS}, null, changeQuickRedirect, true, "62e75434269a0ca104b10736c2396630");
        }
        try {
            StringBuffer buffer = new StringBuffer();
            for (char c : geohashS.toCharArray()) {
                // Adding 32 forces a six-digit binary string, so substring(1) keeps exactly five
                // bits with leading zeros, e.g. 'b' is 10, 42 is "101010", giving "01010". A
                // character missing from lookup unboxes null and throws, which the catch turns
                // into a null result.
                int i = lookup.get(c) + 32;
                buffer.append(Integer.toString(i, 2).substring(1));
            }

            BitSet lonset = new BitSet();
            BitSet latset = new BitSet();

            //偶数位，经度
            int j = 0;
            // Positions 0, 2, …, 30 go to longitude bit 0, 1, …, 15; positions past the buffer
            // stay clear.
            for (int i = 0; i < numbits * 2; i += 2) {
                boolean isSet = false;
                if (i < buffer.length()) {
                    isSet = buffer.charAt(i) == '1';
                }
                lonset.set(j++, isSet);
            }

            //奇数位，纬度
            j = 0;
            for (int i = 1; i < numbits * 2; i += 2) {
                boolean isSet = false;
                if (i < buffer.length()) {
                    isSet = buffer.charAt(i) == '1';
                }
                latset.set(j++, isSet);
            }

            double lon = decode(lonset, -180, 180);
            double lat = decode(latset, -90, 90);

            // Latitude comes first in the returned array.
            return new double[]{lat, lon};
        } catch (Exception e) {
            LogUtils.d(TAG + "decode exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * bitset to double [start , end]
     */
    private static double decode(BitSet bs, double start, double end) {
        if (PatchProxy.isSupport(new Object[]{ bs,  start,  end}, null, changeQuickRedirect, true, "278cd47465281c776c7e4f6fefc9ac7c", 4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[]{ bs,  start,  end}, null, changeQuickRedirect, true, "278cd47465281c776c7e4f6fefc9ac7c");
        }
        double mid = 0;
        // All numbits bits are bisected, so trailing zero bits still narrow the range.
        // An all-clear set returns a value near the lower bound.
        for (int i = 0; i < numbits; i++) {
            // The result is the last midpoint, not the centre of the final interval; with all bits
            // clear on [-180, 180] it ends at -180 + 360/65536, about -179.9945.
            mid = (start + end) / 2;
            if (bs.get(i)) {
                start = mid;
            } else {
                end = mid;
            }
        }
        return mid;
    }

    /**
     * double  [start , end] to   bitset (length = numbits)
     */
    private static BitSet getBits(double value, double start, double end) {
        if (PatchProxy.isSupport(new Object[]{ value,  start,  end}, null, changeQuickRedirect, true, "610ad641977ff6343d53770cdb6d8c83", 4611686018427387904L)) {
            return (BitSet) PatchProxy.accessDispatch(new Object[]{ value,  start,  end}, null, changeQuickRedirect, true, "610ad641977ff6343d53770cdb6d8c83");
        }
        BitSet bs = new BitSet(numbits);
        for (int i = 0; i < numbits; i++) {
            double mid = (start + end) / 2;
            // A value exactly on the midpoint goes to the upper half, so 0 on [-180, 180] sets bit
            // 0.
            if (value >= mid) {
                bs.set(i);
                start = mid;
            } else {
                end = mid;
            }
        }
        return bs;
    }

    @SuppressWarnings("unused")
    private static String base32(long i) {
        if (PatchProxy.isSupport(new Object[]{ new Long(i)}, null, changeQuickRedirect, true, "23d23c777475b9688ceeaa467eb515e5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ new Long(i)}, null, changeQuickRedirect, true, "23d23c777475b9688ceeaa467eb515e5");
        }
        char[] buf = new char[65];
        int pos = 64;
        // The digits are built from a non-positive value so every remainder is in -31..0 and is
        // negated to index digits.
        boolean negative = (i < 0);
        if (!negative) {
            i = -i;
        }


        while (i <= -32) {
            buf[pos--] = digits[(int) (-(i % 32))];
            i /= 32;
        }
        buf[pos] = digits[(int) (-i)];

        if (negative) {
            buf[--pos] = '-';
        }
        // Takes the characters from pos through the end of the 65-slot buffer.
        return new String(buf, pos, (65 - pos));
    }
}
