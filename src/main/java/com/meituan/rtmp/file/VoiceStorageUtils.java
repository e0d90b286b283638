/*
 * Builds the path of an xvoice/ directory inside the app's internal files directory, adding a
 * slash between the two parts only when the base path lacks one at its end.
 */
package com.meituan.rtmp.file;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceStorageUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static String getVoiceDir(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "6da226b4b853545115fc214788ebe468", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "6da226b4b853545115fc214788ebe468");
        }
        // For a files directory of /data/app/files this yields /data/app/files/xvoice/, and the
        // result always ends in a slash.
        return ensureTrailingSlash(context.getFilesDir().getAbsolutePath()) + "xvoice/";
    }

    private static String ensureTrailingSlash(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, "af69353eb79ca61d8a6c1606f10118fa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, "af69353eb79ca61d8a6c1606f10118fa");
        }
        // Null or empty input is returned unchanged rather than being turned into a lone slash.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // A path with no slash at all also gets one, since lastIndexOf then returns -1: "files"
        // becomes "files/".
        if (path.lastIndexOf("/") != path.length() - 1) {
            return path + "/";
        }
        return path;
    }
}
