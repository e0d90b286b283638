/*
 * Chain node that shortens known package prefixes inside a StringBuilder in place, using the fixed
 * table filled in the static block.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.BounceTask;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PackageNameAbbreviator extends BounceTask<StringBuilder> {
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "ContentFilterNode>";
    /**
     * Maps each full package prefix to its short form; none of the four keys contains another key.
     */
    private static final HashMap<String, String> REPLACEMENTS = new HashMap<>();

    static {
        REPLACEMENTS.put("com.meituan.android.common.locate", "mt$l");
        REPLACEMENTS.put("com.sankuai.meituan.location.collector", "mt$c");
        REPLACEMENTS.put("java.util.concurrent", "j$uc");
        REPLACEMENTS.put("android.location", "a$l");
    }

    /**
     * Failures are only logged at debug level with LOG_TAG, leaving the builder with whatever
     * replacements were already made.
     */
    @Override
    public final void filter(StringBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, patchRedirect, false, "ce97f060c035abd81fce69ec68fee1b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, patchRedirect, false, "ce97f060c035abd81fce69ec68fee1b3");
            return;
        }
        try {
            replacePackageNames(builder);
        } catch (Throwable throwable) {
            LogUtils.d(LOG_TAG + throwable.getMessage());
        }
    }

    /**
     * Replaces every occurrence of each key and skips null content. For example, "at
     * com.meituan.android.common.locate.util.LogUtils" becomes "at mt$l.util.LogUtils".
     */
    private void replacePackageNames(StringBuilder content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "a5aa213af9164ddde63fdb6d87f69009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "a5aa213af9164ddde63fdb6d87f69009");
        } else if (content == null) {
        } else {
            for (String key : REPLACEMENTS.keySet()) {
                String value = REPLACEMENTS.get(key);
                int index = content.indexOf(key);
                while (index >= 0) {
                    content.replace(index, index + key.length(), value);
                    // The next search starts after the inserted short form, so the scan never
                    // rereads replacement text.
                    index = content.indexOf(key, index + value.length());
                }
            }
        }
    }
}
