// Stand-in for the Tencent location SDK helper com.tencent.map.geolocation.common.utils.MathUtil (SDK not in the tree).
package com.tencent.map.geolocation.common.utils;

/** Array arithmetic of the location classifiers. */
public final class MathUtil {

    private MathUtil() {
    }

    public static double arrayDotProd(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    public static double arraySum(double[] a) {
        double sum = 0;
        for (double v : a) {
            sum += v;
        }
        return sum;
    }

    public static double arrayMaxValue(double[] a) {
        double max = Double.NEGATIVE_INFINITY;
        for (double v : a) {
            max = Math.max(max, v);
        }
        return max;
    }

    /** dst[i] = src[i] / divisor. */
    public static void arrayScale(double[] src, double[] dst, double divisor) {
        for (int i = 0; i < src.length; i++) {
            dst[i] = src[i] / divisor;
        }
    }

    /** dst = src divided by its sum, so that dst sums to 1 (left as it is when the sum is 0). */
    public static void arrayNormalized(double[] src, double[] dst) {
        double sum = arraySum(src);
        if (sum == 0) {
            System.arraycopy(src, 0, dst, 0, src.length);
            return;
        }
        arrayScale(src, dst, sum);
    }
}
