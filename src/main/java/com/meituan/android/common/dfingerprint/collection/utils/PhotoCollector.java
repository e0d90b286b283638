package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.meituan.android.common.dfingerprint.collection.models.PhotoInfo;

/**
 * Reads the newest photo of the media store.
 */
public final class PhotoCollector {
    private PhotoCollector() {
    }

    /**
     * The newest image's name, size, times and a hash of them; an empty PhotoInfo when there is
     * none or the store cannot be read.
     */
    public static PhotoInfo collect(Context context) {
        PhotoInfo info = new PhotoInfo();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                info.fileName = cursor.getString(0);
                info.fileSize = cursor.getLong(1);
                info.shootTime = cursor.getLong(2);
                info.modifyTime = cursor.getLong(3);
                info.fileHash = StringUtils.md5(info.fileName + info.fileSize + info.shootTime);
            }
        } catch (Throwable unused) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }
}
