/*
 * Chain node that puts an Abort line in front of a StringBuilder's text when that text mentions
 * hardware, in any letter case.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.text.TextUtils;

import com.meituan.android.common.locate.mtbf.spec.BounceTask;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HardwareAbortNode extends BounceTask<StringBuilder> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Matching lowercases with the default locale, so "HardWare fault" gets the prefix, while
     * null, empty or non-matching text is untouched. Because the insert is at index 0, if another
     * node also prefixes the same builder, whichever runs later ends up first.
     */
    @Override
    public final void filter(StringBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, patchRedirect, false, "8eaf8ba8ef031cd8cb70fdb544069b52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, patchRedirect, false, "8eaf8ba8ef031cd8cb70fdb544069b52");
            return;
        }
        try {
            String str = null;
            if (builder != null) {
                str = builder.toString();
            }
            if (!TextUtils.isEmpty(str) && str.toLowerCase().contains("hardware")) {
                builder.insert(0, "Abort\n");
            }
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
        }
    }
}
