/*
 * Gives Java callers typed static entry points into native code. Each *4j method (l4j through d4j)
 * takes a class name, a method name, a parameter string, one array per primitive type, an Object
 * array, an int array, an index and an object. It forwards them unchanged to the native method of
 * the same letter, whose declared return type it shares. Before forwarding, each entry point asks
 * Robust's PatchProxy whether a patch is installed and, if so, returns the patch's result instead.
 * e4j stands apart: it Base64-decodes a string, decrypts it through MTGuard with a key taken from
 * a fixed literal, and returns the text or null.
 */
package com.meituan.android.common.mtenhance;

import android.util.Base64;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTEnhance {
    /**
     * Robust patch hook shared by every static method here; while no patch is set, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared native with no Java body, so a call made before its implementation is linked throws
     * UnsatisfiedLinkError. l4j is the Java entry that reaches it and shares its Object return
     * type.
     */
    public static native Object l(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart with no return value, reached through v4j; it takes the same fifteen
     * parameters in the same order as every other native method here.
     */
    public static native void v(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning boolean, reached through z4j.
     */
    public static native boolean z(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning byte, reached through b4j.
     */
    public static native byte b(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning char, reached through c4j.
     */
    public static native char c(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning short, reached through s4j.
     */
    public static native short s(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning int, reached through i4j.
     */
    public static native int i(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning long, reached through j4j.
     */
    public static native long j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning float, reached through f4j.
     */
    public static native float f(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    /**
     * Native counterpart returning double, reached through d4j.
     */
    public static native double d(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object);

    public static Object l4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        // PatchProxy takes every argument as an Object, so index is boxed as an Integer here. The
        // array is built again for accessDispatch so that a patch receives this call's exact
        // arguments. The true flag goes with the null receiver, as in all the static methods here,
        // while UsedCountManager's instance methods pass this and false.
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "0b11c3c91ef2e3dd66d60f3ef45d77e8", 4611686018427387904L)) {
            // With a patch installed, its result is returned directly and native l is never
            // called.
            return PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "0b11c3c91ef2e3dd66d60f3ef45d77e8");
        } else {
            // Without a patch, index reaches native code as the primitive int rather than the
            // boxed copy built for the patch check.
            return l(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static void v4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "d3023c1a8c27162498d6dc40552483f7", 4611686018427387904L)) {
            // The patch's result is discarded because this entry point returns nothing.
            PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "d3023c1a8c27162498d6dc40552483f7");
        } else {
            // Every argument is passed through in the declared order; the parameter lists of v4j
            // and v must stay identical.
            v(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static boolean z4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "dae161c9662a2852d8ed602f24bde695", 4611686018427387904L)) {
            // The patch result arrives as an Object and is cast to Boolean, then unboxed. A patch
            // returning null would throw NullPointerException, and one returning another type
            // would throw ClassCastException.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "dae161c9662a2852d8ed602f24bde695");
        } else {
            return z(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static byte b4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "5e95c7dda6b48cdc156c9bf7aa5985e5", 4611686018427387904L)) {
            // The same cast-and-unbox rule applies: the patch must return a Byte.
            return (Byte) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "5e95c7dda6b48cdc156c9bf7aa5985e5");
        } else {
            return b(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static char c4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "f58bab6aaf42a0120a6e03fb0fde5744", 4611686018427387904L)) {
            // The patch must return a Character for this cast and unboxing to succeed.
            return (Character) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "f58bab6aaf42a0120a6e03fb0fde5744");
        } else {
            return c(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static short s4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "8188b5b2aaf53001dcf4832bd9adc2e5", 4611686018427387904L)) {
            // The patch must return a Short; an Integer would fail the cast even when its value
            // fits.
            return (Short) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "8188b5b2aaf53001dcf4832bd9adc2e5");
        } else {
            return s(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static int i4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "e6befd7873c4f5277428b2eee0a6b3db", 4611686018427387904L)) {
            // The patch must return an Integer, since the cast does not widen or narrow other
            // numeric types.
            return (Integer) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "e6befd7873c4f5277428b2eee0a6b3db");
        } else {
            return i(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static long j4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "dda6118da7e719b3effa991336a4cc59", 4611686018427387904L)) {
            // The patch must return a Long; an Integer result would throw ClassCastException
            // rather than widen.
            return (Long) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "dda6118da7e719b3effa991336a4cc59");
        } else {
            return j(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static float f4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "e6fb280f334a4ca173d3828c4c149647", 4611686018427387904L)) {
            // The patch must return a Float; a Double would fail the cast.
            return (Float) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "e6fb280f334a4ca173d3828c4c149647");
        } else {
            return f(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    public static double d4j(String clsName, String methodName, String param, boolean[] booleans, byte[] bytes, char[] chars, short[] shorts, int[] ints, long[] longs, float[] floats, double[] doubles, Object[] objects, int[] data, int index, Object object) {
        if (PatchProxy.isSupport(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "31cbb52e0f1c7beaa023e1b0c2860b9f", 4611686018427387904L)) {
            // The patch must return a Double for the cast to succeed.
            return (Double) PatchProxy.accessDispatch(new Object[]{clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, new Integer(index), object}, null, changeQuickRedirect, true, "31cbb52e0f1c7beaa023e1b0c2860b9f");
        } else {
            return d(clsName, methodName, param, booleans, bytes, chars, shorts, ints, longs, floats, doubles, objects, data, index, object);
        }
    }

    // Base64 解码后用 AES 解密，失败时返回 null
    public static String e4j(String source) {
        // e4j takes part in the same patch check as the other entry points, but with its single
        // source argument.
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, "ac86d27c71de4003730534e7925d5d8b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, "ac86d27c71de4003730534e7925d5d8b");
        } else {
            // Flag 0 is Base64.DEFAULT, and malformed Base64 makes decode throw
            // IllegalArgumentException before any decryption is tried. The key is the
            // default-charset bytes of the literal, and "AES" is passed as the algorithm name.
            byte[] buffer = MTGuard.decryptAES(Base64.decode(source, 0), "enhanceKey".getBytes(), "AES");
            // A null buffer from decryptAES skips this branch and falls through to the final
            // return null, so callers must handle a null result.
            if (buffer != null) {
                // new String(buffer) decodes the bytes with the platform default charset, which is
                // UTF-8 on Android.
                return new String(buffer);
            }
        }
        // Reached only when decryption yields null; the patch branch has already returned its own
        // value.
        return null;
    }
}
