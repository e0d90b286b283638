// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.ImageObject (not served by any registry).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Image of a Weibo post: the bytes of an image or the path of an image file.
 */
public final class ImageObject {

    /** Largest image data accepted, in bytes. */
    public static final int MAX_DATA = 2 * 1024 * 1024;
    /** Largest image file accepted, in bytes. */
    public static final long MAX_FILE = 10L * 1024 * 1024;

    public byte[] imageData;
    public String imagePath;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    /** Whether the image can be shared: data within its limit, or a readable file within its limit. */
    public boolean checkArgs() {
        if (imageData != null) {
            return imageData.length > 0 && imageData.length <= MAX_DATA;
        }
        if (imagePath != null) {
            File file = new File(imagePath);
            return file.canRead() && file.length() > 0 && file.length() <= MAX_FILE;
        }
        return false;
    }
}
