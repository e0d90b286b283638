// Stand-in for the libwebp JNI binding com.google.webp.libwebp (not served by any registry).
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * WebP decoding, done by the platform's image decoder.
 */
public final class libwebp {

    private libwebp() {
    }

    /**
     * Decodes WebP data into ARGB bytes (4 per pixel: alpha, red, green, blue), writing the size
     * into width[0] and height[0]; null when the data cannot be decoded.
     */
    public static byte[] WebPDecodeARGB(byte[] data, long dataSize, int[] width, int[] height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, (int) Math.min(dataSize, data.length));
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.recycle();
        byte[] argb = new byte[pixels.length * 4];
        for (int p = 0; p < pixels.length; p++) {
            int c = pixels[p];
            argb[p * 4] = (byte) (c >>> 24);
            argb[p * 4 + 1] = (byte) (c >>> 16);
            argb[p * 4 + 2] = (byte) (c >>> 8);
            argb[p * 4 + 3] = (byte) c;
        }
        width[0] = w;
        height[0] = h;
        return argb;
    }
}
