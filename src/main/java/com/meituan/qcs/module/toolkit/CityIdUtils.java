/*
 * Turns strings into numbers without throwing on malformed text: each parser returns zero of its
 * type when the standard Java parse throws NumberFormatException. Null behaves differently by
 * type. parseInt, parseIntRadix and parseLong return 0 for it, while parseDouble and parseFloat
 * let the NullPointerException through. parseCityId has no redirect check of its own and relies on
 * the one in parseInt.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CityIdUtils {

    public static int parseInt(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true, "048e6d0487315e6a64e901481f43930d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true, "048e6d0487315e6a64e901481f43930d")).intValue();
        }
        try {
            // Accepts only an optional sign and decimal digits. " 42" with a space, "1.5" and
            // "2147483648" (above Integer.MAX_VALUE) all give 0, as does null.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseIntRadix(String s, int radix) {
        if (PatchProxy.isSupport(new Object[]{s, 16}, null, patchRedirect, true, "b5444c6eafdccd3ed26ca3248d47830e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{s, 16}, null, patchRedirect, true, "b5444c6eafdccd3ed26ca3248d47830e")).intValue();
        }
        try {
            // With radix 16, "ff" gives 255 and "-1a" gives -26. A "0x" prefix is not accepted and
            // gives 0, as do values above 0x7fffffff such as "80000000".
            return Integer.parseInt(s, radix);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A city code as the int city id; like {@link #parseInt}, a bad code gives 0. */
    public static int parseCityId(String cityCode) {
        return parseInt(cityCode);
    }

    public static double parseDouble(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true, "0f3639d5d6c1afbf1b6877cbdf9a4113", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true, "0f3639d5d6c1afbf1b6877cbdf9a4113")).doubleValue();
        }
        try {
            // Double.parseDouble trims surrounding whitespace, so " 1.5 " gives 1.5. A null
            // argument throws NullPointerException, which this catch does not cover.
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }

    public static float parseFloat(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true, "0f5497d4b8c92a0a6dd390bfe1d15e05", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true, "0f5497d4b8c92a0a6dd390bfe1d15e05")).floatValue();
        }
        try {
            // Same rules as parseDouble. Text beyond float range, such as "1e39", gives Infinity
            // rather than 0.
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    public static long parseLong(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true, "c159964efc39c165d9e6bd1c561b8920", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true, "c159964efc39c165d9e6bd1c561b8920")).longValue();
        }
        try {
            // "9223372036854775808", which exceeds Long.MAX_VALUE, gives 0, and an "L" suffix as
            // in "5L" is also rejected with 0.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static ChangeQuickRedirect patchRedirect;
}
