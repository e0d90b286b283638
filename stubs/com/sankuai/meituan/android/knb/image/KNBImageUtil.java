// Stand-in for the KNB web container's image helper (com.sankuai.meituan.android.knb.image.KNBImageUtil): scaled decoding and EXIF orientation.
package com.sankuai.meituan.android.knb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public final class KNBImageUtil {
    private KNBImageUtil() {
    }

    /** Decodes the file at about the given size (power-of-two subsampling, then exact scaling); null when it cannot. */
    public static Bitmap createBitmap(int width, int height, BitmapFactory.Options options, File file) {
        if (file == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            BitmapFactory.Options opt = options == null ? new BitmapFactory.Options() : options;
            int sample = 1;
            while (opt.outWidth / (sample * 2) >= width && opt.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            opt.inSampleSize = sample;
            opt.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
            if (decoded == null || (decoded.getWidth() == width && decoded.getHeight() == height)) {
                return decoded;
            }
            return Bitmap.createScaledBitmap(decoded, width, height, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The rotation that puts the photo upright by its EXIF orientation; null when none is needed or readable. */
    public static Matrix scaleByExifInterface(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return null;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return matrix;
        } catch (Exception e) {
            return null;
        }
    }
}
