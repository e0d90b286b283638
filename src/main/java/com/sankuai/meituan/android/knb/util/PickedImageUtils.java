package com.sankuai.meituan.android.knb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading and shrinking of the images a page picks.
 */
public final class PickedImageUtils {

    private PickedImageUtils() {
    }

    /** Opens a content uri through the resolver, anything else as a file path. */
    public static InputStream openInputStream(Context context, String path) throws FileNotFoundException {
        Uri uri = Uri.parse(path);
        if ("content".equals(uri.getScheme()) || "file".equals(uri.getScheme())) {
            return context.getContentResolver().openInputStream(uri);
        }
        return new FileInputStream(path);
    }

    /**
     * Writes a JPEG no larger than maxWidth x maxHeight next to the app's cache as
     * "&lt;name&gt;_compress.jpg" and gives its path; the original path when it cannot.
     */
    public static String compressImage(Context context, String path, int maxWidth, int maxHeight) {
        try (InputStream bounds = openInputStream(context, path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
            int sample = 1;
            while ((maxWidth > 0 && options.outWidth / sample > maxWidth)
                || (maxHeight > 0 && options.outHeight / sample > maxHeight)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = openInputStream(context, path)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return path;
            }
            String name = new File(Uri.parse(path).getPath() == null ? path : Uri.parse(path).getPath()).getName();
            File out = new File(context.getCacheDir(), name + "_compress.jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return path;
        }
    }
}
