// Stand-in for the cameraview class com.google.android.cameraview.AspectRatio (not served by any registry).
package com.google.android.cameraview;

/**
 * An aspect ratio x:y in lowest terms.
 */
public final class AspectRatio implements Comparable<AspectRatio> {

    /** The x part. */
    public final int a;
    /** The y part. */
    public final int b;

    private AspectRatio(int x, int y) {
        this.a = x;
        this.b = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        if (gcd == 0) {
            return new AspectRatio(x, y);
        }
        return new AspectRatio(x / gcd, y / gcd);
    }

    private static int gcd(int p, int q) {
        p = Math.abs(p);
        q = Math.abs(q);
        while (q != 0) {
            int t = p % q;
            p = q;
            q = t;
        }
        return p;
    }

    /** Whether a size of width x height has this ratio. */
    public boolean matches(int width, int height) {
        int gcd = gcd(width, height);
        return gcd != 0 && width / gcd == a && height / gcd == b;
    }

    public float toFloat() {
        return (float) a / b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio other = (AspectRatio) o;
        return a == other.a && b == other.b;
    }

    @Override
    public int hashCode() {
        return b ^ ((a << (Integer.SIZE / 2)) | (a >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return a + ":" + b;
    }

    @Override
    public int compareTo(AspectRatio another) {
        return Float.compare(toFloat(), another.toFloat());
    }
}
