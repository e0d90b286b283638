/*
 * Two static helpers that turn raw data into strings: bytes into single-line Base64 text, and a
 * color int into "#" followed by hex digits. Each method first lets PatchProxy take over the call
 * when it reports a replacement; otherwise it runs its own body.
 */
package com.meituan.qcsflutternavi;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodecUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encodeBase64(byte[] bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a53f41a2922aa5d415cf8ecd3365a1dc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a53f41a2922aa5d415cf8ecd3365a1dc");
        }
        // Null or empty input gives null rather than an empty string, so callers must check for
        // null.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks; any exception is printed
            // and turned into null.
            return Base64.encodeToString(bytes, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toHexColor(int color) {
        Object[] objArr = {new Integer(color)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // %06X pads to at least six uppercase hex digits, so 0x00FF8800 gives "#FF8800" and 0x1A2B
        // gives "#001A2B".
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "59be4743164094e8e0750153f0c06919", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "59be4743164094e8e0750153f0c06919") : String.format("#%06X", Integer.valueOf(color & ~0));
    }
}
