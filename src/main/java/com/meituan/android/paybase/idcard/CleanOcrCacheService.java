package com.meituan.android.paybase.idcard;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

/**
 * Deletes the ID card pictures the OCR screens left in the cache (taken and compressed ones), off
 * the main thread, when the flow ends.
 */
public class CleanOcrCacheService extends IntentService {
    public static final String CACHE_FOLDER = "meituan_idcard_ocr";

    public CleanOcrCacheService() {
        super("CleanOcrCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        delete(new File(getCacheDir(), CACHE_FOLDER));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
