package com.sankuai.meituan.android.knb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves images a page downloads into the app's pictures folder.
 */
public final class ImageStoreUtils {

    private ImageStoreUtils() {
    }

    /**
     * Writes the bitmap as dirName/fileName under the app's external pictures folder (the files
     * folder when there is no external storage) and gives its file uri. mimeType names the format
     * for the media scanner; the format and quality decide the bytes.
     */
    public static Uri saveBitmap(Context context, String dirName, String fileName, int quality,
                                 Bitmap.CompressFormat format, String mimeType, Bitmap bitmap) throws IOException {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("cannot encode " + mimeType);
            }
        }
        return Uri.fromFile(file);
    }
}
