/*
 * Filename filter that keeps only names made entirely of digits, used when listing a process's
 * task directory to count its threads.
 */
package com.sankuai.android.jarvis;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FilenameFilter;

public final class TaskIdFilter implements FilenameFilter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean accept(File file, String str) {
        Object[] args = {file, str};
        ChangeQuickRedirect redirect = TaskIdFilter.patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "350252485416908afe61ec1bf350f1d5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "350252485416908afe61ec1bf350f1d5");
        }
        // A name such as 4321 passes; any name containing a letter or a dot is excluded.
        return TextUtils.isDigitsOnly(str);
    }
}
