/*
 * A single helper that converts its argument through string concatenation.
 */
package com.meituan.qcs.r.js.core.tools;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String safeString(@NonNull String input) {

        if (PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, "");
        }
        // Concatenation never yields null: a null input becomes the text "null" instead of a null
        // reference.
        return "" + input;
    }

}
