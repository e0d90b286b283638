// Stands in for the IM SDK file module's FileOpenUtils (com.sankuai.xm.file.util): points a view intent at a file.
package com.sankuai.xm.file.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class FileOpenUtils {
    private FileOpenUtils() {
    }

    /**
     * Sets the file and its MIME type as the intent's data: from Android N (or when forced) through
     * the app's FileProvider of the authority, with read permission granted; else as a file uri.
     */
    public static void setIntentData(Context context, Intent intent, String mimeType, File file, String authority,
            boolean forceProvider) {
        Uri uri;
        if (forceProvider || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
    }
}
