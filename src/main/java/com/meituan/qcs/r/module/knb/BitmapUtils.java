package com.meituan.qcs.r.module.knb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.meituan.android.knb.image.KNBImageUtil;

import java.io.File;

/**
 * Bitmap decoding for web image uploads.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Decodes the file at the given size; null when it cannot be decoded. */
    public static Bitmap decodeBitmap(int width, int height, BitmapFactory.Options options, File file) {
        return KNBImageUtil.createBitmap(width, height, options, file);
    }
}
