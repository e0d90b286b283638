/*
 * Chain node that prefixes a StringBuilder's text with a line reading FMT whenever the builder
 * holds any text.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.text.TextUtils;

import com.meituan.android.common.locate.mtbf.spec.BounceTask;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FormatMarkerNode extends BounceTask<StringBuilder> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * "abc" becomes FMT, a newline, then abc; a null or empty builder is left as is. Any Throwable
     * is logged rather than passed back to the chain.
     */
    @Override
    public final void filter(StringBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, patchRedirect, false, "a4d56eafddbbe372dac3650b6ff8f809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, patchRedirect, false, "a4d56eafddbbe372dac3650b6ff8f809");
            return;
        }
        try {
            String str = builder == null ? null : builder.toString();
            if (!TextUtils.isEmpty(str)) {
                builder.insert(0, "FMT\n");
            }
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
        }
    }
}
