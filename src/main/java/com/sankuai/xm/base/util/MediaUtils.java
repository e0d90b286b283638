package com.sankuai.xm.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Image and media file helpers of the IM picker and previewer.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** Lets the media store index the file (so galleries show it). */
    public static void scanFile(Context context, File file) {
        if (context != null && file != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return options;
    }

    /** The width of the image file, 0 when it is no readable image. */
    public static int getImageWidth(String path) {
        return Math.max(bounds(path).outWidth, 0);
    }

    /** The height of the image file, 0 when it is no readable image. */
    public static int getImageHeight(String path) {
        return Math.max(bounds(path).outHeight, 0);
    }

    /**
     * The size (width, height) of a width x height picture scaled, keeping its shape, to the
     * largest that fits maxWidth and maxHeight (a limit of 0 or less is none): 200x100 into 1080
     * wide gives 1080x540.
     */
    public static int[] getScaledSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return new int[]{width, height};
        }
        double scale = Double.MAX_VALUE;
        if (maxWidth > 0) {
            scale = (double) maxWidth / width;
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (double) maxHeight / height);
        }
        if (scale == Double.MAX_VALUE) {
            return new int[]{width, height};
        }
        return new int[]{(int) Math.round(width * scale), (int) Math.round(height * scale)};
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        return FileNameUtils.getExtension(query >= 0 ? path.substring(0, query) : path).toLowerCase(Locale.US);
    }

    private static String mimeType(Uri uri) {
        if (uri == null) {
            return null;
        }
        String extension = extension(uri.getPath());
        return extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isGif(String url) {
        return "gif".equals(extension(url));
    }

    public static boolean isGif(Uri uri) {
        return uri != null && isGif(uri.getPath());
    }

    /** Whether the uri names an image file (by its extension). */
    public static boolean isImage(Uri uri) {
        String mime = mimeType(uri);
        return mime != null && mime.startsWith("image/");
    }

    /**
     * Whether the uri's file is one of the media types: a comma-separated list of extensions
     * ("jpg,png") or MIME types, "image/*" style wildcards allowed.
     */
    public static boolean matchesMediaType(String mediaTypes, Uri uri) {
        if (mediaTypes == null || uri == null) {
            return false;
        }
        String extension = extension(uri.getPath());
        String mime = mimeType(uri);
        for (String type : mediaTypes.split(",")) {
            String wanted = type.trim().toLowerCase(Locale.US);
            if (wanted.isEmpty()) {
                continue;
            }
            if (wanted.equals(extension) || (mime != null && (wanted.equals(mime)
                    || (wanted.endsWith("/*") && mime.startsWith(wanted.substring(0, wanted.length() - 1)))))) {
                return true;
            }
        }
        return false;
    }

    /** The file path a file:// or media content:// uri stands for; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
