package com.meituan.android.yoda.util;

/**
 * Helpers for the face detector's native output.
 */
public final class FaceDetUtils {

    private FaceDetUtils() {
    }

    /**
     * Packs RGB byte triples (as the detector crops faces) into opaque ARGB colours, one per
     * pixel. Null or a length that is no multiple of 3 gives null.
     */
    public static int[] convertByteToColor(byte[] data) {
        if (data == null || data.length == 0 || data.length % 3 != 0) {
            return null;
        }
        int[] colors = new int[data.length / 3];
        for (int i = 0; i < colors.length; i++) {
            int r = data[i * 3] & 0xff;
            int g = data[i * 3 + 1] & 0xff;
            int b = data[i * 3 + 2] & 0xff;
            colors[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return colors;
    }
}
